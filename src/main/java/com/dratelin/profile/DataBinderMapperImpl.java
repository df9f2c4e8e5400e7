/*
 * Turns the personal screen's layout id into its binding object, and translates layout tags and
 * binding variable ids back into layout ids and names. getDataBinder first maps the app-wide
 * layout id to a local number through INTERNAL_LAYOUT_ID_LOOKUP, then checks the root view's tag
 * before building FragmentPersonalBindingImpl. getLayoutId and convertBrIdToString answer from the
 * two nested lookup classes, whose static blocks fill them once when each class loads.
 */
package com.dratelin.profile;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.HashMap;

/**
 * Resolves layout ids and binding variable ids for this module's only bound layout, the personal
 * information screen.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Must stay above zero, because SparseIntArray.get gives 0 for a missing key and getDataBinder
   * reads 0 as "not this module's layout".
   */
  private static final int LAYOUT_FRAGMENTPERSONAL = 1;

  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(1);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dratelin.profile.R.layout.fragment_personal, LAYOUT_FRAGMENTPERSONAL);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // Any layout id other than fragment_personal looks up as 0 and falls through to return null.
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_FRAGMENTPERSONAL: {
          // The tag must equal this exact string, which is also the key InnerLayoutIdLookup maps
          // back to the layout id; any other non-null tag throws rather than returning null.
          if ("layout/fragment_personal_0".equals(tag)) {
            return new com.dratelin.profile.databinding.FragmentPersonalBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_personal is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // The screen has a single root, so no multi-root binding exists.
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // A tag that is not in the map gives 0, the same answer as a null tag.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Only 0 and 165 are known here, matching the ids in BR; SparseArray.get returns null for any
    // other id.
    return InnerBrLookup.sKeys.get(localId);
  }

  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(2);

    static {
      sKeys.put(0, "_all");
      sKeys.put(165, "user");
    }
  }

  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(1);

    static {
      sKeys.put("layout/fragment_personal_0", com.dratelin.profile.R.layout.fragment_personal);
    }
  }
}

package com.dratelin.home.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.dratelin.core.custom.views.BaseRecyclerView;

/**
 * Binding for the fragment_admin_home layout (the admin home dashboard): the content statistics
 * list and the container of the school's SMS usage. It takes no variables.
 */
public abstract class FragmentAdminHomeBinding extends ViewDataBinding {
  /**
   * HomeFragment fills this container with the SMS usage part, found by its view id.
   */
  @NonNull
  public final FrameLayout frameLayoutAdminHomeSmsUsage;

  @NonNull
  public final BaseRecyclerView recyclerViewAdminHomeContentStatistics;

  /**
   * Both views are stored as given. The implementation passes 0 local fields, as nothing here is
   * observed.
   */
  protected FragmentAdminHomeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout frameLayoutAdminHomeSmsUsage, BaseRecyclerView recyclerViewAdminHomeContentStatistics) {
    super(_bindingComponent, _root, _localFieldCount);
    this.frameLayoutAdminHomeSmsUsage = frameLayoutAdminHomeSmsUsage;
    this.recyclerViewAdminHomeContentStatistics = recyclerViewAdminHomeContentStatistics;
  }
}

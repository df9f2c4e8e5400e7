/*
 * Wires the admin home layout's two views into its binding fields and binds nothing else: no
 * variables, no observed fields and no pending work.
 */
package com.dratelin.home.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.dratelin.home.R;

/** Binding of layout/fragment_admin_home: its root and two views found by id; nothing is bound. */
public class FragmentAdminHomeBindingImpl extends FragmentAdminHomeBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    // Each id maps to its index in the array that mapBindings fills; index 0 is the tagged root
    // view.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.recycler_view_admin_home_content_statistics, 1);
    sViewsWithIds.put(R.id.frame_layout_admin_home_sms_usage, 2);
  }

  public FragmentAdminHomeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // 3 is the array size: the root plus the two ids above.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }
  private FragmentAdminHomeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The local field count is 0 because nothing is observed. The casts match the indices put
    // above: 2 for the frame layout and 1 for the list.
    super(bindingComponent, root, 0
      , (android.widget.FrameLayout) bindings[2]
      , (com.dratelin.core.custom.views.BaseRecyclerView) bindings[1]
      );
    ((View) bindings[0]).setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
  }

  @Override
  public boolean hasPendingBindings() {
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    // No variable exists, so every id is refused.
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
  }
}

package com.dratelin.home.databinding;

import com.dratelin.core.databinding.RootOnlyBinding;

import android.view.View;

/**
 * Binding for the row_school_group_active_user layout (a row of the school group's active users). That screen is not in this program, so the binding
 * declares no views and no variables.
 */
public abstract class RowSchoolGroupActiveUserBinding extends RootOnlyBinding {
  /**
   * Protected, so only subclasses such as the Impl below construct it; both arguments go on to
   * RootOnlyBinding unchanged.
   */
  protected RowSchoolGroupActiveUserBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root);
  }
}

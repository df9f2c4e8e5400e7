package com.dratelin.home.databinding;

import com.dratelin.core.databinding.RootOnlyBinding;

import android.view.View;

/**
 * Binding for the row_all_school_active_user layout (a row of the active users across all schools). That screen is not in this program, so the binding
 * declares no views and no variables.
 */
public abstract class RowAllSchoolActiveUserBinding extends RootOnlyBinding {
  /**
   * Component and root pass up unchanged. Holding this type lets callers ignore which
   * implementation was inflated.
   */
  protected RowAllSchoolActiveUserBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root);
  }
}

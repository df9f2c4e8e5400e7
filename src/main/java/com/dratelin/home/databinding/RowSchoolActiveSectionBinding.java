package com.dratelin.home.databinding;

import com.dratelin.core.databinding.RootOnlyBinding;

import android.view.View;

/**
 * Binding for the row_school_active_section layout (a row of the school's active sections). That screen is not in this program, so the binding
 * declares no views and no variables.
 */
public abstract class RowSchoolActiveSectionBinding extends RootOnlyBinding {
  /**
   * Protected, so only subclasses such as the Impl below construct it; both arguments go on to
   * RootOnlyBinding unchanged.
   */
  protected RowSchoolActiveSectionBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root);
  }
}

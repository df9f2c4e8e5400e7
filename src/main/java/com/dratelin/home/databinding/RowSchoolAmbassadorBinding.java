package com.dratelin.home.databinding;

import com.dratelin.core.databinding.RootOnlyBinding;

import android.view.View;

/**
 * Binding for the row_school_ambassador layout (a school ambassador row). That screen is not in this program, so the binding
 * declares no views and no variables.
 */
public abstract class RowSchoolAmbassadorBinding extends RootOnlyBinding {
  /**
   * Protected, so only subclasses construct it; both arguments go on to RootOnlyBinding unchanged.
   */
  protected RowSchoolAmbassadorBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root);
  }
}

package com.dratelin.home.databinding;

import com.dratelin.core.databinding.RootOnlyBinding;

import android.view.View;

/**
 * Binding for the row_guardian_student_home layout (a guardian's student on the guardian home). That screen is not in this program, so the binding
 * declares no views and no variables.
 */
public abstract class RowGuardianStudentHomeBinding extends RootOnlyBinding {
  /**
   * Protected, so only subclasses such as the Impl below construct it; both arguments go on to
   * RootOnlyBinding unchanged.
   */
  protected RowGuardianStudentHomeBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root);
  }
}

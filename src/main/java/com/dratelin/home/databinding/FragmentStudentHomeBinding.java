package com.dratelin.home.databinding;

import com.dratelin.core.databinding.RootOnlyBinding;

import android.view.View;

/**
 * Binding for the fragment_student_home layout (the student home dashboard). That screen is not in this program, so the binding
 * declares no views and no variables.
 */
public abstract class FragmentStudentHomeBinding extends RootOnlyBinding {
  /**
   * Component and root pass up unchanged. Both the portrait and land implementations construct
   * through here.
   */
  protected FragmentStudentHomeBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root);
  }
}

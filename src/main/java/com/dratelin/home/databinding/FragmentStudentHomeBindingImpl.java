/*
 * Wraps an inflated fragment_student_home root; the constructor passes the component and root to
 * its base, and nothing of its own is bound.
 */
package com.dratelin.home.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/** Binding of layout/fragment_student_home: its root only. */
public class FragmentStudentHomeBindingImpl extends FragmentStudentHomeBinding {
  public FragmentStudentHomeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    super(bindingComponent, root);
  }
}

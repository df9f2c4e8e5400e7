/*
 * Concrete, instantiable subclass for row_guardian_student_home. Its constructor only forwards the
 * optional binding component and the non-null root to the abstract parent.
 */
package com.dratelin.home.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/** Binding of layout/row_guardian_student_home: its root only. */
public class RowGuardianStudentHomeBindingImpl extends RowGuardianStudentHomeBinding {
  public RowGuardianStudentHomeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    super(bindingComponent, root);
  }
}

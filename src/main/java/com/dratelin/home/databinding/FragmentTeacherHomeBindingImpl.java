/*
 * Wraps the fragment_teacher_home root; its one constructor forwards the component and root to the
 * base and binds nothing of its own.
 */
package com.dratelin.home.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/** Binding of layout/fragment_teacher_home: its root only. */
public class FragmentTeacherHomeBindingImpl extends FragmentTeacherHomeBinding {
  public FragmentTeacherHomeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    super(bindingComponent, root);
  }
}

/*
 * Serves the landscape teacher home resource; like the default teacher binding, it only hands the
 * component and root to its base.
 */
package com.dratelin.home.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/** Binding of layout-land/fragment_teacher_home: its root only. */
public class FragmentTeacherHomeBindingLandImpl extends FragmentTeacherHomeBinding {
  public FragmentTeacherHomeBindingLandImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    super(bindingComponent, root);
  }
}

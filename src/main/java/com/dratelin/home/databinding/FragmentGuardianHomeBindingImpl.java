/*
 * Wraps an inflated fragment_guardian_home root; its one constructor forwards the component and
 * root to the base, and no field or variable is added.
 */
package com.dratelin.home.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/** Binding of layout/fragment_guardian_home: its root only. */
public class FragmentGuardianHomeBindingImpl extends FragmentGuardianHomeBinding {
  public FragmentGuardianHomeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    super(bindingComponent, root);
  }
}

/*
 * Wraps the fragment_school_manager_home root; the constructor forwards the component and root to
 * its base without binding anything of its own.
 */
package com.dratelin.home.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/** Binding of layout/fragment_school_manager_home: its root only. */
public class FragmentSchoolManagerHomeBindingImpl extends FragmentSchoolManagerHomeBinding {
  public FragmentSchoolManagerHomeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    super(bindingComponent, root);
  }
}

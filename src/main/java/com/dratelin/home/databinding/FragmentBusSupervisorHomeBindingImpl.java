/*
 * Wraps the default fragment_bus_supervisor_home root; the constructor hands the component and
 * root to its base, and nothing of its own is bound.
 */
package com.dratelin.home.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/** Binding of layout/fragment_bus_supervisor_home: its root only. */
public class FragmentBusSupervisorHomeBindingImpl extends FragmentBusSupervisorHomeBinding {
  public FragmentBusSupervisorHomeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    super(bindingComponent, root);
  }
}

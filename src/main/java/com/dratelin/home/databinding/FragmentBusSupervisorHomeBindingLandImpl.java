/*
 * Serves the layout-land resource that Android picks in landscape; like the default bus supervisor
 * binding, it only forwards the component and root.
 */
package com.dratelin.home.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/** Binding of layout-land/fragment_bus_supervisor_home: its root only. */
public class FragmentBusSupervisorHomeBindingLandImpl extends FragmentBusSupervisorHomeBinding {
  public FragmentBusSupervisorHomeBindingLandImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    super(bindingComponent, root);
  }
}

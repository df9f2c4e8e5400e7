/*
 * Serves the landscape guardian home resource; it adds nothing to the default binding and only
 * passes the component and root to its base.
 */
package com.dratelin.home.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/** Binding of layout-land/fragment_guardian_home: its root only. */
public class FragmentGuardianHomeBindingLandImpl extends FragmentGuardianHomeBinding {
  public FragmentGuardianHomeBindingLandImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    super(bindingComponent, root);
  }
}

/*
 * Serves the landscape copy of the other roles home resource; like its default variant, it passes
 * only the component and root to its base.
 */
package com.dratelin.home.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/** Binding of layout-land/fragment_other_roles_home: its root only. */
public class FragmentOtherRolesHomeBindingLandImpl extends FragmentOtherRolesHomeBinding {
  public FragmentOtherRolesHomeBindingLandImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    super(bindingComponent, root);
  }
}

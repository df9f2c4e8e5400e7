package com.dratelin.home.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/** Binding of layout/fragment_admin_home: its root only. */
public class FragmentAdminHomeBindingImpl extends FragmentAdminHomeBinding {
  public FragmentAdminHomeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    super(bindingComponent, root);
  }
}

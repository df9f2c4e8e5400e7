package com.dratelin.home.databinding;

import com.dratelin.core.databinding.RootOnlyBinding;

import android.view.View;

/**
 * Binding for the fragment_admin_home layout (the admin home dashboard). That screen is not in this program, so the binding
 * declares no views and no variables.
 */
public abstract class FragmentAdminHomeBinding extends RootOnlyBinding {
  protected FragmentAdminHomeBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root);
  }
}

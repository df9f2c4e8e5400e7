package com.dratelin.home.databinding;

import com.dratelin.core.databinding.RootOnlyBinding;

import android.view.View;

/**
 * Binding for the fragment_school_owner_home layout (the school owner home dashboard). That screen is not in this program, so the binding
 * declares no views and no variables.
 */
public abstract class FragmentSchoolOwnerHomeBinding extends RootOnlyBinding {
  /**
   * Component and root pass up unchanged. Holding this type lets callers ignore which
   * implementation was inflated.
   */
  protected FragmentSchoolOwnerHomeBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root);
  }
}

/*
 * Wraps an inflated fragment_adviser_home root for binding code; it passes the component and root
 * straight to its base and binds nothing itself.
 */
package com.dratelin.home.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/** Binding of layout/fragment_adviser_home: its root only. */
public class FragmentAdviserHomeBindingImpl extends FragmentAdviserHomeBinding {
  public FragmentAdviserHomeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    super(bindingComponent, root);
  }
}

/*
 * Wraps one inflated row_dashboard_shortcut root; its one constructor forwards the component and
 * root to the base and binds nothing of its own.
 */
package com.dratelin.home.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/** Binding of layout/row_dashboard_shortcut: its root only. */
public class RowDashboardShortcutBindingImpl extends RowDashboardShortcutBinding {
  public RowDashboardShortcutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    super(bindingComponent, root);
  }
}

package com.dratelin.home.databinding;

import com.dratelin.core.databinding.RootOnlyBinding;

import android.view.View;

/**
 * Binding for the row_dashboard_shortcut layout (a dashboard shortcut). That screen is not in this program, so the binding
 * declares no views and no variables.
 */
public abstract class RowDashboardShortcutBinding extends RootOnlyBinding {
  /**
   * Component and root pass up unchanged. Holding this type lets callers ignore which
   * implementation was inflated.
   */
  protected RowDashboardShortcutBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root);
  }
}

package com.dratelin.home.databinding;

import com.dratelin.core.databinding.RootOnlyBinding;

import android.view.View;

/**
 * Binding for the row_daily_upcoming_trips layout (a row of the day's upcoming bus trips). That screen is not in this program, so the binding
 * declares no views and no variables.
 */
public abstract class RowDailyUpcomingTripsBinding extends RootOnlyBinding {
  /**
   * Component and root pass up unchanged. Holding this type lets callers ignore which
   * implementation was inflated.
   */
  protected RowDailyUpcomingTripsBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root);
  }
}

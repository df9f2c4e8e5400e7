/*
 * Wraps one inflated row_daily_upcoming_trips root; its one constructor forwards the component and
 * root to the base, and nothing of its own is bound.
 */
package com.dratelin.home.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/** Binding of layout/row_daily_upcoming_trips: its root only. */
public class RowDailyUpcomingTripsBindingImpl extends RowDailyUpcomingTripsBinding {
  public RowDailyUpcomingTripsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    super(bindingComponent, root);
  }
}

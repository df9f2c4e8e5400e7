/*
 * Wraps one inflated row_daily_upcoming_vcr root; the constructor hands the component and root to
 * its base without adding fields or variables.
 */
package com.dratelin.home.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/** Binding of layout/row_daily_upcoming_vcr: its root only. */
public class RowDailyUpcomingVcrBindingImpl extends RowDailyUpcomingVcrBinding {
  public RowDailyUpcomingVcrBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    super(bindingComponent, root);
  }
}

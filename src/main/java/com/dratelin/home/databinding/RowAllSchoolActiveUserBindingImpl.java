/*
 * Wraps one inflated row_all_school_active_user root; the constructor passes the component and
 * root to its base, with no fields or variables.
 */
package com.dratelin.home.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/** Binding of layout/row_all_school_active_user: its root only. */
public class RowAllSchoolActiveUserBindingImpl extends RowAllSchoolActiveUserBinding {
  public RowAllSchoolActiveUserBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    super(bindingComponent, root);
  }
}

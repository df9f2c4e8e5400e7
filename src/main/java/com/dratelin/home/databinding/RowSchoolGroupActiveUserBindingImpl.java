/*
 * Concrete, instantiable subclass for row_school_group_active_user. Its constructor passes the
 * optional binding component and the non-null root view straight to the abstract parent.
 */
package com.dratelin.home.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/** Binding of layout/row_school_group_active_user: its root only. */
public class RowSchoolGroupActiveUserBindingImpl extends RowSchoolGroupActiveUserBinding {
  public RowSchoolGroupActiveUserBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    super(bindingComponent, root);
  }
}

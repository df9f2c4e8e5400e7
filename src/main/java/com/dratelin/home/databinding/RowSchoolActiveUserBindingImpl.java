/*
 * Concrete, instantiable subclass for row_school_active_user. Its constructor passes the optional
 * binding component and the non-null root unchanged to the abstract parent.
 */
package com.dratelin.home.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/** Binding of layout/row_school_active_user: its root only. */
public class RowSchoolActiveUserBindingImpl extends RowSchoolActiveUserBinding {
  public RowSchoolActiveUserBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    super(bindingComponent, root);
  }
}

/*
 * Concrete, instantiable subclass for row_school_ambassador. Its constructor only forwards the
 * optional binding component and the non-null root view to the abstract parent.
 */
package com.dratelin.home.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/** Binding of layout/row_school_ambassador: its root only. */
public class RowSchoolAmbassadorBindingImpl extends RowSchoolAmbassadorBinding {
  public RowSchoolAmbassadorBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    super(bindingComponent, root);
  }
}

/*
 * Concrete, instantiable subclass for row_school_active_section. Its constructor hands the
 * optional binding component and the non-null root straight to the abstract parent.
 */
package com.dratelin.home.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/** Binding of layout/row_school_active_section: its root only. */
public class RowSchoolActiveSectionBindingImpl extends RowSchoolActiveSectionBinding {
  public RowSchoolActiveSectionBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    super(bindingComponent, root);
  }
}

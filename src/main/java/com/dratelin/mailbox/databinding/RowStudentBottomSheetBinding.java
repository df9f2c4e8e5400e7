package com.dratelin.mailbox.databinding;

import com.dratelin.core.databinding.RootOnlyBinding;

import android.view.View;

/**
 * Binding for row_student_bottom_sheet (a row of the student picker, not in this program); see RootOnlyBinding.
 */
public abstract class RowStudentBottomSheetBinding extends RootOnlyBinding {
    protected RowStudentBottomSheetBinding(Object bindingComponent, View root) {
        super(bindingComponent, root);
    }
}

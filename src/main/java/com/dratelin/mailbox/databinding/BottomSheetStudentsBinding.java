package com.dratelin.mailbox.databinding;

import com.dratelin.core.databinding.RootOnlyBinding;

import android.view.View;

/**
 * Binding for bottom_sheet_students (the compose screen's student picker, not in this program); see RootOnlyBinding.
 */
public abstract class BottomSheetStudentsBinding extends RootOnlyBinding {
    /**
     * Protected, so only subclasses construct it; both arguments go on to RootOnlyBinding.
     */
    protected BottomSheetStudentsBinding(Object bindingComponent, View root) {
        super(bindingComponent, root);
    }
}

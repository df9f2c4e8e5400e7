package com.dratelin.mailbox.databinding;

import com.dratelin.core.databinding.RootOnlyBinding;

import android.view.View;

/**
 * Binding for row_draft_item (a draft row, not in this program); see RootOnlyBinding.
 */
public abstract class RowDraftItemBinding extends RootOnlyBinding {
    /**
     * Protected, so only subclasses construct it; both arguments go on to RootOnlyBinding.
     */
    protected RowDraftItemBinding(Object bindingComponent, View root) {
        super(bindingComponent, root);
    }
}

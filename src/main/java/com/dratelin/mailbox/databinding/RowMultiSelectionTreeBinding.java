package com.dratelin.mailbox.databinding;

import com.dratelin.core.databinding.RootOnlyBinding;

import android.view.View;

/**
 * Binding for row_multi_selection_tree (a row of the recipient tree, not in this program); see RootOnlyBinding.
 */
public abstract class RowMultiSelectionTreeBinding extends RootOnlyBinding {
    protected RowMultiSelectionTreeBinding(Object bindingComponent, View root) {
        super(bindingComponent, root);
    }
}

package com.dratelin.mailbox.databinding;

import com.dratelin.core.databinding.RootOnlyBinding;

import android.view.View;

/**
 * Binding for trash_list_row_item (a trashed-mail row, not in this program); see RootOnlyBinding.
 */
public abstract class TrashListRowItemBinding extends RootOnlyBinding {
    protected TrashListRowItemBinding(Object bindingComponent, View root) {
        super(bindingComponent, root);
    }
}

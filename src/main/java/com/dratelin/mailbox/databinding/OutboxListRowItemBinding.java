package com.dratelin.mailbox.databinding;

import com.dratelin.core.databinding.RootOnlyBinding;

import android.view.View;

/**
 * Binding for outbox_list_row_item (a sent-mail row, not in this program); see RootOnlyBinding.
 */
public abstract class OutboxListRowItemBinding extends RootOnlyBinding {
    /**
     * Protected, so only subclasses construct it; both arguments go on to RootOnlyBinding.
     */
    protected OutboxListRowItemBinding(Object bindingComponent, View root) {
        super(bindingComponent, root);
    }
}

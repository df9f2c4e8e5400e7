/*
 * Concrete, instantiable subclass for outbox_list_row_item; its constructor passes the binding
 * component and root unchanged to the parent.
 */
package com.dratelin.mailbox.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class OutboxListRowItemBindingImpl extends OutboxListRowItemBinding {
    public OutboxListRowItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root);
    }
}

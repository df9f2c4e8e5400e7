package com.dratelin.mailbox.databinding;

import com.dratelin.core.databinding.RootOnlyBinding;

import android.view.View;

/**
 * Binding for acitvity_recipients (the compose screen's recipient picker, not in this program); see RootOnlyBinding.
 */
public abstract class AcitvityRecipientsBinding extends RootOnlyBinding {
    /**
     * Protected, so only subclasses construct it; both arguments go on to RootOnlyBinding.
     */
    protected AcitvityRecipientsBinding(Object bindingComponent, View root) {
        super(bindingComponent, root);
    }
}

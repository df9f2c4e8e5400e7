package com.dratelin.mailbox.databinding;

import com.dratelin.core.databinding.RootOnlyBinding;

import android.view.View;

/**
 * Binding for activity_compose (the compose screen, not in this program); see RootOnlyBinding.
 */
public abstract class ActivityComposeBinding extends RootOnlyBinding {
    /**
     * Protected, so only subclasses construct it; both arguments go on to RootOnlyBinding.
     */
    protected ActivityComposeBinding(Object bindingComponent, View root) {
        super(bindingComponent, root);
    }
}

/*
 * Concrete, instantiable subclass for activity_compose; its constructor passes the binding
 * component and root unchanged to the parent.
 */
package com.dratelin.mailbox.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ActivityComposeBindingImpl extends ActivityComposeBinding {
    public ActivityComposeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root);
    }
}

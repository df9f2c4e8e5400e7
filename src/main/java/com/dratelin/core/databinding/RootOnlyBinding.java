package com.dratelin.core.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * The shared form of the bindings whose screens are not in this program: the binding maps only
 * its layout's root, takes no variable and binds nothing. It exists so the modules' mappers can
 * create every binding they list.
 */
public abstract class RootOnlyBinding extends ViewDataBinding {

    protected RootOnlyBinding(@Nullable Object bindingComponent, @NonNull View root) {
        // No observable fields, so nothing is observed and onFieldChange is never called.
        super(bindingComponent, root, 0);
        // One slot: the root, found by its "layout/<name>_0" tag, which is cleared like any bound view's.
        ((View) mapBindings((DataBindingComponent) bindingComponent, root, 1, null, null)[0]).setTag(null);
        // Stores this binding on the root, so DataBindingUtil.getBinding(root) returns it.
        setRootTag(root);
    }

    @Override
    public void invalidateAll() {
    }

    @Override
    public boolean hasPendingBindings() {
        // Always false, so executePendingBindings finds nothing to run.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // False tells the caller this layout has no variable with that id.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
    }
}

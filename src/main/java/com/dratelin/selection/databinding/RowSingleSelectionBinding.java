/*
 * Declares the binding of a single selection row: it holds the Selectable it shows in mSelectable,
 * and its static methods inflate row_single_selection. Writing the variable is left to the
 * subclass, which also schedules the view update.
 */
package com.dratelin.selection.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dratelin.data.models.selection.Selectable;
import com.dratelin.selection.R;

/**
 * Base binding of a single selection row: the item's title, checked when it is selected.
 */
public abstract class RowSingleSelectionBinding extends ViewDataBinding {

    @Bindable
    protected Selectable mSelectable;

    /**
     * _localFieldCount is the number of observed fields that the subclass tracks.
     */
    protected RowSingleSelectionBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }
    public abstract void setSelectable(@Nullable Selectable selectable);
    @Nullable
    public Selectable getSelectable() {
        return mSelectable;
    }
    @NonNull
    public static RowSingleSelectionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses DataBindingUtil's default component, so the row gets whatever component the app has
        // set as the default.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static RowSingleSelectionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates row_single_selection into root, attaching it only when
        // attachToRoot is true, and returns the binding of that layout.
        return ViewDataBinding.<RowSingleSelectionBinding>inflateInternal(inflater, R.layout.row_single_selection, root, attachToRoot, component);
    }
}

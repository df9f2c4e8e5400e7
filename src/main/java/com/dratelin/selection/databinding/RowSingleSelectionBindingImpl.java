/*
 * Binds one Selectable to the row's root CheckedTextView: its title becomes the text and its
 * selected flag becomes the check mark. setSelectable stores the item, sets dirty bit 0x1 and
 * requests a rebind. executeBindings copies and clears the flags under the lock, then applies both
 * values.
 */
package com.dratelin.selection.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.dratelin.selection.BR;

public class RowSingleSelectionBindingImpl extends RowSingleSelectionBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final android.widget.CheckedTextView mboundView0;

    public RowSingleSelectionBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The row has one tagged view, so bindings has only index 0.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    private RowSingleSelectionBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            );
        // The root itself is the bound view.
        this.mboundView0 = (android.widget.CheckedTextView) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Forces a first pass, so the row is drawn even before setSelectable is called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x1 is selectable and 0x2 rebinds all.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.selectable == variableId) {
            setSelectable((com.dratelin.data.models.selection.Selectable) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setSelectable(@Nullable com.dratelin.data.models.selection.Selectable Selectable) {
        this.mSelectable = Selectable;
        synchronized(this) {
            // Example: 0x2 after invalidateAll becomes 0x3 here, and either bit passes the 0x3
            // test in executeBindings.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.selectable);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The variable is not observable.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.dratelin.data.models.selection.Selectable selectable = mSelectable;
        java.lang.String selectableTitle = null;
        boolean selectableSelected = false;

        if ((dirtyFlags & 0x3L) != 0) {
                // With a null selectable, the row shows null text and is unchecked.
                if (selectable != null) {
                    // read selectable.title
                    selectableTitle = selectable.getTitle();
                    // read selectable.selected
                    selectableSelected = selectable.getSelected();
                }
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView0, selectableTitle);
            // The check mark only follows selected when a binding pass runs; nothing here writes a
            // click back into the Selectable.
            this.mboundView0.setChecked(selectableSelected);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}

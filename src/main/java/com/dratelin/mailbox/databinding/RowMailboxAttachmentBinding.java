/*
 * Declares the binding for one attachment row: it holds the download progress button and its
 * container layout, and keeps the bound Attachment. It leaves setAttachment to a subclass. The
 * static inflate and bind methods create or attach an instance for the row_mailbox_attachment
 * layout. The overloads without a component argument pass DataBindingUtil.getDefaultComponent().
 */
package com.dratelin.mailbox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dratelin.mailbox.R;
import com.dratelin.mailbox.attachmentdialog.Attachment;

public abstract class RowMailboxAttachmentBinding extends ViewDataBinding {

    @NonNull
    public final com.github.abdularis.buttonprogress.DownloadButtonProgress buttonActivityMailboxAttachmentDetailsDownload;
    @NonNull
    public final android.widget.LinearLayout linearLayoutRowMailboxDownload;
    @Bindable
    protected Attachment mAttachment;

    /**
     * The concrete subclass passes in the views it mapped; both fields are final, so the view
     * references stay fixed after construction.
     */
    protected RowMailboxAttachmentBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.github.abdularis.buttonprogress.DownloadButtonProgress buttonActivityMailboxAttachmentDetailsDownload
        , android.widget.LinearLayout linearLayoutRowMailboxDownload
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.buttonActivityMailboxAttachmentDetailsDownload = buttonActivityMailboxAttachmentDetailsDownload;
        this.linearLayoutRowMailboxDownload = linearLayoutRowMailboxDownload;
    }
    public abstract void setAttachment(@Nullable Attachment Attachment);
    @Nullable
    public Attachment getAttachment() {
        return mAttachment;
    }
    @NonNull
    public static RowMailboxAttachmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static RowMailboxAttachmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<RowMailboxAttachmentBinding>inflateInternal(inflater, R.layout.row_mailbox_attachment, root, attachToRoot, component);
    }
    @NonNull
    public static RowMailboxAttachmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static RowMailboxAttachmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // No parent is given, so the row is inflated without parent layout parameters and is not
        // attached anywhere.
        return ViewDataBinding.<RowMailboxAttachmentBinding>inflateInternal(inflater, R.layout.row_mailbox_attachment, null, false, component);
    }
    @NonNull
    public static RowMailboxAttachmentBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static RowMailboxAttachmentBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast relies on the view having been inflated from row_mailbox_attachment, whose
        // layout id is passed to the lookup.
        return (RowMailboxAttachmentBinding)bind(component, view, R.layout.row_mailbox_attachment);
    }
}

package com.dratelin.mailbox.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.dratelin.mailbox.BR;
import com.dratelin.mailbox.R;

/**
 * Binds one row of the mail attachment dialog: the attachment's file name beside its download
 * button.
 */
public class RowMailboxAttachmentBindingImpl extends RowMailboxAttachmentBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // The download button has an id but no binding expression; the root and the name come
        // from tags.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.button_activity_mailbox_attachment_details_download, 2);
    }
    @NonNull
    private final androidx.appcompat.widget.AppCompatTextView mboundView1;

    public RowMailboxAttachmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private RowMailboxAttachmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.github.abdularis.buttonprogress.DownloadButtonProgress) bindings[2]
            , (android.widget.LinearLayout) bindings[0]
            );
        this.linearLayoutRowMailboxDownload.setTag(null);
        this.mboundView1 = (androidx.appcompat.widget.AppCompatTextView) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the "everything" bit and 0x1 marks a new attachment.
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
        if (BR.attachment == variableId) {
            setAttachment((com.dratelin.mailbox.attachmentdialog.Attachment) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setAttachment(@Nullable com.dratelin.mailbox.attachmentdialog.Attachment Attachment) {
        this.mAttachment = Attachment;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.attachment);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.dratelin.mailbox.attachmentdialog.Attachment attachment = mAttachment;
        java.lang.String attachmentFileName = null;

        if ((dirtyFlags & 0x3L) != 0) {
                if (attachment != null) {
                    // read attachment.fileName
                    attachmentFileName = attachment.getFileName();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, attachmentFileName);
        }
    }
    private  long mDirtyFlags = 0xffffffffffffffffL;
}

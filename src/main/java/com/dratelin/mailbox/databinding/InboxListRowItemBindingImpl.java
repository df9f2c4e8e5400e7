/*
 * Binds one inbox list row card to a single Inbox item: sender avatar, name, title, date and body,
 * with the read state choosing the font. setInbox sets bit 0x1 and invalidateAll sets 0x2, and
 * both request a rebind. executeBindings snapshots and clears the bits, reads every field of the
 * item, derives one font and writes all five child views in one pass. Avatar loading and font
 * changes go through the BindingAdapters of the binding component, so one must be supplied.
 */
package com.dratelin.mailbox.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.dratelin.data.binding.BindingAdapters;
import com.dratelin.mailbox.BR;
import com.dratelin.mailbox.R;

public class InboxListRowItemBindingImpl extends InboxListRowItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    @NonNull
    private final androidx.cardview.widget.CardView mboundView0;

    public InboxListRowItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots hold the root card plus five bound views; there are no id-only views, so
        // sViewsWithIds is null.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private InboxListRowItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.dratelin.core.custom.views.HtmlTextView) bindings[4]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
            , (com.dratelin.core.custom.views.PublicProfileImageView) bindings[1]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            );
        ensureBindingComponentIsNotNull(BindingAdapters.class);
        this.bodyInboxItem.setTag(null);
        this.dateInboxItem.setTag(null);
        this.imageInbox.setTag(null);
        this.mboundView0 = (androidx.cardview.widget.CardView) bindings[0];
        // The root keeps its layout tag while the children's tags are cleared, so the row view can
        // still be matched to this layout.
        this.mboundView0.setTag("layout/inbox_list_row_item_0");
        this.nameInboxItem.setTag(null);
        this.titleInboxItem.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the all bit; together with the inbox bit 0x1 it forms mask 0x3, which
                // every block of executeBindings tests.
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

    /**
     * Inbox is the only variable of this layout; any other id returns false.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.inbox == variableId) {
            setInbox((com.dratelin.data.models.mailbox.Inbox) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setInbox(@Nullable com.dratelin.data.models.mailbox.Inbox Inbox) {
        this.mInbox = Inbox;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.inbox);
        super.requestRebind();
    }

    /**
     * The local field count is 0, so no field change can trigger a rebind.
     */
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
        // localize variables for thread safety
        com.dratelin.data.models.mailbox.Inbox inbox = mInbox;
        java.lang.Boolean inboxRead = null;
        java.lang.String inboxTitle = null;
        java.lang.String inboxCreated = null;
        java.lang.String inboxSenderId = null;
        java.lang.String inboxFullName = null;
        java.lang.String inboxBody = null;
        java.lang.String inboxImageUrl = null;
        boolean isRead = false;
        int font = 0;

        // Any change refetches every field; a null item leaves them all null.
        if ((dirtyFlags & 0x3L) != 0) {
                if (inbox != null) {
                    inboxRead = inbox.getRead();
                    inboxTitle = inbox.getTitle();
                    inboxCreated = inbox.getCreated();
                    inboxSenderId = inbox.getSenderId();
                    inboxFullName = inbox.getFullName();
                    inboxBody = inbox.getBody();
                    inboxImageUrl = inbox.getImageUrl();
                }

                // A null read flag counts as unread, so such a row gets the bold font.
                isRead = inboxRead == null ? false : inboxRead;

                // 0x8 marks the read branch and 0x4 the unread one; the font choice below tests
                // these bits.
                if(isRead) {
                        dirtyFlags |= 0x8L;
                } else {
                        dirtyFlags |= 0x4L;
                }
        }
        // read messages use the regular font, unread ones the bold font
        int readFont = (dirtyFlags & 0x8L) != 0 ? R.font.gilroy : 0;
        // Example: read true sets 0x8, so readFont is gilroy and font takes it; read false sets
        // 0x4, so font stays gilroy_bold.
        if ((dirtyFlags & 0x4L) != 0) {
                font = R.font.gilroy_bold;
        }
        if ((dirtyFlags & 0x3L) != 0) {
            if (isRead) {
                font = readFont;
            }
        } else {
            // This branch only runs when neither bit of 0x3 is set, and then no view is written
            // below, so the 0 is never applied.
            font = 0;
        }
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.bodyInboxItem, inboxBody);
            // The same font goes to the body, name and title, so a whole row switches between bold
            // and regular together.
            this.mBindingComponent.getBindingAdapters().setFontFamily(this.bodyInboxItem, font);
            TextViewBindingAdapter.setText(this.dateInboxItem, inboxCreated);
            this.mBindingComponent.getBindingAdapters().setCircleImageUrl(this.imageInbox, inboxImageUrl);
            // The sender id goes to the profile image view along with the image URL set just
            // before.
            this.imageInbox.setUserId(inboxSenderId);
            TextViewBindingAdapter.setText(this.nameInboxItem, inboxFullName);
            this.mBindingComponent.getBindingAdapters().setFontFamily(this.nameInboxItem, font);
            TextViewBindingAdapter.setText(this.titleInboxItem, inboxTitle);
            this.mBindingComponent.getBindingAdapters().setFontFamily(this.titleInboxItem, font);
        }
    }
    /**
     * Starts with every bit set; the invalidateAll call in the constructor narrows this to 0x2
     * before the first pass.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}

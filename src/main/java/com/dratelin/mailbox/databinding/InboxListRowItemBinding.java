/*
 * Declares one inbox row's five views and its single inbox variable. MailboxFragment passes this
 * class's inflate to BindingListAdapter, sets inbox on each row and attaches the tap handler to
 * the root. The view fields are fixed at construction. The variable sits in a protected field
 * behind a getter, with an abstract setter. The static inflate and bind methods resolve the
 * inbox_list_row_item layout through ViewDataBinding.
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

import com.dratelin.data.models.mailbox.Inbox;
import com.dratelin.mailbox.R;

/**
 * Base binding for one inbox list row. The generated implementation supplies `setInbox` and the
 * rebind logic.
 */
public abstract class InboxListRowItemBinding extends ViewDataBinding {

    @NonNull
    public final com.dratelin.core.custom.views.HtmlTextView bodyInboxItem;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView dateInboxItem;
    @NonNull
    public final com.dratelin.core.custom.views.PublicProfileImageView imageInbox;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView nameInboxItem;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView titleInboxItem;
    /**
     * Null until setInbox runs; MailboxFragment sets it for each mail it binds into a row.
     */
    @Bindable
    protected Inbox mInbox;

    /**
     * The views come after _localFieldCount in alphabetical order of their ids, so a caller
     * passing them by position must keep that order.
     */
    protected InboxListRowItemBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.dratelin.core.custom.views.HtmlTextView bodyInboxItem
        , androidx.appcompat.widget.AppCompatTextView dateInboxItem
        , com.dratelin.core.custom.views.PublicProfileImageView imageInbox
        , androidx.appcompat.widget.AppCompatTextView nameInboxItem
        , androidx.appcompat.widget.AppCompatTextView titleInboxItem
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.bodyInboxItem = bodyInboxItem;
        this.dateInboxItem = dateInboxItem;
        this.imageInbox = imageInbox;
        this.nameInboxItem = nameInboxItem;
        this.titleInboxItem = titleInboxItem;
    }
    public abstract void setInbox(@Nullable Inbox inbox);
    @Nullable
    public Inbox getInbox() {
        return mInbox;
    }
    /**
     * MailboxFragment passes InboxListRowItemBinding::inflate to BindingListAdapter; which
     * overload that reference picks depends on the function type the adapter expects.
     */
    @NonNull
    public static InboxListRowItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static InboxListRowItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<InboxListRowItemBinding>inflateInternal(inflater, R.layout.inbox_list_row_item, root, attachToRoot, component);
    }
    @NonNull
    public static InboxListRowItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    /**
     * With no parent, layout_ attributes on the row's root element are ignored at inflation.
     */
    @NonNull
    @Deprecated
    public static InboxListRowItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<InboxListRowItemBinding>inflateInternal(inflater, R.layout.inbox_list_row_item, null, false, component);
    }
    /**
     * The view must come from inbox_list_row_item, since the binding is looked up by that layout
     * id.
     */
    @NonNull
    public static InboxListRowItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static InboxListRowItemBinding bind(@NonNull View view, @Nullable Object component) {
        return (InboxListRowItemBinding)bind(component, view, R.layout.inbox_list_row_item);
    }
}

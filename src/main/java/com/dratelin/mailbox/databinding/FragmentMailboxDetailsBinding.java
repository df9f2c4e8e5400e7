/*
 * Declares the mail details screen's views and bindable variables, covering both received and sent
 * mail. The constructor stores each of the nineteen views once as a public final field. Each
 * variable lives in a protected field that a plain getter reads, while its setter is abstract and
 * left to the implementing subclass. Every static inflate and bind method ends in ViewDataBinding
 * with the fragment_mailbox_details layout; the overloads that take no component fill in
 * DataBindingUtil's default one.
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

import com.dratelin.data.models.mailbox.InboxDetailsResponse;
import com.dratelin.data.models.mailbox.OutboxMessageDetails;
import com.dratelin.data.models.user.User;
import com.dratelin.mailbox.R;
import com.dratelin.mailbox.details.MailboxDetailsFragmentArgs;

/**
 * Base binding for the mail details screen. The generated implementation supplies the setters and
 * the rebind logic.
 */
public abstract class FragmentMailboxDetailsBinding extends ViewDataBinding {

    @NonNull
    public final com.google.android.material.button.MaterialButton buttonMailboxDetailsDownloadAttachmentButton;
    @NonNull
    public final com.dratelin.core.custom.views.ErrorView errorViewFragmentMailboxDetails;
    /**
     * The mail body here is a WebView, while the inbox row shows its body in an HtmlTextView.
     */
    @NonNull
    public final android.webkit.WebView mailboxDetailsBody;
    @NonNull
    public final android.widget.RelativeLayout mailboxDetailsContent;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView mailboxDetailsDate;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView mailboxDetailsDateDetails;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView mailboxDetailsFrom;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView mailboxDetailsFromDetails;
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView mailboxDetailsImage;
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView mailboxDetailsReply;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView mailboxDetailsStudent;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView mailboxDetailsStudentDetails;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView mailboxDetailsStudentLevel;
    @NonNull
    public final androidx.appcompat.widget.AppCompatButton mailboxDetailsStudentMore;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView mailboxDetailsStudentSection;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView mailboxDetailsTitle;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView mailboxDetailsTo;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView mailboxDetailsToDetails;
    @NonNull
    public final android.widget.ProgressBar progressBarFragmentMailboxDetails;
    /**
     * mOutbox and mInbox are separate variables, so the one layout can bind either a sent or a
     * received mail. Each stays null until its setter runs.
     */
    @Bindable
    protected OutboxMessageDetails mOutbox;
    /**
     * Recipients arrive as one ready-made string rather than a list, so any joining of names
     * happens before the binding sees them.
     */
    @Bindable
    protected String mRecipients;
    @Bindable
    protected User mUser;
    /**
     * A primitive, so it reads false until setHasAttachment is called, whereas the object
     * variables read null.
     */
    @Bindable
    protected boolean mHasAttachment;
    @Bindable
    protected MailboxDetailsFragmentArgs mArgs;
    /**
     * Holds InboxDetailsResponse, the same type that MailboxViewModel.getInboxDetails returns
     * wrapped in a Resource and a BaseWrapper.
     */
    @Bindable
    protected InboxDetailsResponse mInbox;

    /**
     * _localFieldCount goes to ViewDataBinding as the number of observable locals it tracks. The
     * views follow in alphabetical order of their ids, so positional callers must keep that order.
     */
    protected FragmentMailboxDetailsBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.google.android.material.button.MaterialButton buttonMailboxDetailsDownloadAttachmentButton
        , com.dratelin.core.custom.views.ErrorView errorViewFragmentMailboxDetails
        , android.webkit.WebView mailboxDetailsBody
        , android.widget.RelativeLayout mailboxDetailsContent
        , androidx.appcompat.widget.AppCompatTextView mailboxDetailsDate
        , androidx.appcompat.widget.AppCompatTextView mailboxDetailsDateDetails
        , androidx.appcompat.widget.AppCompatTextView mailboxDetailsFrom
        , androidx.appcompat.widget.AppCompatTextView mailboxDetailsFromDetails
        , androidx.appcompat.widget.AppCompatImageView mailboxDetailsImage
        , androidx.appcompat.widget.AppCompatImageView mailboxDetailsReply
        , androidx.appcompat.widget.AppCompatTextView mailboxDetailsStudent
        , androidx.appcompat.widget.AppCompatTextView mailboxDetailsStudentDetails
        , androidx.appcompat.widget.AppCompatTextView mailboxDetailsStudentLevel
        , androidx.appcompat.widget.AppCompatButton mailboxDetailsStudentMore
        , androidx.appcompat.widget.AppCompatTextView mailboxDetailsStudentSection
        , androidx.appcompat.widget.AppCompatTextView mailboxDetailsTitle
        , androidx.appcompat.widget.AppCompatTextView mailboxDetailsTo
        , androidx.appcompat.widget.AppCompatTextView mailboxDetailsToDetails
        , android.widget.ProgressBar progressBarFragmentMailboxDetails
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.buttonMailboxDetailsDownloadAttachmentButton = buttonMailboxDetailsDownloadAttachmentButton;
        this.errorViewFragmentMailboxDetails = errorViewFragmentMailboxDetails;
        this.mailboxDetailsBody = mailboxDetailsBody;
        this.mailboxDetailsContent = mailboxDetailsContent;
        this.mailboxDetailsDate = mailboxDetailsDate;
        this.mailboxDetailsDateDetails = mailboxDetailsDateDetails;
        this.mailboxDetailsFrom = mailboxDetailsFrom;
        this.mailboxDetailsFromDetails = mailboxDetailsFromDetails;
        this.mailboxDetailsImage = mailboxDetailsImage;
        this.mailboxDetailsReply = mailboxDetailsReply;
        this.mailboxDetailsStudent = mailboxDetailsStudent;
        this.mailboxDetailsStudentDetails = mailboxDetailsStudentDetails;
        this.mailboxDetailsStudentLevel = mailboxDetailsStudentLevel;
        this.mailboxDetailsStudentMore = mailboxDetailsStudentMore;
        this.mailboxDetailsStudentSection = mailboxDetailsStudentSection;
        this.mailboxDetailsTitle = mailboxDetailsTitle;
        this.mailboxDetailsTo = mailboxDetailsTo;
        this.mailboxDetailsToDetails = mailboxDetailsToDetails;
        this.progressBarFragmentMailboxDetails = progressBarFragmentMailboxDetails;
    }
    public abstract void setOutbox(@Nullable OutboxMessageDetails outbox);
    /**
     * The getters only return the protected fields and trigger no binding work of their own.
     */
    @Nullable
    public OutboxMessageDetails getOutbox() {
        return mOutbox;
    }
    public abstract void setRecipients(@Nullable String recipients);
    @Nullable
    public String getRecipients() {
        return mRecipients;
    }
    public abstract void setUser(@Nullable User user);
    @Nullable
    public User getUser() {
        return mUser;
    }
    public abstract void setHasAttachment(boolean hasAttachment);
    public boolean getHasAttachment() {
        return mHasAttachment;
    }
    public abstract void setArgs(@Nullable MailboxDetailsFragmentArgs args);
    @Nullable
    public MailboxDetailsFragmentArgs getArgs() {
        return mArgs;
    }
    public abstract void setInbox(@Nullable InboxDetailsResponse inbox);
    @Nullable
    public InboxDetailsResponse getInbox() {
        return mInbox;
    }
    /**
     * Uses DataBindingUtil's default component, so a component installed there with
     * setDefaultComponent applies to this binding too.
     */
    @NonNull
    public static FragmentMailboxDetailsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    /**
     * With attachToRoot true, the inflated view is added to root. With false, root only supplies
     * layout params.
     */
    @NonNull
    @Deprecated
    public static FragmentMailboxDetailsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<FragmentMailboxDetailsBinding>inflateInternal(inflater, R.layout.fragment_mailbox_details, root, attachToRoot, component);
    }
    /**
     * Inflates with no parent, so layout_ attributes on the layout's root element are ignored
     * until the view is added to a parent.
     */
    @NonNull
    public static FragmentMailboxDetailsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentMailboxDetailsBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<FragmentMailboxDetailsBinding>inflateInternal(inflater, R.layout.fragment_mailbox_details, null, false, component);
    }
    /**
     * Binds an already inflated view. The lookup goes by the fragment_mailbox_details layout id,
     * so the view must come from that layout.
     */
    @NonNull
    public static FragmentMailboxDetailsBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentMailboxDetailsBinding bind(@NonNull View view, @Nullable Object component) {
        return (FragmentMailboxDetailsBinding)bind(component, view, R.layout.fragment_mailbox_details);
    }
}

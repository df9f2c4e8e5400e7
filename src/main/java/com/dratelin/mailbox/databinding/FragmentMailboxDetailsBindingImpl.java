/*
 * Binds the mailbox message details screen to six variables: outbox details, recipients, user, an
 * attachment flag, navigation args and inbox details. Each setter stores its value, ORs one bit
 * into mDirtyFlags and requests a rebind. executeBindings then takes and clears those bits under
 * the lock and recomputes only the view properties whose inputs changed. The args type decides the
 * source of the data. A received message takes its sender, date and avatar from the inbox details,
 * and a sent one takes them from the outbox details, the user and the recipients string. The
 * student block reflects the inbox's student list.
 */
package com.dratelin.mailbox.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.dratelin.data.binding.BindingAdapters;
import com.dratelin.data.models.mailbox.Student;
import com.dratelin.mailbox.BR;
import com.dratelin.mailbox.R;

import java.util.List;

public class FragmentMailboxDetailsBindingImpl extends FragmentMailboxDetailsBinding {

    /**
     * No included layouts are bound, so mapBindings receives null for them.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views that have ids but no binding expressions get fixed slots 13 to 19 in the bindings
        // array, after slots 0 to 12, which hold the views that carry expressions.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.progress_bar_fragment_mailbox_details, 13);
        sViewsWithIds.put(R.id.error_view_fragment_mailbox_details, 14);
        sViewsWithIds.put(R.id.mailbox_details_content, 15);
        sViewsWithIds.put(R.id.mailbox_details_from, 16);
        sViewsWithIds.put(R.id.mailbox_details_to, 17);
        sViewsWithIds.put(R.id.mailbox_details_date, 18);
        sViewsWithIds.put(R.id.mailbox_details_body, 19);
    }
    /**
     * The root scroll view is kept in a field so its tag can be reset like the other bound views.
     */
    @NonNull
    private final androidx.core.widget.NestedScrollView mboundView0;

    public FragmentMailboxDetailsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // An array size of 20 covers slots 0 to 19, matching the highest id-mapped slot above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }
    private FragmentMailboxDetailsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.google.android.material.button.MaterialButton) bindings[12]
            , (com.dratelin.core.custom.views.ErrorView) bindings[14]
            , (android.webkit.WebView) bindings[19]
            , (android.widget.RelativeLayout) bindings[15]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[18]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[10]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[16]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[11]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
            , (androidx.appcompat.widget.AppCompatButton) bindings[8]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[7]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[17]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[9]
            , (android.widget.ProgressBar) bindings[13]
            );
        // executeBindings calls getBindingAdapters on the component to load the avatar, so
        // construction fails early when no component providing BindingAdapters was passed.
        ensureBindingComponentIsNotNull(BindingAdapters.class);
        // mapBindings located these views by their tags; each tag is reset to null once the view
        // is held in a field.
        this.buttonMailboxDetailsDownloadAttachmentButton.setTag(null);
        this.mailboxDetailsDateDetails.setTag(null);
        this.mailboxDetailsFromDetails.setTag(null);
        this.mailboxDetailsImage.setTag(null);
        this.mailboxDetailsReply.setTag(null);
        this.mailboxDetailsStudent.setTag(null);
        this.mailboxDetailsStudentDetails.setTag(null);
        this.mailboxDetailsStudentLevel.setTag(null);
        this.mailboxDetailsStudentMore.setTag(null);
        this.mailboxDetailsStudentSection.setTag(null);
        this.mailboxDetailsTitle.setTag(null);
        this.mailboxDetailsToDetails.setTag(null);
        this.mboundView0 = (androidx.core.widget.NestedScrollView) bindings[0];
        this.mboundView0.setTag(null);
        // Stores this binding on the root view so it can later be retrieved from that view.
        setRootTag(root);
        // Marks everything dirty so the first executeBindings fills every view even if no variable
        // has been set yet.
        invalidateAll();
    }

    /**
     * Bit 0x40 acts as the all bit: every variable mask tested in executeBindings (0x48, 0x77,
     * 0x50, 0x56, 0x71, 0x74, 0x60) includes it, so this one bit makes every block run.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    /**
     * Any bit still set means a change has not yet been pushed to the views by executeBindings.
     */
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
     * Routes a generic variable id to its typed setter, and returns false for ids this layout does
     * not declare so the caller can tell the value was ignored.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.outbox == variableId) {
            setOutbox((com.dratelin.data.models.mailbox.OutboxMessageDetails) variable);
        }
        else if (BR.recipients == variableId) {
            setRecipients((java.lang.String) variable);
        }
        else if (BR.user == variableId) {
            setUser((com.dratelin.data.models.user.User) variable);
        }
        else if (BR.hasAttachment == variableId) {
            setHasAttachment((java.lang.Boolean) variable);
        }
        else if (BR.args == variableId) {
            setArgs((com.dratelin.mailbox.details.MailboxDetailsFragmentArgs) variable);
        }
        else if (BR.inbox == variableId) {
            setInbox((com.dratelin.data.models.mailbox.InboxDetailsResponse) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Variable bits are outbox 0x1, recipients 0x2, user 0x4, hasAttachment 0x8, args 0x10 and
     * inbox 0x20. Each is ORed in under the lock because executeBindings reads and clears the
     * whole word there.
     */
    @Override
    public void setOutbox(@Nullable com.dratelin.data.models.mailbox.OutboxMessageDetails Outbox) {
        this.mOutbox = Outbox;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Listeners hear of the change first, then requestRebind schedules executeBindings; bits
        // from several setters called before that pass accumulate and are handled together.
        notifyPropertyChanged(BR.outbox);
        super.requestRebind();
    }
    @Override
    public void setRecipients(@Nullable java.lang.String Recipients) {
        this.mRecipients = Recipients;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.recipients);
        super.requestRebind();
    }
    @Override
    public void setUser(@Nullable com.dratelin.data.models.user.User User) {
        this.mUser = User;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.user);
        super.requestRebind();
    }
    @Override
    public void setHasAttachment(boolean HasAttachment) {
        this.mHasAttachment = HasAttachment;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.hasAttachment);
        super.requestRebind();
    }
    @Override
    public void setArgs(@Nullable com.dratelin.mailbox.details.MailboxDetailsFragmentArgs Args) {
        this.mArgs = Args;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.args);
        super.requestRebind();
    }
    @Override
    public void setInbox(@Nullable com.dratelin.data.models.mailbox.InboxDetailsResponse Inbox) {
        this.mInbox = Inbox;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(BR.inbox);
        super.requestRebind();
    }

    /**
     * The local field count passed to the superclass is 0, so no observable fields are tracked and
     * this never triggers a rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and clear happen in one locked step, so a setter running concurrently either
        // lands in this snapshot or leaves its bit for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        com.dratelin.data.models.mailbox.OutboxMessageDetails outbox = mOutbox;
        java.lang.String recipients = mRecipients;
        com.dratelin.data.models.user.User user = mUser;
        boolean hasAttachment = mHasAttachment;
        com.dratelin.mailbox.details.MailboxDetailsFragmentArgs args = mArgs;
        com.dratelin.data.models.mailbox.InboxDetailsResponse inbox = mInbox;
        int attachmentVisibility = 0;
        boolean isInbox = false;
        int replyVisibility = 0;
        String argsTitle = null;
        int studentVisibility = 0;
        int singleStudentVisibility = 0;
        int moreStudentsVisibility = 0;
        String studentName = null;
        String studentLevel = null;
        String studentSection = null;
        String outboxCreated = null;
        String userImageUrl = null;
        String userFullName = null;
        String inboxImageUrl = null;
        String inboxFullName = null;
        String inboxCreated = null;
        String toDetails = null;
        String dateDetails = null;
        String fromDetails = null;
        String imageUrl = null;

        if ((dirtyFlags & 0x48L) != 0) {
            dirtyFlags |= hasAttachment ? 0x400L : 0x200L;
            attachmentVisibility = hasAttachment ? View.VISIBLE : View.GONE;
        }

        // Mask 0x77 covers every variable that a branch on args type reads, plus all, because the
        // branch decides which of them is shown. Example: after setRecipients alone (0x2), isInbox
        // is still derived here so toDetails can choose between userFullName and recipients. Null
        // args or a null type give false, selecting the sent-message branch.
        if ((dirtyFlags & 0x77L) != 0) {
            // args.type == "INBOX"
            isInbox = "INBOX".equals(args != null ? args.getType() : null);
            // Each block records the branch taken as high bits, and the fetch step below tests
            // those bits so it reads only fields that branch displays.
            if ((dirtyFlags & 0x50L) != 0) {
                dirtyFlags |= isInbox ? 0x4000L : 0x2000L;
            }
            // For the to line (mask 0x56), a received message needs the user's full name, so
            // 0x10000 triggers that fetch; a sent one shows recipients and fetches nothing.
            if ((dirtyFlags & 0x56L) != 0) {
                dirtyFlags |= isInbox ? 0x10000L : 0x8000L;
            }
            // For the date (mask 0x71), 0x40000 selects the inbox creation date and 0x20000 the
            // outbox one.
            if ((dirtyFlags & 0x71L) != 0) {
                dirtyFlags |= isInbox ? 0x40000L : 0x20000L;
            }
            // For the from line and avatar (mask 0x74), an inbox message sets 0x400000 for the
            // sender name and 0x1000000 for its image; otherwise 0x200000 and 0x800000 take the
            // user's name and image.
            if ((dirtyFlags & 0x74L) != 0) {
                if (isInbox) {
                    dirtyFlags |= 0x400000L | 0x1000000L;
                } else {
                    dirtyFlags |= 0x200000L | 0x800000L;
                }
            }
            // Reply button and title depend only on args; with null args the title stays null and
            // the reply button is hidden because isInbox is false.
            if ((dirtyFlags & 0x50L) != 0) {
                // only received messages can be replied to
                replyVisibility = isInbox ? View.VISIBLE : View.GONE;
                if (args != null) {
                    argsTitle = args.getTitle();
                }
            }
        }

        // The student block runs under mask 0x60 (inbox or all) and reads only the first student.
        // studentVisibility starts at 0, which equals View.VISIBLE. Example: 0 students hides
        // every student view; 1 shows name, level and section; 3 shows name and the more indicator
        // but hides level and section.
        if ((dirtyFlags & 0x60L) != 0) {
            List<Student> studentList = null;
            if (inbox != null) {
                studentList = inbox.getStudentList();
            }
            Student student = null;
            int size = 0;
            if (studentList != null) {
                size = studentList.size();
                if (size > 0) {
                    student = studentList.get(0);
                }
            }
            String level = null;
            String name = null;
            String section = null;
            if (student != null) {
                level = student.getLevel();
                name = student.getName();
                section = student.getSection();
            }
            boolean singleStudent = size == 1;
            boolean moreStudents = size > 1;
            boolean hasStudents = size != 0;
            dirtyFlags |= singleStudent ? 0x1000L : 0x800L;
            dirtyFlags |= moreStudents ? 0x100000L : 0x80000L;
            dirtyFlags |= hasStudents ? 0x100L : 0x80L;
            String levelText = level != null ? level.toString() : null;
            studentName = name != null ? name.toString() : null;
            studentSection = section != null ? section.toString() : null;
            singleStudentVisibility = singleStudent ? View.VISIBLE : View.GONE;
            moreStudentsVisibility = moreStudents ? View.VISIBLE : View.GONE;
            if (!hasStudents) {
                studentVisibility = View.GONE;
            }
            // String concatenation renders a null level as the literal text null between the
            // separators.
            studentLevel = " , " + levelText + " , ";
        }

        // The outbox date is fetched only when the date block chose the sent-message branch.
        if ((dirtyFlags & 0x20000L) != 0 && outbox != null) {
            outboxCreated = outbox.getCreated();
        }

        // Mask 0xa10000 gathers every branch bit that needs the user: 0x800000 for the image, and
        // 0x200000 or 0x10000 for the full name, which is the from line of a sent message and the
        // to line of a received one.
        if ((dirtyFlags & 0xa10000L) != 0) {
            if ((dirtyFlags & 0x800000L) != 0 && user != null) {
                userImageUrl = user.getImageUrl();
            }
            if ((dirtyFlags & 0x210000L) != 0 && user != null) {
                userFullName = user.getFullName();
            }
        }

        // Mask 0x1440000 gathers the inbox-branch bits: image 0x1000000, name 0x400000 and date
        // 0x40000.
        if ((dirtyFlags & 0x1440000L) != 0) {
            if ((dirtyFlags & 0x1000000L) != 0 && inbox != null) {
                inboxImageUrl = inbox.getImageUrl();
            }
            if ((dirtyFlags & 0x400000L) != 0) {
                String firstName = null;
                String familyName = null;
                if (inbox != null) {
                    firstName = inbox.getFirstName();
                    familyName = inbox.getFamilyName();
                }
                // With a null inbox or null name parts, concatenation yields text such as null
                // null.
                inboxFullName = firstName + " " + familyName;
            }
            if ((dirtyFlags & 0x40000L) != 0 && inbox != null) {
                inboxCreated = inbox.getCreated();
            }
        }

        // These choices reuse the isInbox derived above, which is current because each of these
        // masks is a subset of 0x77.
        if ((dirtyFlags & 0x56L) != 0) {
            toDetails = isInbox ? userFullName : recipients;
        }
        if ((dirtyFlags & 0x71L) != 0) {
            dateDetails = isInbox ? inboxCreated : outboxCreated;
        }
        if ((dirtyFlags & 0x74L) != 0) {
            fromDetails = isInbox ? inboxFullName : userFullName;
            imageUrl = isInbox ? inboxImageUrl : userImageUrl;
        }

        // Each view is written under the same mask that produced its value, so views whose inputs
        // did not change keep their current state.
        if ((dirtyFlags & 0x48L) != 0) {
            this.buttonMailboxDetailsDownloadAttachmentButton.setVisibility(attachmentVisibility);
        }
        if ((dirtyFlags & 0x71L) != 0) {
            TextViewBindingAdapter.setText(this.mailboxDetailsDateDetails, dateDetails);
        }
        if ((dirtyFlags & 0x74L) != 0) {
            TextViewBindingAdapter.setText(this.mailboxDetailsFromDetails, fromDetails);
            // The avatar loads through the component's BindingAdapters, which is why the
            // constructor requires a component.
            this.mBindingComponent.getBindingAdapters().setCircleImageUrl(this.mailboxDetailsImage, imageUrl);
        }
        if ((dirtyFlags & 0x50L) != 0) {
            this.mailboxDetailsReply.setVisibility(replyVisibility);
            TextViewBindingAdapter.setText(this.mailboxDetailsTitle, argsTitle);
        }
        if ((dirtyFlags & 0x60L) != 0) {
            this.mailboxDetailsStudent.setVisibility(studentVisibility);
            TextViewBindingAdapter.setText(this.mailboxDetailsStudentDetails, studentName);
            this.mailboxDetailsStudentDetails.setVisibility(studentVisibility);
            TextViewBindingAdapter.setText(this.mailboxDetailsStudentLevel, studentLevel);
            this.mailboxDetailsStudentLevel.setVisibility(singleStudentVisibility);
            this.mailboxDetailsStudentMore.setVisibility(moreStudentsVisibility);
            TextViewBindingAdapter.setText(this.mailboxDetailsStudentSection, studentSection);
            this.mailboxDetailsStudentSection.setVisibility(singleStudentVisibility);
        }
        if ((dirtyFlags & 0x56L) != 0) {
            TextViewBindingAdapter.setText(this.mailboxDetailsToDetails, toDetails);
        }
    }
    /**
     * Starts with every bit set; the invalidateAll call in the constructor replaces this with 0x40
     * before the first pass.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}

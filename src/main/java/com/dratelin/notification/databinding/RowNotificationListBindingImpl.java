package com.dratelin.notification.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.dratelin.notification.BR;

public class RowNotificationListBindingImpl extends RowNotificationListBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds ;
    static {
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final androidx.cardview.widget.CardView mboundView0;
    @NonNull
    private final androidx.appcompat.widget.AppCompatTextView mboundView1;
    @NonNull
    private final androidx.appcompat.widget.AppCompatTextView mboundView2;
    @NonNull
    private final androidx.appcompat.widget.AppCompatImageView mboundView3;

    public RowNotificationListBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 4 is the number of bound views, which fills bindings[0] to bindings[3] and matches the
        // four casts in the other constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private RowNotificationListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            );
        this.mboundView0 = (androidx.cardview.widget.CardView) bindings[0];
        // Clearing each tag after the views are located keeps them from being matched again as
        // binding roots. The root then gets its own tag from setRootTag.
        this.mboundView0.setTag(null);
        this.mboundView1 = (androidx.appcompat.widget.AppCompatTextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (androidx.appcompat.widget.AppCompatTextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (androidx.appcompat.widget.AppCompatImageView) bindings[3];
        this.mboundView3.setTag(null);
        setRootTag(root);
        // Marks everything dirty so the first pass fills all three views, even if no notification
        // is ever set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 means "rebind all" and bit 0x1 means "notification changed". The 0x3
                // mask in executeBindings reacts to either one.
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
        // notification is the only variable. Any other id returns false so the caller knows it was
        // not taken.
        if (BR.notification == variableId) {
            setNotification((com.dratelin.data.models.notification.NotificationMessage) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setNotification(@Nullable com.dratelin.data.models.notification.NotificationMessage Notification) {
        this.mNotification = Notification;
        synchronized(this) {
            // Only flags the change. The views update on the next executeBindings, not here.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.notification);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No bound field is observable, so field changes never trigger a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Flags are read and cleared under the same lock that setNotification and invalidateAll
        // use. A change made during this pass sets new bits and gets another pass instead of being
        // lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String notificationMessageCreated = null;
        int NotificationSeenInt1Int0VISIBLEGONE = 0;
        com.dratelin.data.models.notification.NotificationMessage notification = mNotification;
        java.lang.Integer notificationSeen = null;
        java.lang.String notificationCleanedMessage = null;
        int NotificationSeenInt1Int0 = 0;
        int NotificationSeenInt1Not1Int0 = 0;
        // safeUnbox turns a null seen into 0. A notification with no seen value therefore counts
        // as unseen.
        java.lang.Integer NotificationSeenBoxingSafeUnboxInt1 = 0;

        if ((dirtyFlags & 0x3L) != 0) {



                // With a null notification, created stays null and seen unboxes to 0, so the text
                // views are cleared and the image is shown.
                if (notification != null) {
                    // read notification.created
                    notificationMessageCreated = notification.getCreated();
                    // read notification.seen
                    notificationSeen = notification.getSeen();
                }


                // read ViewDataBinding.safeUnbox(notification.seen)
                NotificationSeenBoxingSafeUnboxInt1 = ViewDataBinding.safeUnbox(notificationSeen);
            // read (ViewDataBinding.safeUnbox(notification.seen)) == (1)
            NotificationSeenInt1Int0 = ((int) (NotificationSeenBoxingSafeUnboxInt1) == (int)(1)) ? 1 : 0;
            // read (ViewDataBinding.safeUnbox(notification.seen)) != (1)
            NotificationSeenInt1Not1Int0 = ((int) (NotificationSeenBoxingSafeUnboxInt1) != (int)(1)) ? 1 : 0;
            if((dirtyFlags & 0x3L) != 0) {
                if(NotificationSeenInt1Int0 != 0) {
                        // Bits 0x4 and 0x8 record which side of seen == 1 was taken. Bits 0x10 and
                        // 0x20 do the same for seen != 1. Exactly one of each pair is set whenever
                        // 0x3 is set.
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(NotificationSeenInt1Not1Int0 != 0) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }
                // read (ViewDataBinding.safeUnbox(notification.seen)) == (1) ? (View.GONE) : (View.VISIBLE)
                NotificationSeenInt1Int0VISIBLEGONE = ((int) (NotificationSeenInt1Int0) != 0) ? android.view.View.GONE : android.view.View.VISIBLE;
        }
        // batch finished
        if ((dirtyFlags & 0x30L) != 0) {



                if (notification != null) {
                    // read notification.cleanedMessage
                    notificationCleanedMessage = notification.getCleanedMessage();
                }
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {

            // All three views are written together, and only when the notification changed or
            // everything was invalidated.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, notificationCleanedMessage);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, notificationMessageCreated);
            this.mboundView3.setVisibility(NotificationSeenInt1Int0VISIBLEGONE);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}

/*
 * Abstract data binding for the notification row layout. It keeps the bound notification in
 * mNotification and leaves setNotification to a subclass. Every inflate overload ends in
 * ViewDataBinding.inflateInternal with the row layout id, and the overloads without a component
 * pass DataBindingUtil's default one. bind resolves the binding for an existing view of that
 * layout. The adapter uses the three-argument inflate with attachToRoot false, so the RecyclerView
 * attaches the row itself.
 */
package com.dratelin.notification.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dratelin.data.models.notification.NotificationMessage;
import com.dratelin.notification.R;

/**
 * Base binding for one notification row; its views have no ids, so it exposes none. The generated
 * implementation supplies `setNotification` and the rebind logic.
 */
public abstract class RowNotificationListBinding extends ViewDataBinding {

    @Bindable
    protected NotificationMessage mNotification;

    /**
     * _localFieldCount tells the base class how many observable fields this binding tracks.
     */
    protected RowNotificationListBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }
    public abstract void setNotification(@Nullable NotificationMessage notification);
    @Nullable
    public NotificationMessage getNotification() {
        return mNotification;
    }
    @NonNull
    public static RowNotificationListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static RowNotificationListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Passes the row layout id so the data binding library builds the matching binding for the
        // inflated view.
        return ViewDataBinding.<RowNotificationListBinding>inflateInternal(inflater, R.layout.row_notification_list, root, attachToRoot, component);
    }
    @NonNull
    public static RowNotificationListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static RowNotificationListBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // With no parent and attachToRoot false, the row is inflated unattached and without parent
        // layout params.
        return ViewDataBinding.<RowNotificationListBinding>inflateInternal(inflater, R.layout.row_notification_list, null, false, component);
    }
    @NonNull
    public static RowNotificationListBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static RowNotificationListBinding bind(@NonNull View view, @Nullable Object component) {
        // Resolves the binding for the row layout id through the library's registered mappers.
        return (RowNotificationListBinding)bind(component, view, R.layout.row_notification_list);
    }
}

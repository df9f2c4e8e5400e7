package com.dratelin.profile.databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.dratelin.data.models.user.User;

/**
 * Base binding of the personal information screen: the user's picture, name, score and the fields
 * they can edit.
 */
public abstract class FragmentPersonalBinding extends ViewDataBinding {

    /**
     * Changed only through setUser in the subclass, which also schedules the views to refresh.
     */
    @Bindable
    protected User mUser;

    protected FragmentPersonalBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }
    public abstract void setUser(@Nullable User user);
    @Nullable
    public User getUser() {
        return mUser;
    }
}

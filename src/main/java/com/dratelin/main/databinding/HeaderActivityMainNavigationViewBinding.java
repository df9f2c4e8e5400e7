package com.dratelin.main.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dratelin.data.models.user.User;
import com.dratelin.data.prefs.Prefs;
import com.dratelin.main.R;

/**
 * Base binding of the drawer's header: the user's name and avatar, and the child's avatar and the
 * rating from the preferences.
 */
public abstract class HeaderActivityMainNavigationViewBinding extends ViewDataBinding {

    @Bindable
    protected User mUser;
    @Bindable
    protected Prefs mPref;

    protected HeaderActivityMainNavigationViewBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }
    public abstract void setUser(@Nullable User user);
    @Nullable
    public User getUser() {
        return mUser;
    }
    public abstract void setPref(@Nullable Prefs pref);
    @Nullable
    public Prefs getPref() {
        return mPref;
    }
    @NonNull
    public static HeaderActivityMainNavigationViewBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static HeaderActivityMainNavigationViewBinding bind(@NonNull View view, @Nullable Object component) {
        return (HeaderActivityMainNavigationViewBinding)bind(component, view, R.layout.header_activity_main_navigation_view);
    }
}

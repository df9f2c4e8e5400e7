package com.dratelin.main.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.dratelin.data.binding.BindingAdapters;
import com.dratelin.main.BR;

public class HeaderActivityMainNavigationViewBindingImpl extends HeaderActivityMainNavigationViewBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final androidx.appcompat.widget.AppCompatImageView mboundView1;
    @NonNull
    private final android.widget.ImageView mboundView2;
    @NonNull
    private final android.widget.TextView mboundView3;
    @NonNull
    private final androidx.appcompat.widget.AppCompatTextView mboundView4;

    public HeaderActivityMainNavigationViewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private HeaderActivityMainNavigationViewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            );
        // The avatars load through the component's binding adapters.
        ensureBindingComponentIsNotNull(BindingAdapters.class);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (androidx.appcompat.widget.AppCompatImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.ImageView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (androidx.appcompat.widget.AppCompatTextView) bindings[4];
        this.mboundView4.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x1 is user, 0x2 is pref and 0x4 rebinds all.
                mDirtyFlags = 0x4L;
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
        if (BR.user == variableId) {
            setUser((com.dratelin.data.models.user.User) variable);
        }
        else if (BR.pref == variableId) {
            setPref((com.dratelin.data.prefs.Prefs) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setUser(@Nullable com.dratelin.data.models.user.User User) {
        this.mUser = User;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.user);
        super.requestRebind();
    }
    @Override
    public void setPref(@Nullable com.dratelin.data.prefs.Prefs Pref) {
        this.mPref = Pref;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.pref);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Neither variable is observable.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.dratelin.data.models.user.User user = mUser;
        com.dratelin.data.prefs.Prefs pref = mPref;
        java.lang.String userImageUrl = null;
        java.lang.String userFullName = null;
        java.lang.String prefChildAvatar = null;
        java.lang.String prefRatingPoints = null;

        if ((dirtyFlags & 0x5L) != 0) {
                if (user != null) {
                    // read user.imageUrl
                    userImageUrl = user.getImageUrl();
                    // read user.fullName
                    userFullName = user.getFullName();
                }
        }
        if ((dirtyFlags & 0x6L) != 0) {
                if (pref != null) {
                    // read pref.childAvatar
                    prefChildAvatar = pref.getChildAvatar();
                    // read pref.ratingPoints
                    prefRatingPoints = pref.getRatingPoints();
                }
        }
        // batch finished
        if ((dirtyFlags & 0x5L) != 0) {
            this.mBindingComponent.getBindingAdapters().setCircleImageUrl(this.mboundView1, userImageUrl);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, userFullName);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            this.mBindingComponent.getBindingAdapters().setCircleImageUrl(this.mboundView2, prefChildAvatar);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, prefRatingPoints);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}

/*
 * Binds a User to the personal screen's eight views: the scroll view root, the picture, two text
 * views and four edit fields. setUser stores the user, sets dirty bit 0x1 and asks for a rebind.
 * executeBindings later copies and clears the dirty flags under the lock, reads each user field
 * once and writes it to its view. mDirtyFlags is touched by the setter and by the binding pass, so
 * every read and write of it is synchronized on this.
 */
package com.dratelin.profile.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.dratelin.data.binding.BindingAdapters;
import com.dratelin.profile.BR;

public class FragmentPersonalBindingImpl extends FragmentPersonalBinding {

    /**
     * Both tables are null, so mapBindings only gathers the eight tagged views into the bindings
     * array by their index.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final android.widget.ScrollView mboundView0;
    /**
     * bindings[1], filled through the component's setCircleImageUrl adapter.
     */
    @NonNull
    private final androidx.appcompat.widget.AppCompatImageView mboundView1;
    /**
     * bindings[2] shows the full name and bindings[3] the score.
     */
    @NonNull
    private final androidx.appcompat.widget.AppCompatTextView mboundView2;
    @NonNull
    private final androidx.appcompat.widget.AppCompatTextView mboundView3;
    /**
     * bindings[4] to bindings[7] get address, bio, email and phone number, in that order. The
     * binding only writes to them; no listener here reads edits back into the user.
     */
    @NonNull
    private final android.widget.EditText mboundView4;
    @NonNull
    private final android.widget.EditText mboundView5;
    @NonNull
    private final android.widget.EditText mboundView6;
    @NonNull
    private final android.widget.EditText mboundView7;

    public FragmentPersonalBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 8 is the number of tagged views, so bindings has indexes 0 to 7, one for each field
        // below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private FragmentPersonalBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields means nothing is observed for changes, which is why onFieldChange
        // returns false.
        super(bindingComponent, root, 0
            );
        // The picture loads through the component's binding adapters.
        ensureBindingComponentIsNotNull(BindingAdapters.class);
        // Each view's tag is cleared once it has been captured, because the tag was only needed to
        // find the view.
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (androidx.appcompat.widget.AppCompatImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (androidx.appcompat.widget.AppCompatTextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (androidx.appcompat.widget.AppCompatTextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.EditText) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.EditText) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (android.widget.EditText) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (android.widget.EditText) bindings[7];
        this.mboundView7.setTag(null);
        setRootTag(root);
        // Marks everything dirty, so the first pass fills every view even if setUser is never
        // called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x1 is user and 0x2 rebinds all.
                mDirtyFlags = 0x2L;
        }
        // Schedules executeBindings instead of running it inside this call.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // After construction the flags are 0x2, so this stays true until the first binding
            // pass clears them.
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
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setUser(@Nullable com.dratelin.data.models.user.User User) {
        this.mUser = User;
        synchronized(this) {
            // Example: flags at 0x2 after invalidateAll become 0x3 here. Either bit falls inside
            // the 0x3 mask that executeBindings tests.
            mDirtyFlags |= 0x1L;
        }
        // Tells property listeners that the value behind getUser has changed.
        notifyPropertyChanged(BR.user);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The user is not observable.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing under the lock means a setUser that arrives during the pass
            // sets a fresh bit and gets its own rebind instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.dratelin.data.models.user.User user = mUser;
        java.lang.String userImageUrl = null;
        java.lang.String userFullName = null;
        java.lang.String userScore = null;
        java.lang.String userAddress = null;
        java.lang.String userBio = null;
        java.lang.String userEmail = null;
        java.lang.String userPhoneNumber = null;

        if ((dirtyFlags & 0x3L) != 0) {
                // With a null user all seven strings stay null, so the picture adapter gets a null
                // URL and every text view gets null text.
                if (user != null) {
                    // read user.imageUrl
                    userImageUrl = user.getImageUrl();
                    // read user.fullName
                    userFullName = user.getFullName();
                    // read user.score
                    userScore = user.getScore();
                    // read user.address
                    userAddress = user.getAddress();
                    // read user.bio
                    userBio = user.getBio();
                    // read user.email
                    userEmail = user.getEmail();
                    // read user.phoneNumber
                    userPhoneNumber = user.getPhoneNumber();
                }
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {
            // Needs a non-null binding component; the constructor checks for this before any pass
            // can run.
            this.mBindingComponent.getBindingAdapters().setCircleImageUrl(this.mboundView1, userImageUrl);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, userFullName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, userScore);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, userAddress);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView5, userBio);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView6, userEmail);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView7, userPhoneNumber);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}

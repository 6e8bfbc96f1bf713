/*
 * Binds a layout whose only mapped view is a LinearLayout root, on top of
 * EditProfileHostActivityBinding. It keeps dirty flags like the other bindings, 0x1 from
 * onNavEditChanged and 0x2 from invalidateAll, but executeBindings writes nothing to views and
 * only clears them.
 */
package com.gardabex.selfservice.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.gardabex.selfservice.profile.nav_edit.ConfirmEmailReminderViewModel;

public class ProfileNavEditBindingImpl extends EditProfileHostActivityBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    private long mDirtyFlags = -1;
    @NonNull
    private final LinearLayout mboundView0;

    public ProfileNavEditBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // A single slot for the root, with no id lookups.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    private ProfileNavEditBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Declares one observable slot, which onFieldChange routes to onNavEditChanged.
        super(bindingComponent, root, 1
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Marks 0x2, so hasPendingBindings reports true until the next executeBindings.
            mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onNavEditChanged((ConfirmEmailReminderViewModel) object, fieldId);
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Id 257 is accepted and reported as set; any other id returns false.
        if (257 == variableId) {
            setNavEdit((ConfirmEmailReminderViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    private boolean onNavEditChanged(ConfirmEmailReminderViewModel navEdit, int fieldId) {
        // Only a whole-object change (fieldId 0) marks 0x1; any specific property id returns
        // false.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    public void setNavEdit(@Nullable ConfirmEmailReminderViewModel navEdit) {
    }

    @Override
    protected void executeBindings() {
        // Clears every bit, so hasPendingBindings returns false afterwards; no view is touched.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}

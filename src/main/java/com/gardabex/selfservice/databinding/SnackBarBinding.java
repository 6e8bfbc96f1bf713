/*
 * Binds a snack bar layout that has no variables and no observed fields. The constructor maps its
 * views, hands them to the superclass, clears the click area's binding tag and requests one
 * rebind. executeBindings has nothing to push and only clears the dirty flag, after which
 * hasPendingBindings reports false.
 */
package com.gardabex.selfservice.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class SnackBarBinding extends ProductCardBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // These four views are found by id rather than by binding tag, and they fill slots 1–4.
        // Slot 0 is the root.
        sViewsWithIds.put(com.gardabex.selfservice.R.id.popup, 1);
        sViewsWithIds.put(com.gardabex.selfservice.R.id.snack_bar_icon, 2);
        sViewsWithIds.put(com.gardabex.selfservice.R.id.snack_bar_message, 3);
        sViewsWithIds.put(com.gardabex.selfservice.R.id.snack_bar_close_button, 4);
    }
    private long mDirtyFlags = -1L;

    public SnackBarBinding(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private SnackBarBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observable local fields, so onFieldChange is never routed any change.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.TextView) bindings[4]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[3]
            );
        this.snackBarClickArea.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A single bit is enough because the one pass only clears it.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Reports true for every variable id without storing anything.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flag is the whole pass, which ends the rebind scheduled by
            // invalidateAll.
            mDirtyFlags = 0;
        }
    }
}

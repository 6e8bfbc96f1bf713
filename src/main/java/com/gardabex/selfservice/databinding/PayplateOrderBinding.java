/*
 * Gives typed access to a static payplate-order layout: a button, two images and two text views
 * found by id, with no variables or observed fields. Since nothing is bound, executeBindings only
 * clears the dirty flags, and hasPendingBindings stays true until that happens after
 * invalidateAll.
 */
package com.gardabex.selfservice.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.gardabex.selfservice.R;

public class PayplateOrderBinding extends com.gardabex.selfservice.databinding.OrderPayplateItemBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mRoot;

    static {
        // These five views are found by id in slots 1 to 5, and slot 0 is the root.
        sViewsWithIds.put(R.id.payplate_device_watermark, 1);
        sViewsWithIds.put(R.id.payplate_device_status, 2);
        sViewsWithIds.put(R.id.payplate_order_header, 3);
        sViewsWithIds.put(R.id.payplate_order_info, 4);
        sViewsWithIds.put(R.id.order_payplate_button, 5);
    }

    public PayplateOrderBinding(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull android.view.View root) {
        // Six slots: the root plus the five ids registered above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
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
    public void invalidateAll() {
        synchronized(this) {
                // Any non-zero value is enough here, because the only effect of the bit is to make
                // hasPendingBindings report pending work.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        // Clearing the flags is the whole pass, and it is what lets hasPendingBindings return
        // false afterwards.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    private PayplateOrderBinding(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
        // Zero observed fields; the slot views are handed to the superclass in its parameter
        // order.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[5]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            );
        // The root is kept here and its tag cleared, and the view is recorded as this binding's
        // root.
        this.mRoot = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mRoot.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With no observed fields, every change notification returns false.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns true for any variable id without storing the value.
        boolean variableSet = true;
            return variableSet;
    }
}

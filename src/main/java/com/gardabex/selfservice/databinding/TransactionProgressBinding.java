/*
 * Shows or hides a progress bar according to a TransactionItem.LoadingItem. setTransaction
 * registers the item as observable slot 0 and stores it in viewModel. onTransactionChanged marks
 * 0x1 for a whole-object change and 0x2 for property 134, and invalidateAll marks 0x4. Any of
 * these bits makes executeBindings read isLoading and pass the result to setVisibleOrGone on the
 * ProgressBar.
 */
package com.gardabex.selfservice.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class TransactionProgressBinding extends TransactionLoadingItemBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    private long mDirtyFlags = -1;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final ProgressBar mboundView1;

    public TransactionProgressBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Two slots, both located by binding tag: the LinearLayout root at 0 and the ProgressBar
        // at 1.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private TransactionProgressBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observable slot, used for the loading item.
        super(bindingComponent, root, 1
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (ProgressBar) bindings[1];
        this.mboundView1.setTag(null);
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
            // 0x4 falls inside the single 0x7 mask, so the first pass after construction updates
            // the progress bar.
            mDirtyFlags = 4;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onTransactionChanged((com.gardabex.selfservice.transactions.TransactionItem.LoadingItem) object, fieldId);
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (257 == variableId) {
            // Any id other than 257 returns false and leaves viewModel untouched.
            setTransaction((com.gardabex.selfservice.transactions.TransactionItem.LoadingItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    private boolean onTransactionChanged(com.gardabex.selfservice.transactions.TransactionItem.LoadingItem transaction, int fieldId) {
        // For example a notification for property 134 sets 0x2, which alone is enough to refresh
        // the progress bar; other property ids return false.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 134) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    public void setTransaction(@Nullable com.gardabex.selfservice.transactions.TransactionItem.LoadingItem transaction) {
        // The registration is switched first, so later changes on a replaced item no longer reach
        // onTransactionChanged.
        updateRegistration(0, transaction);
        this.viewModel = transaction;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(257);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and reset under the lock, so bits set while binding schedule another pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean isLoading = false;
        com.gardabex.selfservice.transactions.TransactionItem.LoadingItem transaction = viewModel;

        if ((dirtyFlags & 0x7L) != 0) {


                // A null item leaves isLoading false, so the progress bar is passed false.
                if (transaction != null) {
                    // read transaction.isLoading
                    isLoading = transaction.isLoading();
                }
        }
        if ((dirtyFlags & 0x7L) != 0) {

            com.gardabex.selfservice.util.binding.BindingUtilsKt.setVisibleOrGone(this.mboundView1, isLoading);
        }
    }
}

/*
 * Binds a month header row in the transactions list. A MonthHeaderItem is set as the view model,
 * observed in slot 0, and its month title is written into the title text view. A change to the
 * item, a change to property 148, or a full rebind each set a dirty bit. executeBindings clears
 * the flags under this object's lock and rewrites the title when any of those bits is set.
 */
package com.gardabex.selfservice.databinding;

import androidx.databinding.adapters.TextViewBindingAdapter;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.gardabex.selfservice.transactions.TransactionItem.MonthHeaderItem;

public class TransactionItemBinding extends TransactionTitleItemBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    private long mDirtyFlags = -1L;

    static {
        // There are no includes and no id lookups; mapBindings fills two slots, the container and
        // the title text.
        sIncludes = null;
        sViewsWithIds = null;
    }

    public TransactionItemBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private TransactionItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 0 is the LinearLayout root and slot 1 the title text view; one observer slot holds
        // the item.
        super(bindingComponent, root, 1, (android.widget.LinearLayout) bindings[0], (android.widget.TextView) bindings[1]);
        this.container.setTag(null);
        this.titleText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 4 is the full-rebind bit; it sits inside mask 7, so the title is rewritten.
            this.mDirtyFlags = (long) 4;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeItemViewModel((MonthHeaderItem) object, fieldId);
            default:
                return false;
        }
    }

    private boolean onChangeItemViewModel(MonthHeaderItem itemViewModel, int fieldId) {
        // Bit 1 marks the item itself changed and bit 2 marks property id 148; any other id
        // returns false and causes no rebind.
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 1L;
            }
            return true;
        } else if (fieldId != 148) {
            return false;
        } else {
            synchronized (this) {
                this.mDirtyFlags |= (long) 2;
            }
            return true;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (257 != variableId) {
            return false;
        }
        setItemViewModel((MonthHeaderItem) variable);
        return true;
    }

    public void setItemViewModel(MonthHeaderItem itemViewModel) {
        // Swaps the observed object in slot 0 and sets bit 1, so the next pass rewrites the title
        // even if the text is the same.
        updateRegistration(0, itemViewModel);
        this.viewModel = itemViewModel;
        synchronized (this) {
            this.mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(257);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        MonthHeaderItem itemViewModel = this.viewModel;
        String viewModelMonthTitle = null;
        // Mask 7 covers all three bits. Example: setting a null item sets bit 1, and 1 & 7 = 1, so
        // the getter is skipped and setText receives null in place of the previous title.
        if ((dirtyFlags & 7) != 0 && itemViewModel != null) {
            viewModelMonthTitle = itemViewModel.getMonthTitle();
        }
        if ((dirtyFlags & 7) != 0) {
            TextViewBindingAdapter.setText(this.titleText, viewModelMonthTitle);
        }
    }
}

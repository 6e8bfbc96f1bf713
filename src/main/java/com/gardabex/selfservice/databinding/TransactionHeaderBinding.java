/*
 * Formats the transactions_month_header string with a transaction item's label, shows it in the
 * single header TextView, and passes header clicks on to the item. The item is observed at slot 0.
 * A change to all properties sets bit 0x1, a change to field id 148 sets 0x2, setTransaction sets
 * 0x1, and invalidateAll sets 0x4. executeBindings reformats the text for any of these bits (mask
 * 0x7) but attaches the click listener only for 0x4. handleClick reads the stored item once and
 * calls onActionClick on it when one is set.
 */
package com.gardabex.selfservice.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.gardabex.selfservice.R;

public class TransactionHeaderBinding extends TransactionMonthTotalItemBinding implements com.gardabex.selfservice.generated.callback.ClickCallback.ClickHandler {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.TextView header;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback1;

    public TransactionHeaderBinding(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings collects 1 view: the root TextView, at slot 0.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    private TransactionHeaderBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // There is one observed field, the item at local field 0. The header is this binding's
        // only view, so the parent receives no view arguments.
        super(bindingComponent, root, 1
            );
        this.header = (android.widget.TextView) bindings[0];
        this.header.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new com.gardabex.selfservice.generated.callback.ClickCallback(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 alone reaches both blocks in executeBindings, because it lies inside mask
                // 0x7 and matches the listener check.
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
        if (257 == variableId) {
            setTransaction((com.gardabex.selfservice.transactions.TransactionItem.TransactionActionItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setTransaction(@Nullable com.gardabex.selfservice.transactions.TransactionItem.TransactionActionItem Transaction) {
        updateRegistration(0, Transaction);
        // The item is stored in mTotal, which is the field that executeBindings and handleClick
        // read.
        this.mTotal = Transaction;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(257);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeTransaction((com.gardabex.selfservice.transactions.TransactionItem.TransactionActionItem) object, fieldId);
        }
        return false;
    }
    /**
     * Field id 0 means all properties changed, and 148 is one specific property. Both lead to a
     * text refresh, since bits 0x1 and 0x2 fall in mask 0x7. Any other id returns false and causes
     * no rebind.
     */
    private boolean onChangeTransaction(com.gardabex.selfservice.transactions.TransactionItem.TransactionActionItem Transaction, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 148) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String localizedString = null;
        com.gardabex.selfservice.transactions.TransactionItem.TransactionActionItem Transaction = this.mTotal;
        java.lang.String TransactionLabel = null;

        // For example, if only bit 0x2 is set (field 148 changed), mask 0x7 matches, so the label
        // is read again and the text reformatted. The 0x4 block is skipped, so the listener is not
        // attached again.
        if ((dirtyFlags & 0x7L) != 0) {



                if (Transaction != null) {
                    // read Transaction.label
                    TransactionLabel = Transaction.getLabel();
                }


                // read header.getResources().getString(R.string.transactions_month_header, Transaction.label)
                localizedString = header.getResources().getString(R.string.transactions_month_header, TransactionLabel);
        }
        if ((dirtyFlags & 0x4L) != 0) {

            // The listener is attached on the first pass and after invalidateAll, not on every
            // item change.
            this.header.setOnClickListener(mCallback1);
        }
        if ((dirtyFlags & 0x7L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.header, localizedString);
        }
    }
    // callback impls
    @Override
    public final void handleClick(int sourceId, android.view.View view) {
        // localize variables for thread safety
        // total
        com.gardabex.selfservice.transactions.TransactionItem.TransactionActionItem total = this.mTotal;
        // total != null
        boolean totalNotNull = false;



        // The local copy keeps the null check and the call on one reference. With no item set, a
        // click is ignored.
        totalNotNull = (total) != (null);
        if (totalNotNull) {

            total.onActionClick();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): Total
        flag 1 (0x2L): label
        flag 2 (0x4L): null
    flag mapping end*/

}

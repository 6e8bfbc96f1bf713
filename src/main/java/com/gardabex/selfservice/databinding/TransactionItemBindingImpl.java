/*
 * Binds one transaction row to a TransactionRowItem: five text views, an icon, and a click on the
 * whole row forwarded to the item. The item is observed in slot 0, and each property-change id it
 * reports maps to one bit in mDirtyFlags. executeBindings re-reads and re-sets only the properties
 * whose own bit is set, or when the whole-item bit 0x1 or the initial-bind bit 0x80 is set. Row
 * clicks pass through ClickCallback to handleClick, which calls onClick on the current item.
 */
package com.gardabex.selfservice.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.gardabex.selfservice.R;

import androidx.databinding.adapters.TextViewBindingAdapter;

public class TransactionItemBindingImpl extends TransactionItemViewBinding implements com.gardabex.selfservice.generated.callback.ClickCallback.ClickHandler {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The guideline and divider carry no binding expressions; they are located by id into
        // slots 7 and 8 and handed to the superclass constructor.
        sViewsWithIds.put(R.id.guideline, 7);
        sViewsWithIds.put(R.id.activity_card_divider_line, 8);
    }

    // views
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    private final android.widget.TextView dateTimeView;

    // listeners
    private final android.view.View.OnClickListener clickListener;

    /**
     * Guarded by this object's monitor; setViewModel and change callbacks OR bits in, and
     * executeBindings swaps the value to zero.
     */
    private long mDirtyFlags = -1L;


    public TransactionItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // 9 slots: 0 is the root layout, 1 to 6 are the views with expressions, and 7 and 8 are
        // the id-only views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    private TransactionItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the single observed slot, filled by setViewModel.
        super(bindingComponent, root, 1
                , (android.widget.TextView) bindings[3]
                , (android.view.View) bindings[8]
                , (android.widget.TextView) bindings[1]
                , (android.widget.TextView) bindings[2]
                , (androidx.constraintlayout.widget.Guideline) bindings[7]
                , (android.widget.TextView) bindings[6]
                , (android.widget.ImageView) bindings[4]
        );
        this.titleView.setTag(null);
        this.subtitleView.setTag(null);
        this.timeView.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.dateTimeView = (android.widget.TextView) bindings[5];
        this.dateTimeView.setTag(null);
        this.amountView.setTag(null);
        this.iconView.setTag(null);
        setRootTag(root);
        // listeners
        clickListener = new com.gardabex.selfservice.generated.callback.ClickCallback(this, 1);
        // Schedules the first pass with only 0x80 set, which writes every view and attaches the
        // row click listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x80 lies in every mask used by executeBindings, so an invalidation rewrites all six
            // views and the click listener.
            mDirtyFlags = 0x80L;
        }
        requestRebind();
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
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (257 == variableId) {
            setViewModel((com.gardabex.selfservice.transactions.TransactionItem.TransactionRowItem) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(com.gardabex.selfservice.transactions.TransactionItem.TransactionRowItem ViewModel) {
        // Moves observation in slot 0 to the new item, so a replaced row item stops triggering
        // rebinds of this view.
        updateRegistration(0, ViewModel);
        // handleClick and executeBindings both read mTransactionItem, which is written only here.
        this.mTransactionItem = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(257);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeViewModel((com.gardabex.selfservice.transactions.TransactionItem.TransactionRowItem) object, fieldId);
        }
        return false;
    }

    private boolean onChangeViewModel(com.gardabex.selfservice.transactions.TransactionItem.TransactionRowItem ViewModel, int fieldId) {
        // Id 0 means the whole item changed and sets 0x1, which every inner mask contains. For
        // example, id 163 sets 0x4, which matches only mask 0x85, so only operatorName is re-read
        // and written to timeView.
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            case 78:
                synchronized (this) {
                    mDirtyFlags |= 0x2L;
                }
                return true;
            case 163:
                synchronized (this) {
                    mDirtyFlags |= 0x4L;
                }
                return true;
            case 110:
                synchronized (this) {
                    mDirtyFlags |= 0x8L;
                }
                return true;
            case 109:
                synchronized (this) {
                    mDirtyFlags |= 0x10L;
                }
                return true;
            case 74:
                synchronized (this) {
                    mDirtyFlags |= 0x20L;
                }
                return true;
            case 195:
                synchronized (this) {
                    mDirtyFlags |= 0x40L;
                }
                return true;
        }
        // Unlisted field ids return false, so the base class schedules no rebind for them.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelIdentificationName = null;
        java.lang.String viewModelPrice = null;
        int viewModelIconRes = 0;
        java.lang.String viewModelOperatorName = null;
        java.lang.String viewModelDateTimeText = null;
        com.gardabex.selfservice.transactions.TransactionItem.TransactionRowItem viewModel = this.mTransactionItem;
        java.lang.String viewModelDescription = null;

        // 0xff covers every bit; each inner mask combines 0x1, one property bit and 0x80.
        if ((dirtyFlags & 0xffL) != 0) {


            if ((dirtyFlags & 0x89L) != 0) {


                // With a null item the strings stay null and the icon resource stays 0, and those
                // values are still written to the views below.
                if (viewModel != null) {
                    // read viewModel.identificationName
                    viewModelIdentificationName = viewModel.getIdentificationName();
                }
            }
            if ((dirtyFlags & 0x85L) != 0) {


                if (viewModel != null) {
                    // read viewModel.operatorName
                    viewModelOperatorName = viewModel.getOperatorName();
                }
            }
            if ((dirtyFlags & 0x91L) != 0) {


                if (viewModel != null) {
                    // read viewModel.iconRes
                    viewModelIconRes = viewModel.getIconRes();
                }
            }
            if ((dirtyFlags & 0x83L) != 0) {


                if (viewModel != null) {
                    // read viewModel.description
                    viewModelDescription = viewModel.getDescription();
                }
            }
            if ((dirtyFlags & 0xa1L) != 0) {


                if (viewModel != null) {
                    // read viewModel.dateTimeText
                    viewModelDateTimeText = viewModel.getDateTimeText();
                }
            }
            if ((dirtyFlags & 0xc1L) != 0) {


                if (viewModel != null) {
                    // read viewModel.price
                    viewModelPrice = viewModel.getPrice();
                }
            }
        }
        if ((dirtyFlags & 0x89L) != 0) {

            // The property and view names do not line up: identificationName goes to titleView and
            // operatorName to timeView.
            TextViewBindingAdapter.setText(this.titleView, viewModelIdentificationName);
        }
        if ((dirtyFlags & 0x83L) != 0) {

            TextViewBindingAdapter.setText(this.subtitleView, viewModelDescription);
        }
        if ((dirtyFlags & 0x85L) != 0) {

            TextViewBindingAdapter.setText(this.timeView, viewModelOperatorName);
        }
        if ((dirtyFlags & 0x80L) != 0) {

            // The row listener is attached only on the initial pass; later rebinds leave it in
            // place.
            this.rootLayout.setOnClickListener(this.clickListener);
        }
        if ((dirtyFlags & 0xa1L) != 0) {

            TextViewBindingAdapter.setText(this.dateTimeView, viewModelDateTimeText);
        }
        if ((dirtyFlags & 0xc1L) != 0) {

            TextViewBindingAdapter.setText(this.amountView, viewModelPrice);
        }
        if ((dirtyFlags & 0x91L) != 0) {

            // The icon resource, 0 when no item is set, is passed to setImageResourceInset as is.
            com.gardabex.selfservice.util.binding.BindingUtilsKt.setImageResourceInset(this.iconView, viewModelIconRes, null, null);
        }
    }

    @Override
    public final void handleClick(int sourceId, android.view.View callbackArg_0) {
        // localize variables for thread safety
        com.gardabex.selfservice.transactions.TransactionItem.TransactionRowItem viewModel = this.mTransactionItem;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;


        viewModelJavaLangObjectNull = (viewModel) != (null);
        // A click with no item set does nothing; sourceId is ignored because the root layout is
        // the only view wired to this callback.
        if (viewModelJavaLangObjectNull) {


            // viewModel != null
            viewModel.onClick();
        }
    }
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): viewModel.description
        flag 2 (0x4L): viewModel.operatorName
        flag 3 (0x8L): viewModel.identificationName
        flag 4 (0x10L): viewModel.iconRes
        flag 5 (0x20L): viewModel.dateTimeText
        flag 6 (0x40L): viewModel.price
        flag 7 (0x80L): initial binding
    flag mapping end*/
}

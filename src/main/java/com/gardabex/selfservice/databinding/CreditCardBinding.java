/*
 * Binds the credit card screen. It forwards one click listener to both the submit button and the
 * header's navigation, passes the card model into the included card view, and configures the
 * header with a fixed back icon and title. Dirty bits are 1 for a card-view change, 2 for a header
 * change, 4 for the card, 8 for the listener and 16 for a full refresh. The included bindings' own
 * pending work is flushed at the end of every pass through executeBindingsOn.
 */
package com.gardabex.selfservice.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.gardabex.selfservice.R;
import com.gardabex.selfservice.util.views.TransparentLoadingView;

public class CreditCardBinding extends CreditCardBaseBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slot layout: 0 is the root, 1 the submit button, 2 and 3 the included header and card
        // view (both included under root index 0), and 4 the loading overlay found by id.
        sIncludes = new ViewDataBinding.IncludedLayouts(5);
        sIncludes.setIncludes(0, new String[]{"top_bar_layout", "credit_card_view"}, new int[]{2, 3}, new int[]{com.gardabex.selfservice.R.layout.top_bar_layout, com.gardabex.selfservice.R.layout.credit_card_view});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.loading_overlay, 4);
    }
    // views
    @NonNull
    private final ConstraintLayout rootLayout;

    // each bit marks a binding that still has to be executed; -1 marks all
    private long mDirtyFlags = -1L;

    public CreditCardBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private CreditCardBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 2 matches the two included bindings, which are reported back as local
        // fields 0 and 1 in onFieldChange.
        super(bindingComponent, root, 2
            , (Button) bindings[1]
            , (HeaderBinding) bindings[2]
            , (CreditCardViewBinding) bindings[3]
            , (TransparentLoadingView) bindings[4]
            );
        this.submitButton.setTag(null);
        // Registering the included bindings lets their changes reach onFieldChange and lets the
        // included layouts bind as part of this one.
        setContainedBinding(this.topBar);
        setContainedBinding(this.creditCardView);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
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
        // Pending work in either included layout counts as pending here, because this binding is
        // what flushes them.
        if (this.topBar.hasPendingBindings()) {
            return true;
        }
        if (this.creditCardView.hasPendingBindings()) {
            return true;
        }
        return false;
    }
    @Override
    public void invalidateAll() {
        synchronized (this) {
                // Bit 16 selects every branch in executeBindings; the included bindings are
                // invalidated as well so they redraw too.
                mDirtyFlags = 16L;
        }
        this.topBar.invalidateAll();
        this.creditCardView.invalidateAll();
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Local field 0 is treated as the card view and 1 as the header; only their
                // fieldId 0 changes are acted on.
                return onCreditCardViewChanged((CreditCardViewBinding) object, fieldId);
            case 1 :
                return onTopBarChanged((HeaderBinding) object, fieldId);
        }
        return false;
    }
    private boolean onCreditCardViewChanged(CreditCardViewBinding CreditCardView, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        // Returning true after setting the bit tells the base class the change
                        // matters, so a rebind follows.
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onTopBarChanged(HeaderBinding TopBar, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Included bindings need the same owner to observe lifecycle-aware data themselves.
        this.topBar.setLifecycleOwner(lifecycleOwner);
        this.creditCardView.setLifecycleOwner(lifecycleOwner);
    }
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Variable 58 also reaches the header as its navigation listener; other IDs return false.
        if (124 == variableId) {
            setCreditCard((com.gardabex.selfservice.devices.creditcard.CreditCardItemModel) variable);
        }
        else if (58 == variableId) {
            setClickListener((android.view.View.OnClickListener) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setClickListener(@Nullable android.view.View.OnClickListener ClickListener) {
        this.mClickListener = ClickListener;
        synchronized (this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(58);
        super.requestRebind();
    }
    @Override
    public void setCreditCard(@Nullable com.gardabex.selfservice.devices.creditcard.CreditCardItemModel CreditCard) {
        this.mCreditCard = CreditCard;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(124);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.gardabex.selfservice.devices.creditcard.CreditCardItemModel creditCard = this.mCreditCard;
        android.view.View.OnClickListener clickListener = this.mClickListener;
        // 0x18 is the listener bit or bit 16. The same listener handles both the submit button and
        // the header's back navigation, so callers must tell the two apart by the clicked view.
        if ((dirtyFlags & 0x18L) != 0) {
            this.submitButton.setOnClickListener((android.view.View.OnClickListener)clickListener);
            this.topBar.setNavigationListener((android.view.View.OnClickListener)clickListener);
        }
        // Header icon, visibility and title are constants, so they are written only on a full
        // refresh (0x10).
        if ((dirtyFlags & 0x10L) != 0) {
            this.topBar.setIcon(androidx.appcompat.content.res.AppCompatResources.getDrawable(getRoot().getContext(),com.gardabex.selfservice.R.drawable.ic_back));
            this.topBar.setShowNavigation(true);
            this.topBar.setTitle(getRoot().getResources().getString(R.string.credit_card_toolbar_title));
        }
        // A null card is passed through unchanged to the included card view.
        if ((dirtyFlags & 0x14L) != 0) {
            this.creditCardView.setCreditCard(creditCard);
        }
        // The header setters above only mark the header dirty; running its bindings here applies
        // them in this same pass.
        ViewDataBinding.executeBindingsOn(this.topBar);
        ViewDataBinding.executeBindingsOn(this.creditCardView);
    }
}

/*
 * Binds the credit-card web screen. The static tables tell mapBindings which slot each view lands
 * in, and the constructor casts those slots into fields and the nested header binding. State lives
 * in mDirtyFlags under this object's lock: onFieldChange and invalidateAll set bits,
 * executeBindings snapshots and clears them, and hasPendingBindings also asks the nested toolbar.
 * Bit 1 marks a header change and bit 2 a full rebind; only bit 2 drives the toolbar setup.
 */
package com.gardabex.selfservice.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.gardabex.selfservice.R;

public class CreditCardWebBinding extends AbstractWebViewBinding {

    /**
     * Slot 1, the root ConstraintLayout, includes top_bar_layout, whose binding lands in slot 2;
     * the array has four slots in all.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps the web view's id to slot 3, which the private constructor passes up as the WebView.
     */
    private static final SparseIntArray sViewsWithIds;
    /**
     * Starts at -1 with every bit set, so the binding counts as pending until the constructor's
     * invalidateAll replaces it with 2.
     */
    private long mDirtyFlags = -1L;
    private final ConstraintLayout mRoot;
    private final FrameLayout mWebContainer;

    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(4);
        sIncludes.setIncludes(1, new String[]{"top_bar_layout"}, new int[]{2}, new int[]{R.layout.top_bar_layout});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.credit_card_web_view, 3);
    }

    public CreditCardWebBinding(DataBindingComponent bindingComponent, View root) {
        // mapBindings fills a four-slot array from the root view and the two static tables; the
        // private constructor then reads slots 0 to 3.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private CreditCardWebBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 3 is the web view and slot 2 the included header. Slot 0 is the FrameLayout and
        // slot 1 the ConstraintLayout; clearing their tags and calling setRootTag mark the views
        // as bound, and setContainedBinding attaches the header to this binding.
        super(bindingComponent, root, 1, (android.webkit.WebView) bindings[3], (HeaderBinding) bindings[2]);
        this.mWebContainer = (FrameLayout) bindings[0];
        this.mWebContainer.setTag(null);
        this.mRoot = (ConstraintLayout) bindings[1];
        this.mRoot.setTag(null);
        setContainedBinding(this.toolbar);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
        }
        if (this.toolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces any pending bits with 2, the full-rebind bit, so executeBindings reapplies
            // the toolbar icon and navigation.
            this.mDirtyFlags = (long) 2;
        }
        // Invalidating the included header as well makes its own bindings rerun together with this
        // full rebind.
        this.toolbar.invalidateAll();
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeTopBarViewModel((HeaderBinding) object, fieldId);
            default:
                return false;
        }
    }

    private boolean onChangeTopBarViewModel(HeaderBinding topBarViewModel, int fieldId) {
        // Only field id 0 sets bit 1 and returns true; any other id returns false and requests no
        // rebind.
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.toolbar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Reports every variable id as handled without storing anything.
        return true;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Taking the snapshot and zeroing the flags under one lock means a change flagged while
        // the views update stays pending for the next pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        // With bit 2 set, as after invalidateAll, the back icon and navigation are applied; a
        // header-only change (bit 1) skips this block.
        if ((2 & dirtyFlags) != 0) {
            this.toolbar.setIcon(androidx.appcompat.content.res.AppCompatResources.getDrawable(getRoot().getContext(), R.drawable.ic_back));
            this.toolbar.setShowNavigation(Boolean.TRUE);
        }
        // Runs the header's own pending bindings on every pass, whatever the flags.
        ViewDataBinding.executeBindingsOn(this.toolbar);
    }
}

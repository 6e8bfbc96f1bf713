/*
 * Fills a layout of text and image views from a ProductStatusUnitItem: the name goes to the title,
 * two image resources go to two icons, and a text resource and its colour go to the value text.
 * The item is not registered for change notifications: the field count is zero and onFieldChange
 * always returns false. The views therefore update only when setStatus is called again or
 * invalidateAll runs. Either call sets a bit inside mask 0x3, and executeBindings then reads all
 * five getters once and pushes every value in a single pass. The guide and divider are looked up
 * but never receive values.
 */
package com.gardabex.selfservice.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class ProductStatusUnitItemBindingImpl extends ProductStatusUnitItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Views that have ids but no bound values get fixed slots in the array that mapBindings
        // fills: the guide at 5 and the divider at 6. The constructor can then cast them directly.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.gardabex.selfservice.R.id.top_guide, 5);
        sViewsWithIds.put(com.gardabex.selfservice.R.id.divider, 6);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public ProductStatusUnitItemBindingImpl(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 7 is the array size: the root layout at slot 0, the four bound views at slots 1 to 4,
        // and the guide and divider at 5 and 6.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ProductStatusUnitItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // No observed fields, because the item is held as a plain reference rather than
        // registered.
        super(bindingComponent, root, 0
            , (android.view.View) bindings[6]
            , (android.widget.TextView) bindings[3]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[4]
            , (androidx.constraintlayout.widget.Guideline) bindings[5]
            , (android.widget.ImageView) bindings[1]
            );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        // The guide and divider are absent from this list because they carry no bound values.
        this.titleText.setTag(null);
        this.statusIcon.setTag(null);
        this.valueText.setTag(null);
        this.chevron.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 falls inside mask 0x3, so the first pass runs even with no item set. Every
                // view then gets null or 0 values.
                mDirtyFlags = 0x2L;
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
        // Only id 257 maps to the item. A value of another type under that id fails the cast with
        // ClassCastException.
        if (257 == variableId) {
            setStatus((com.gardabex.selfservice.discover.helpers.ProductStatusUnitItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setStatus(@Nullable com.gardabex.selfservice.discover.helpers.ProductStatusUnitItem Status) {
        // No updateRegistration happens here, so changes made inside the item after it is set are
        // not seen. Call setStatus again to refresh the views.
        this.mStatus = Status;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(257);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // These defaults are applied when Status is null. The title and text resource become null,
        // the three resource ids become 0, and the helpers receive those values unchanged.
        java.lang.Integer statusTextResId = null;
        int statusTextColorResId = 0;
        int statusIconResId = 0;
        java.lang.String statusTvTitle = null;
        int typeIconResId = 0;
        com.gardabex.selfservice.discover.helpers.ProductStatusUnitItem Status = this.mStatus;

        // Mask 0x3 covers both the item bit and the invalidate bit, so either one makes every
        // value be read and applied; there is no partial update. For example, setStatus(item) sets
        // 0x1, then 0x1 & 0x3 is nonzero, all five getters run, and the title shows the item's
        // name.
        if ((dirtyFlags & 0x3L) != 0) {
                if (Status != null) {
                    // read Status.statusTextResId
                    statusTextResId = Status.getStatusTextResId();
                    // read Status.statusTextColorResId
                    statusTextColorResId = Status.getStatusTextColorResId();
                    // read Status.statusIconResId
                    statusIconResId = Status.getStatusIconResId();
                    // read Status.name
                    statusTvTitle = Status.getName();
                    // read Status.typeIconResId
                    typeIconResId = Status.getTypeIconResId();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, statusTvTitle);
            com.gardabex.selfservice.util.binding.BindingUtilsKt.setImageResourceInset(this.statusIcon, statusIconResId, null, null);
            // The colour is set before the text resource. Both receive whatever was read above,
            // including 0 and null when no item is set.
            com.gardabex.selfservice.util.binding.BindingUtilsKt.setTextColorRes(this.valueText, statusTextColorResId);
            com.gardabex.selfservice.util.binding.BindingUtilsKt.setTextResource(this.valueText, statusTextResId);
            com.gardabex.selfservice.util.binding.BindingUtilsKt.setImageResourceInset(this.chevron, typeIconResId, null, null);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): Status
        flag 1 (0x2L): null
    flag mapping end*/

}

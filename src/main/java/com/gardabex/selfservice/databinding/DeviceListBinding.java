/*
 * Binds one product group, held in the inherited mDevice field, to a row with an icon and a nested
 * RecyclerView of that group's product items. setViewModel and invalidateAll set bits in
 * mDirtyFlags and ask for a rebind. executeBindings later takes and clears those bits under the
 * lock, then pushes only the matching values into the views. Bit 0x1 means a new group was set,
 * and bit 0x2 means a full redraw that also runs the one-time list setup.
 */
package com.gardabex.selfservice.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.gardabex.selfservice.R;
import com.gardabex.selfservice.devices.gardabex.GardaBexInitiateOrderViewModel;
import com.gardabex.selfservice.util.binding.BindingUtilsKt;

import java.util.List;

public class DeviceListBinding extends DeviceBaseBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final android.widget.LinearLayout root;
    @NonNull
    private final android.widget.ImageView image;
    @NonNull
    private final androidx.recyclerview.widget.RecyclerView list;

    public DeviceListBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills a three-slot array from the layout's tagged views: slot 0 is the
        // LinearLayout root, 1 the icon and 2 the list, which the private constructor casts in
        // that order.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private DeviceListBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root, Object[] bindings) {
        super(bindingComponent, root, 0
        );
        this.root = (android.widget.LinearLayout) bindings[0];
        this.root.setTag(null);
        this.image = (android.widget.ImageView) bindings[1];
        this.image.setTag(null);
        this.list = (androidx.recyclerview.widget.RecyclerView) bindings[2];
        this.list.setTag(null);
        setRootTag(root);
        // Sets mDirtyFlags to 0x2, so the first pass runs both the image and list branch (mask
        // 0x3) and the nested-scrolling branch.
        invalidateAll();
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
                // Plain assignment rather than OR: a pending 0x1 bit can be dropped because 0x2
                // alone already satisfies both masks in executeBindings.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // Only variable id 199 is accepted; any other id returns false so the caller knows the
            // variable does not belong to this layout.
            if (199 == variableId) {
                setViewModel((GardaBexInitiateOrderViewModel.ProductGroup) variable);
            }
            else {
                variableSet = false;
            }
            return variableSet;
    }

    public void setViewModel(@Nullable GardaBexInitiateOrderViewModel.ProductGroup Device) {
        this.mDevice = Device;
        synchronized(this) {
            // Bit 0x1 reaches the image and adapter branch but not the nested-scrolling setup,
            // which does not depend on the group.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(199);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing under the lock means a setViewModel that arrives during this
            // pass sets fresh bits and gets its own pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        // device.image
        int deviceImage = 0;
        // device.items
        List deviceItems = null;
        // device
        GardaBexInitiateOrderViewModel.ProductGroup device = mDevice;

        if ((dirtyFlags & 0x3L) != 0) {
                // With a null group the icon stays 0 and the items stay null, so both views are
                // reset rather than keeping the previous group's content.
                if (device != null) {
                    // read device.items
                    deviceItems = device.getProductItems();
                    // read device.image
                    deviceImage = device.getCategoryIcon();
                }

                BindingUtilsKt.setImageResourceInset(this.image, deviceImage, -this.image.getResources().getDimensionPixelOffset(R.dimen.keyline_1_5), -this.image.getResources().getDimensionPixelOffset(R.dimen.keyline_1_5));
                me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapters.setAdapter(this.list, GardaBexInitiateOrderViewModel.ProductGroup.productBinding, deviceItems, null, null, null, null);
        }
        if ((dirtyFlags & 0x2L) != 0) {
            // api target 21
            if (getBuildSdkInt() >= 21) {
                // Runs only in a full-redraw pass (bit 0x2), since the value never depends on the
                // group.
                this.list.setNestedScrollingEnabled(false);
            }
        }
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}

/*
 * Keeps a Product and a two-bit dirty state for one root TextView. setDeviceModel or setVariable
 * stores the product and requests a rebind, and executeBindings applies whichever values the set
 * bits call for.
 */
package com.gardabex.selfservice.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.gardabex.selfservice.devices.gardabex.GardaBexInitiateOrderViewModel.Product;
import com.gardabex.selfservice.util.binding.BindingUtilsKt;

/**
 * Binds one TextView to a Product. The device supplies the title and enabled state, and the
 * compound drawable setup runs only on a full rebind.
 */
public class SingleTextBinding extends InitiateOrderProductItemBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;

    // views
    private final TextView mboundView0;
    /**
     * Bit 0x1 means a new product was set and 0x2 means a full invalidation. -1 marks all bits
     * until the constructor's invalidateAll sets the flags to 2.
     */
    private long m_dirtyFlags = -1L;

    public SingleTextBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return m_dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            m_dirtyFlags = 2;
        }
        requestRebind();
    }

    private SingleTextBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);

        this.mboundView0 = (TextView) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Only id 198 is taken, and its value must be a Product or the cast throws. Other ids return
     * false.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (198 == variableId) {
            setDeviceModel((Product) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }
    /**
     * No updateRegistration call is made, so changes inside the Product are not observed. The view
     * updates when a product is set again or the binding is invalidated.
     */
    public void setDeviceModel(Product DeviceModel) {

        this.device = DeviceModel;
        synchronized(this) {
            m_dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(198);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = m_dirtyFlags;
            m_dirtyFlags = 0;
        }
        Product deviceModel = device;
        // device.title
        CharSequence DeviceTitle2 = null;
        // device.allowsGardaBex
        boolean deviceEnabled = false;

        // Mask 0x3 fires on either bit. After setDeviceModel the flags are 0x1, so 0x1 & 0x3 is
        // nonzero and the title and enabled state are reapplied, while 0x1 & 0x2 is zero and the
        // drawable call below is skipped. A null product gives a disabled view with null text.
        if ((dirtyFlags & 0x3L) != 0) {

            if (deviceModel != null) {
                DeviceTitle2 = deviceModel.getTitle();
                deviceEnabled = deviceModel.getAllowsGardaBex();
            }
        }

        if ((dirtyFlags & 0x3L) != 0) {

            this.mboundView0.setEnabled(deviceEnabled);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView0, DeviceTitle2);
        }
        if ((dirtyFlags & 0x2L) != 0) {

            BindingUtilsKt.setTintedCompoundDrawables(this.mboundView0, 0x30, null);
        }
    }
}

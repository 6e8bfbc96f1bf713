/*
 * Abstract binding base that adds only a protected ProductGroup slot, mDevice, for subclasses to
 * bind; its constructor passes straight through to ViewDataBinding.
 */
package com.gardabex.selfservice.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.gardabex.selfservice.devices.gardabex.GardaBexInitiateOrderViewModel.ProductGroup;

public abstract class DeviceBaseBinding extends ViewDataBinding {
    protected ProductGroup mDevice;

    protected DeviceBaseBinding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }
}

package com.gardabex.selfservice.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.gardabex.selfservice.devices.gardabex.GardaBexInitiateOrderViewModel.Product;

/**
 * Base for bindings whose variable is a Product held in device. It adds no views of its own.
 */
public abstract class InitiateOrderProductItemBinding extends ViewDataBinding {

    // variables
    protected Product device;


    protected InitiateOrderProductItemBinding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }

}

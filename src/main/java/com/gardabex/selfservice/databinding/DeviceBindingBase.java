package com.gardabex.selfservice.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Base for the device screen binding: exposes the included toolbar header and holds the
 * GardabexDevice variable.
 */
public abstract class DeviceBindingBase extends ViewDataBinding {

    // views
    @NonNull
    public final com.gardabex.selfservice.databinding.HeaderBinding header;

    // variables
    protected com.gardabex.selfservice.devices.gardabex.GardabexDevice viewModel;

    protected DeviceBindingBase(Object _bindingComponent, View _root, int _localFieldCount, HeaderBinding header) {
        super(_bindingComponent, _root, _localFieldCount);
        this.header = header;
    }

}

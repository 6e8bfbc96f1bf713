/*
 * Abstract data binding for a layout made of a FrameLayout content area and an included header
 * binding. A subclass passes both views to the constructor, which stores them after the base
 * ViewDataBinding setup. The class also declares mViewModel as the slot for a
 * GardaBexOrderEditViewModel.
 */
package com.gardabex.selfservice.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.gardabex.selfservice.devices.gardabex.GardaBexOrderEditViewModel;

public abstract class ContentFrameBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.FrameLayout contentFrame;
    @NonNull
    public final com.gardabex.selfservice.databinding.HeaderBinding topBar;
    protected GardaBexOrderEditViewModel mViewModel;

    protected ContentFrameBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.FrameLayout contentFrame
        , com.gardabex.selfservice.databinding.HeaderBinding topBar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.contentFrame = contentFrame;
        this.topBar = topBar;
    }
}

/*
 * Base for a layout with a transparent loading overlay and an included header, whose
 * BizzOrderViewModel variable a subclass binds.
 */
package com.gardabex.selfservice.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;

import com.gardabex.selfservice.devices.gardabex.order.BizzOrderViewModel;
import com.gardabex.selfservice.util.views.TransparentLoadingView;

public abstract class LoadingFragmentBinding extends ViewDataBinding {

    public final TransparentLoadingView loadingView;
    public final HeaderBinding topBar;
    // variables
    protected BizzOrderViewModel orderLayoutModel;


    /**
     * fragmentContainer is accepted but not kept. includedToolbar is stored as topBar, a nested
     * HeaderBinding.
     */
    protected LoadingFragmentBinding(Object bindingComponent, View root, int localFieldCount, TransparentLoadingView loadingView, FragmentContainerView fragmentContainer, HeaderBinding includedToolbar) {
        super(bindingComponent, root, localFieldCount);
        this.loadingView = loadingView;
        this.topBar = includedToolbar;
    }

}

/*
 * A base binding for a layout with an icon and a label. It exposes both views as public fields and
 * holds the ExpandableHeaderItem that a subclass binds into them.
 */
package com.gardabex.selfservice.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.gardabex.selfservice.devices.gardabex.GardaBexInitiateOrderViewModel;

public abstract class DeviceIconBinding extends ViewDataBinding  {

    public final ImageView icon;
    public final TextView label;

    protected GardaBexInitiateOrderViewModel.ExpandableHeaderItem mDeviceViewModel;

    protected DeviceIconBinding(Object bindingComponent, View root, int localFieldCount
        , ImageView Icon
        , TextView Label
    ) {
        super(bindingComponent, root, localFieldCount);
        this.icon = Icon;
        this.label = Label;
    }

}

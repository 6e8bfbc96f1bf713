/*
 * Declares typed fields for the views of the view_device_item layout and provides the static
 * inflate calls that create a binding for it. Callers inflate through either overload, then pass
 * an IdentificationListItem to setDeviceModel, which a concrete subclass implements to fill the
 * views.
 */
package com.gardabex.selfservice.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.gardabex.selfservice.R;
import com.gardabex.selfservice.util.viewmodels.IdentificationListItem;

public abstract class DeviceItemBinding extends ViewDataBinding {

    public final TextView nameText;
    public final TextView statusText;
    public final TextView detailText;
    public final ImageView leftIcon;
    public final TextView valueText;
    public final ImageView rightIcon;
    // variables
    protected IdentificationListItem deviceModel;


    /**
     * Arguments are positional and some are renamed when stored: detailsText becomes detailText,
     * iconView becomes leftIcon and linkView becomes rightIcon. The underLine view is accepted but
     * not kept in a field.
     */
    protected DeviceItemBinding(Object bindingComponent, View root, int localFieldCount, TextView nameText, TextView statusText, TextView detailsText, ImageView iconView, TextView valueText, ImageView linkView, View underLine) {
        super(bindingComponent, root, localFieldCount);
        this.nameText = nameText;
        this.statusText = statusText;
        this.detailText = detailsText;
        this.leftIcon = iconView;
        this.valueText = valueText;
        this.rightIcon = linkView;
    }

    /**
     * Delegates to the four-argument overload, passing DataBindingUtil's default component.
     */
    public static DeviceItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return DeviceItemBinding.inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * inflateInternal inflates view_device_item into root and attaches it only when attachToRoot
     * is true. The cast assumes that layout produces a DeviceItemBinding subclass.
     */
    @Deprecated
    public static DeviceItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object bindingComponent) {
        return (DeviceItemBinding) ViewDataBinding.inflateInternal(inflater, R.layout.view_device_item, root, attachToRoot, bindingComponent);
    }
    public abstract void setDeviceModel(IdentificationListItem deviceModel);

}

/*
 * Binds the order_payplate_item layout and exposes its pay button; the other views are accepted by
 * the constructor but not kept. The static inflate methods inflate the layout and return its
 * binding.
 */
package com.gardabex.selfservice.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.gardabex.selfservice.R;

public abstract class OrderPayplateItemBinding extends ViewDataBinding {
    /**
     * The only view reference this class keeps, for callers that attach a click handler.
     */
    public final Button payButton;

    protected OrderPayplateItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
        Button payButton, ImageView orderImage, ImageView payplateLogo, TextView payplateSubtitle,
        TextView payplateTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.payButton = payButton;
    }

    /**
     * Uses the default data binding component, then delegates to the four-argument overload.
     */
    public static OrderPayplateItemBinding inflate(LayoutInflater inflater,
        ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Marked deprecated; callers are expected to use the three-argument form.
     */
    @Deprecated
    public static OrderPayplateItemBinding inflate(LayoutInflater inflater,
        ViewGroup root, boolean attachToRoot, Object component) {
        // When attachToRoot is true, the inflated view is added to root; the returned binding
        // wraps the layout's root view.
        return ViewDataBinding.<OrderPayplateItemBinding>inflateInternal(inflater, R.layout.order_payplate_item, root, attachToRoot, component);
    }
}

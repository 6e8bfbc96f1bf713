/*
 * Abstract binding for an order item row that inflates its layout through the static helpers and
 * exposes the order button as its only view field.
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

public abstract class OrderGardaBexItemBinding extends ViewDataBinding {
  public final Button orderButton;

  protected OrderGardaBexItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView bro, TextView gardabexHeader, TextView gardabexDescription, Button orderButton,
      ImageView orderImage) {
    // Of the five views passed in layout order, orderButton is the one kept as a field.
    super(_bindingComponent, _root, _localFieldCount);
    this.orderButton = orderButton;
  }

  public static OrderGardaBexItemBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    // Delegates with the default binding component, which may be null when none has been set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static OrderGardaBexItemBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    // The cast holds only if the inflated layout's binding is this type or a subclass of it.
    return (OrderGardaBexItemBinding) ViewDataBinding.inflateInternal(inflater, R.layout.order_bro_bizz_item, root, attachToRoot, component);
  }
}

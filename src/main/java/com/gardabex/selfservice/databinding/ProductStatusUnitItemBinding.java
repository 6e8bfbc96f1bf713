/*
 * Base binding for the product_status_unit_item layout. The constructor stores the status view,
 * title, status icon, value text and chevron as public final fields, and mStatus holds the bound
 * ProductStatusUnitItem. setStatus is left to a subclass, and the static inflate methods build the
 * layout and return it wrapped in this binding.
 */
package com.gardabex.selfservice.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.gardabex.selfservice.discover.helpers.ProductStatusUnitItem;

public abstract class ProductStatusUnitItemBinding extends ViewDataBinding {
  @NonNull
  public final View statusView;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final ImageView statusIcon;

  @NonNull
  public final TextView valueText;

  @NonNull
  public final ImageView chevron;

  protected ProductStatusUnitItem mStatus;

  protected ProductStatusUnitItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View statusView, TextView titleText, ImageView statusIcon, TextView valueText,
      Guideline guideline, ImageView chevron) {
    super(_bindingComponent, _root, _localFieldCount);
    this.statusView = statusView;
    this.titleText = titleText;
    this.statusIcon = statusIcon;
    this.valueText = valueText;
    this.chevron = chevron;
  }

  public abstract void setStatus(@Nullable ProductStatusUnitItem status);

  @NonNull
  public static ProductStatusUnitItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards to the four-argument overload with DataBindingUtil's default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ProductStatusUnitItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.product_status_unit_item under root and attaches it only when attachToRoot
    // is true. With a null root, the inflated layout has no parent.
    return ViewDataBinding.inflateInternal(inflater, com.gardabex.selfservice.R.layout.product_status_unit_item, root, attachToRoot, component);
  }
}

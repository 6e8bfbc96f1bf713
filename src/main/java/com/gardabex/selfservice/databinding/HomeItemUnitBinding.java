/*
 * Base binding for the home_item_unit layout. It stores the card, icon, title, subtitle and arrow
 * views as public final fields and keeps the bound item in mItem. setItem is left to the generated
 * subclass, and the static inflate methods build the layout and return it wrapped in this binding.
 */
package com.gardabex.selfservice.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.gardabex.selfservice.home.IdentificationItemViewModel;
import com.google.android.material.card.MaterialCardView;

public abstract class HomeItemUnitBinding extends ViewDataBinding {
  @NonNull
  public final MaterialCardView cardView;

  @NonNull
  public final ImageView iconView;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final ImageView arrowIcon;

  protected IdentificationItemViewModel mItem;

  protected HomeItemUnitBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialCardView cardView, ImageView iconView, TextView titleText, TextView subtitleText,
      ImageView arrowIcon) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cardView = cardView;
    this.iconView = iconView;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.arrowIcon = arrowIcon;
  }

  /**
   * HomeItemUnitBindingImpl implements this by storing the item and scheduling a rebind.
   */
  public abstract void setItem(@Nullable IdentificationItemViewModel item);

  @NonNull
  public static HomeItemUnitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the four-argument overload with DataBindingUtil's default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static HomeItemUnitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.home_item_unit under root, attaching it only when attachToRoot is true,
    // and returns the binding created for that layout.
    return ViewDataBinding.inflateInternal(inflater, com.gardabex.selfservice.R.layout.home_item_unit, root, attachToRoot, component);
  }
}

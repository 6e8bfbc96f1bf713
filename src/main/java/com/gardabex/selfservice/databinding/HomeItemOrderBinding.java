/*
 * Abstract data-binding base for a home-screen order card: the constructor passes the binding
 * component, root and local field count to ViewDataBinding and keeps the card view and title text
 * as final public fields for callers.
 */
package com.gardabex.selfservice.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.gardabex.selfservice.home.HomeOrderItemViewModel;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

/**
 * Base binding for a home-screen order card. The card and title are exposed as fields.
 */
public abstract class HomeItemOrderBinding extends ViewDataBinding {
  public final MaterialCardView cardView;
  public final TextView titleText;
  protected HomeOrderItemViewModel viewModel;

  protected HomeItemOrderBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialButton actionButton, MaterialCardView cardView, TextView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cardView = cardView;
    this.titleText = titleText;
  }
}

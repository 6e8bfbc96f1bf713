/*
 * Abstract base for credit card bindings. It holds the eight child views of the card layout as
 * public final fields, set once by the subclass constructor, and the current model, which the
 * subclass's setCreditCard writes and its executeBindings reads.
 */
package com.gardabex.selfservice.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.gardabex.selfservice.devices.creditcard.CreditCardItemModel;

public abstract class CreditCardViewBinding extends ViewDataBinding {
  public final TextView titleLabel;
  public final TextView subtitleLabel;
  public final TextView cardNumberText;
  public final ImageView cardIcon;
  public final TextView cardholderText;
  public final TextView expiryText;
  public final ImageView deleteIcon;
  public final TextView expiryDateText;
  /**
   * This is null until setCreditCard runs. The subclass then binds default values: null texts and
   * 0 for ids and visibility.
   */
  protected CreditCardItemModel creditCard;

  protected CreditCardViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView titleLabel, TextView subtitleLabel, TextView cardNumberText, ImageView cardIcon,
      TextView cardholderText, TextView expiryText, ImageView deleteIcon,
      TextView expiryDateText) {
    // The card item subclass passes 0 for _localFieldCount, meaning it observes nothing.
    super(_bindingComponent, _root, _localFieldCount);
    this.titleLabel = titleLabel;
    this.subtitleLabel = subtitleLabel;
    this.cardNumberText = cardNumberText;
    this.cardIcon = cardIcon;
    this.cardholderText = cardholderText;
    this.expiryText = expiryText;
    this.deleteIcon = deleteIcon;
    this.expiryDateText = expiryDateText;
  }

  public abstract void setCreditCard(CreditCardItemModel creditCard);
}

/*
 * Declares the abstract binding for a credit card screen. It holds the submit button, an included
 * header, an included card view and a loading overlay, plus bindable fields for the card model and
 * one click listener. The concrete subclass fills these fields through the constructor and
 * implements the two setters, which mark bindings dirty.
 */
package com.gardabex.selfservice.databinding;

import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.gardabex.selfservice.devices.creditcard.CreditCardItemModel;
import com.gardabex.selfservice.util.views.TransparentLoadingView;

/**
 * Callers hold this type; the concrete binding decides how changes to mCreditCard and
 * mClickListener reach the views.
 */
public abstract class CreditCardBaseBinding extends ViewDataBinding {
  // views
  @NonNull
  public final Button submitButton;
  @NonNull
  public final HeaderBinding topBar;
  @NonNull
  public final CreditCardViewBinding creditCardView;
  @NonNull
  public final TransparentLoadingView loadingOverlay;
  // variables
  @Bindable
  protected CreditCardItemModel mCreditCard;
  @Bindable
  protected View.OnClickListener mClickListener;

  /**
   * _localFieldCount is the number of observed objects the subclass tracks; its included bindings
   * count among them.
   */
  protected CreditCardBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button submitButton, HeaderBinding topBar, CreditCardViewBinding creditCardView,
      TransparentLoadingView loadingOverlay) {
    super(_bindingComponent, _root, _localFieldCount);
    this.submitButton = submitButton;
    this.topBar = topBar;
    this.creditCardView = creditCardView;
    this.loadingOverlay = loadingOverlay;
  }

  public abstract void setCreditCard(@Nullable CreditCardItemModel CreditCard);

  public abstract void setClickListener(@Nullable View.OnClickListener ClickListener);
}

/*
 * Declares a binding whose only state is a protected OfferDetailsViewModel, which a subclass sets
 * through setOffer and binds its views against.
 */
package com.gardabex.selfservice.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class ViewOfferBodyBinding extends ViewDataBinding {
  protected com.gardabex.selfservice.offer.OfferDetailsViewModel offer;

  protected ViewOfferBodyBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * Implementations store the model in offer and refresh the bound views from it.
   */
  public abstract void setOffer(com.gardabex.selfservice.offer.OfferDetailsViewModel Offer);

}

/*
 * An abstract binding for a payment-options layout. It keeps an image, four ProfileMenuTileBinding
 * tiles, title and subtitle texts and a header frame as final fields. It also has a
 * PayPlateOrderPresenter slot and a click-listener slot for subclasses to fill. Concrete
 * subclasses have to implement setClickHandler.
 */
package com.gardabex.selfservice.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class PaymentOptionsBinding extends ViewDataBinding {
  public final android.widget.ImageView imageView;
  public final com.gardabex.selfservice.databinding.ProfileMenuTileBinding firstTile;
  public final com.gardabex.selfservice.databinding.ProfileMenuTileBinding secondTile;
  public final com.gardabex.selfservice.databinding.ProfileMenuTileBinding thirdTile;
  public final com.gardabex.selfservice.databinding.ProfileMenuTileBinding fourthTile;
  public final android.widget.TextView titleText;
  public final android.widget.TextView subtitleText;
  public final android.widget.FrameLayout headerLayout;
  protected com.gardabex.selfservice.devices.payplate.PayPlateOrderPresenter mViewModel;
  protected android.view.View.OnClickListener mClickHandler;

  protected PaymentOptionsBinding(Object _bindingComponent, View _root, int _localFieldCount
    , android.widget.ImageView imageView
    , com.gardabex.selfservice.databinding.ProfileMenuTileBinding firstTile
    , com.gardabex.selfservice.databinding.ProfileMenuTileBinding secondTile
    , com.gardabex.selfservice.databinding.ProfileMenuTileBinding thirdTile
    , com.gardabex.selfservice.databinding.ProfileMenuTileBinding fourthTile
    , android.widget.TextView titleText
    , android.widget.TextView subtitleText
    , android.widget.FrameLayout container
  ) {
    // _localFieldCount sizes the base class's table of observed objects.
    super(_bindingComponent, _root, _localFieldCount);
    this.imageView = imageView;
    this.firstTile = firstTile;
    this.secondTile = secondTile;
    this.thirdTile = thirdTile;
    this.fourthTile = fourthTile;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    // The constructor's container argument is stored under the name headerLayout.
    this.headerLayout = container;
  }
  /**
   * Each concrete subclass decides how the listener is stored and bound; this class only declares
   * the setter.
   */
  public abstract void setClickHandler(android.view.View.OnClickListener clickHandler);
}

/*
 * Abstract binding for an order detail screen: it exposes the screen's texts, images, an edit
 * field, a terms checkbox, an action button and a nested profile tile binding as typed fields, and
 * holds the order presenter for subclasses to bind against.
 */
package com.gardabex.selfservice.databinding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.gardabex.selfservice.devices.gardabex.order.GardaBexOrderPresenter;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.imageview.ShapeableImageView;

public abstract class OrderDetailBinding extends ViewDataBinding {
  public final TextView titleText;

  public final EditText editText;

  public final TextView displayPriceText;

  public final ImageView imageView;

  /**
   * headerView is a nested binding, not a view; its own views are reached through it.
   */
  public final ProfileMenuTileBinding headerView;

  public final MaterialButton actionButton;

  public final TextView originalPriceText;

  public final ShapeableImageView paymentRow;

  public final TextView slideText;

  /**
   * Typed as a plain View, so only View methods are available without a cast.
   */
  public final View view;

  public final CheckBox termsCheckBox;

  public final TextView summaryView;

  /**
   * Protected, and this class declares no setter, so it stays null unless a subclass assigns it.
   */
  protected GardaBexOrderPresenter mViewModel;

  /**
   * Parameters arrive in layout order and are stored under other names. For example,
   * gardabexAddress becomes slideText and view4 becomes view. Keep each pairing intact when
   * editing.
   */
  protected OrderDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView gardabexName, EditText content, TextView gardabexDate, ImageView gardabexNumberBackFront,
      ProfileMenuTileBinding name, View view, MaterialButton button, TextView gardabexPrice,
      ShapeableImageView gardabexImage, TextView gardabexAddress, View view4, CheckBox checkBox,
      TextView gardabex) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleText = gardabexName;
    this.editText = content;
    this.displayPriceText = gardabexDate;
    this.imageView = gardabexNumberBackFront;
    this.headerView = name;
    this.actionButton = button;
    // originalPriceText is filled from gardabexPrice, while displayPriceText above comes from
    // gardabexDate.
    this.originalPriceText = gardabexPrice;
    this.paymentRow = gardabexImage;
    this.slideText = gardabexAddress;
    this.view = view4;
    this.termsCheckBox = checkBox;
    this.summaryView = gardabex;
  }
}

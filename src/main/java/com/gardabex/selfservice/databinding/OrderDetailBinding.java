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

/**
 * Binding base for the order detail screen. headerView is the nested binding of an included
 * profile menu tile.
 */
public abstract class OrderDetailBinding extends ViewDataBinding {
  public final TextView nameView;

  public final EditText editText;

  public final TextView dateView;

  public final ImageView imageView;

  public final ProfileMenuTileBinding headerView;

  public final MaterialButton actionButton;

  public final TextView priceView;

  public final ShapeableImageView photoView;

  public final TextView labelView;

  public final View divider;

  public final CheckBox checkBox;

  public final TextView summaryView;

  protected GardaBexOrderPresenter viewModel;

  /**
   * Parameters arrive in layout order and are stored under other names. For example,
   * gardabexAddress becomes labelView and view4 becomes divider. Keep each pairing intact when
   * editing.
   */
  protected OrderDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView gardabexName, EditText content, TextView gardabexDate, ImageView gardabexNumberBackFront,
      ProfileMenuTileBinding name, View view, MaterialButton button, TextView gardabexPrice,
      ShapeableImageView gardabexImage, TextView gardabexAddress, View view4, CheckBox checkBox,
      TextView gardabex) {
    super(_bindingComponent, _root, _localFieldCount);
    this.nameView = gardabexName;
    this.editText = content;
    this.dateView = gardabexDate;
    this.imageView = gardabexNumberBackFront;
    this.headerView = name;
    this.actionButton = button;
    this.priceView = gardabexPrice;
    this.photoView = gardabexImage;
    this.labelView = gardabexAddress;
    this.divider = view4;
    this.checkBox = checkBox;
    this.summaryView = gardabex;
  }
}

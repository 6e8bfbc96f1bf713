/*
 * Abstract binding base for a card row layout. The constructor stores the inflated icon, title,
 * subtitle and container views in public final fields. Concrete subclasses supply the six variable
 * setters and the logic that writes values into those views. The protected m-prefixed fields give
 * subclasses a place to keep bound values between binding passes.
 */
package com.gardabex.selfservice.databinding;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public abstract class CardItemBinding extends ViewDataBinding {
  protected Drawable mIcon;

  protected String mText;

  protected String mLabel;

  protected int mTextColor;

  protected boolean mEnabled;

  protected boolean mWarning;

  protected boolean mVisible;

  protected View.OnClickListener mListener;

  @NonNull
  public final ImageView iconView;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final TextView subtitleView;

  @NonNull
  public final View container;

  protected CardItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView iconView, TextView titleView, TextView subtitleView, View container) {
    super(_bindingComponent, _root, _localFieldCount);
    this.iconView = iconView;
    this.titleView = titleView;
    this.subtitleView = subtitleView;
    this.container = container;
  }

  public abstract void setClickListener(@Nullable View.OnClickListener clickListener);

  public abstract void setLoading(boolean loading);

  public abstract void setTitle(@Nullable String title);

  public abstract void setIcon(@Nullable Drawable icon);

  public abstract void setSubtitle(@Nullable String subtitle);

  public abstract void setButtonText(@Nullable String buttonText);
}

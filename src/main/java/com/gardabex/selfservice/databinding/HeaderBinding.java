/*
 * Declares the bound parts of a top bar: the back button and title views, which the constructor
 * stores, and four variables (title, icon, navigation flag, click listener) that a subclass must
 * apply through the abstract setters. EditAddressBinding sets all four on its included header
 * before running it with executeBindingsOn.
 */
package com.gardabex.selfservice.databinding;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public abstract class HeaderBinding extends ViewDataBinding {
  @NonNull
  public final ImageView backButton;

  @NonNull
  public final TextView titleView;

  protected String title;

  protected Drawable icon;

  /**
   * A boxed Boolean, so it can be null as well as true or false.
   */
  protected Boolean showNavigation;

  protected View.OnClickListener navigationListener;

  protected HeaderBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView backButton, TextView titleView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backButton = backButton;
    this.titleView = titleView;
  }

  public abstract void setTitle(@Nullable String title);

  public abstract void setIcon(@Nullable Drawable icon);

  public abstract void setShowNavigation(@Nullable Boolean showNavigation);

  public abstract void setNavigationListener(@Nullable View.OnClickListener navigationListener);
}

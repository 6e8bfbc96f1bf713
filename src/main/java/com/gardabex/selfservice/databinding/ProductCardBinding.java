/*
 * Abstract binding base for a product card layout. It keeps two layouts, an icon, a title and a
 * subtitle in public final fields for subclasses and callers.
 */
package com.gardabex.selfservice.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ProductCardBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout primaryLayout;

  @NonNull
  public final LinearLayout snackBarClickArea;

  @NonNull
  public final ImageView iconView;

  @NonNull
  public final TextView subtitleView;

  @NonNull
  public final TextView titleView;

  protected ProductCardBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout primaryLayout, LinearLayout secondaryLayout, TextView titleView,
      ImageView iconView, TextView subtitleView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.primaryLayout = primaryLayout;
    // The secondaryLayout parameter is exposed as snackBarClickArea. Constructor arguments are
    // matched by position, not by name.
    this.snackBarClickArea = secondaryLayout;
    this.titleView = titleView;
    this.iconView = iconView;
    this.subtitleView = subtitleView;
  }
}

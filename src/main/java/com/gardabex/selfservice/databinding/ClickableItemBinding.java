/*
 * Exposes the views of a clickable item (two images, three texts and an action button) as typed
 * fields to code that holds the binding, and declares a click listener slot that subclasses fill
 * through setClickListener.
 */
package com.gardabex.selfservice.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class ClickableItemBinding extends ViewDataBinding {
  public final ImageView icon;

  public final TextView title;

  public final Button actionButton;

  public final TextView subtitle;

  public final ImageView arrow;

  public final TextView footer;

  protected View.OnClickListener mClickListener;

  protected ClickableItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView icon, TextView title, LinearLayout container, Button actionButton,
      TextView subtitle, ImageView arrow, TextView footer) {
    // The local field count passed up tells the base binding how many observable objects this
    // binding tracks.
    super(_bindingComponent, _root, _localFieldCount);
    this.icon = icon;
    this.title = title;
    this.actionButton = actionButton;
    this.subtitle = subtitle;
    this.arrow = arrow;
    this.footer = footer;
  }

  public abstract void setClickListener(View.OnClickListener clickListener);
}

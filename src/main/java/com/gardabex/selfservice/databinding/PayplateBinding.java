/*
 * Declares the abstract binding for a pay plate options view: an icon, an action button, a status
 * text and a container. It holds a bindable presenter that a concrete subclass pushes into these
 * views. The constructor only keeps the view references.
 */
package com.gardabex.selfservice.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.gardabex.selfservice.devices.payplate.PayPlateOptionsPresenter;

public abstract class PayplateBinding extends ViewDataBinding {
  // views
  @NonNull
  public final ImageView iconView;
  @NonNull
  public final Button actionButton;
  @NonNull
  public final TextView statusView;
  @NonNull
  public final FrameLayout container;
  // variables
  @Bindable
  protected PayPlateOptionsPresenter viewModel;

  protected PayplateBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView iconView, Button actionButton, TextView statusView, FrameLayout container) {
    super(_bindingComponent, _root, _localFieldCount);
    this.iconView = iconView;
    this.actionButton = actionButton;
    this.statusView = statusView;
    this.container = container;
  }
}

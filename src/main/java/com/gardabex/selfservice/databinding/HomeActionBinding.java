/*
 * Hands the binding component, root view and observable-slot count to ViewDataBinding, and keeps
 * three of the four views it receives as final fields.
 */
package com.gardabex.selfservice.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.gardabex.selfservice.util.binding.Action;

/**
 * Holds the button, label and icon. viewModel and onClickAction start null and are filled in by
 * a subclass.
 */
public abstract class HomeActionBinding extends ViewDataBinding {
  public final com.google.android.material.button.MaterialButton actionButton;
  public final android.widget.TextView label;
  public final android.widget.ImageView icon;
  protected com.gardabex.selfservice.home.HomeItemViewModel viewModel;
  protected Action onClickAction;

  protected HomeActionBinding(Object _bindingComponent, View _root, int _localFieldCount
    , com.google.android.material.button.MaterialButton actionButton
    , androidx.constraintlayout.widget.Guideline iconCenter
    , android.widget.TextView label
    , android.widget.ImageView icon
  ) {
    // Subclasses register observed objects by an index that must stay below _localFieldCount. Each
    // such object then reports its changes through onFieldChange.
    super(_bindingComponent, _root, _localFieldCount);
    this.actionButton = actionButton;
    this.label = label;
    this.icon = icon;
  }
}

/*
 * Base binding for a layout with one action button: the subclass passes the mapped Button, which
 * the constructor stores in actionButton, while mDevice is left for the subclass to assign.
 */
package com.gardabex.selfservice.databinding;

import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.gardabex.selfservice.devices.gardabex.GardaBexInitiateOrderViewModel;

/**
 * Base binding exposing a single action button. mDevice holds the GardaBexInitiateOrderViewModel.
 */
public abstract class DeviceActionBinding extends ViewDataBinding {
  @NonNull
  public final Button actionButton;

  protected GardaBexInitiateOrderViewModel mDevice;

  protected DeviceActionBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button actionButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionButton = actionButton;
  }
}

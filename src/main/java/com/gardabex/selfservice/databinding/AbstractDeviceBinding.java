/*
 * Abstract data-binding base for the device layout: it holds the order view model that the
 * concrete binding sets and reads when it refreshes its views.
 */
package com.gardabex.selfservice.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.gardabex.selfservice.devices.gardabex.GardaBexInitiateOrderViewModel;

public abstract class AbstractDeviceBinding extends ViewDataBinding {
  protected GardaBexInitiateOrderViewModel device;

  protected AbstractDeviceBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}

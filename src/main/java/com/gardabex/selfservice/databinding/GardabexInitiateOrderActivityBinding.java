/*
 * Holds the views a data-binding layout exposes, an icon, an expandable list and a frame, which a
 * subclass constructor passes in, plus the model that the subclass's setter assigns and reads
 * during binding.
 */
package com.gardabex.selfservice.databinding;

import android.view.View;
import android.widget.ExpandableListView;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

import com.gardabex.selfservice.devices.gardabex.GardaBexInitiateOrderViewModel;

/**
 * Base binding for the device list: an expandable list inside a frame, plus an icon, backed by
 * GardaBexInitiateOrderViewModel.
 */
public abstract class GardabexInitiateOrderActivityBinding extends ViewDataBinding {
  public final ImageView iconView;
  public final ExpandableListView deviceList;
  public final FrameLayout contentFrame;
  /**
   * Stays null until a model is set, so binding code must check it before reading.
   */
  protected GardaBexInitiateOrderViewModel viewModel;

  protected GardabexInitiateOrderActivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView iconView, ExpandableListView deviceList, FrameLayout contentFrame) {
    // The superclass tracks that many observed local fields; the subclass passes one, for the
    // model.
    super(_bindingComponent, _root, _localFieldCount);
    this.iconView = iconView;
    this.deviceList = deviceList;
    this.contentFrame = contentFrame;
  }
}

/*
 * Abstract data binding base that exposes one TextView as titleView and holds two bindable
 * variables, a callback of type Action and a HomeOfferItemViewModel. The constructor stores only
 * that view, after the superclass setup.
 */
package com.gardabex.selfservice.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.gardabex.selfservice.home.HomeOfferItemViewModel;
import com.gardabex.selfservice.util.binding.Action;

public abstract class HomeBinding extends ViewDataBinding {
  protected Action bindingCallback;
  public final TextView titleView;
  protected HomeOfferItemViewModel homeViewModel;

  protected HomeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView titleView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleView = titleView;
  }
}

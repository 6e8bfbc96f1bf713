/*
 * Holds the view references for the pay-plate payment screen: the constructor hands the binding
 * component, root view and local field count to the data-binding base class, then keeps the
 * included toolbar and tile bindings and the confirm button as public fields, with a presenter
 * field left for subclasses.
 */
package com.gardabex.selfservice.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.gardabex.selfservice.devices.payplate.PayPlatePaymentPresenter;

/**
 * Base binding for the pay-plate payment screen. The toolbar and both tiles are included layouts
 * with their own bindings.
 */
public abstract class PayPlateBinding extends ViewDataBinding {
  public final HeaderBinding supportToolbar;
  public final TileBinding payPlateInclude;
  public final TileBinding plateInclude;
  public final Button confirmButton;
  protected PayPlatePaymentPresenter viewModel;

  protected PayPlateBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView price, TextView orderNumberText, HeaderBinding toolbarInclude,
      TileBinding payInclude, TileBinding cardInclude, Button confirmButton) {
    super(_bindingComponent, _root, _localFieldCount);
    // Fields take their values by argument position, not name: toolbarInclude fills
    // supportToolbar, payInclude fills payPlateInclude and cardInclude fills plateInclude, so
    // swapping the two tile arguments swaps the tiles.
    this.supportToolbar = toolbarInclude;
    this.payPlateInclude = payInclude;
    this.plateInclude = cardInclude;
    this.confirmButton = confirmButton;
  }
}

/*
 * Declares the abstract binding for a title and subtitle pair. It holds a bindable offer item and
 * a click action for a concrete subclass to apply, and its constructor stores the two text views.
 */
package com.gardabex.selfservice.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.gardabex.selfservice.home.HomeOfferItemViewModel;
import com.gardabex.selfservice.util.binding.Action;

public abstract class HomeTitlesBinding extends ViewDataBinding {
  // views
  @NonNull
  public final TextView titleView;
  @NonNull
  public final TextView subtitleView;
  // variables
  @Bindable
  protected HomeOfferItemViewModel item;
  @Bindable
  protected Action clickAction;

  /**
   * Only the two text views are passed in; item and clickAction start unset until a subclass
   * setter assigns them.
   */
  protected HomeTitlesBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView titleView, TextView subtitleView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleView = titleView;
    this.subtitleView = subtitleView;
  }
}

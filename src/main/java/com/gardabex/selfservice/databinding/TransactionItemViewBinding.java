/*
 * Declares the abstract binding for one transaction row. It exposes title, subtitle, time, amount
 * and icon views and a bindable row item. Two static inflate methods inflate the
 * transaction_item_view layout into this type, one using the app-wide default binding component
 * and one taking an explicit component.
 */
package com.gardabex.selfservice.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.gardabex.selfservice.R;
import com.gardabex.selfservice.transactions.TransactionItem.TransactionRowItem;

public abstract class TransactionItemViewBinding extends ViewDataBinding {
  @NonNull
  public final TextView titleView;

  @NonNull
  public final TextView subtitleView;

  @NonNull
  public final TextView timeView;

  @NonNull
  public final TextView amountView;

  @NonNull
  public final ImageView iconView;

  @Bindable
  protected TransactionRowItem mTransactionItem;

  /**
   * Of the views passed in, only those stored below are exposed on the binding.
   */
  protected TransactionItemViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView titleView, View dividerView, TextView subtitleView, TextView statusView,
      Guideline contentStartedMarker, TextView amountView, ImageView iconView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleView = titleView;
    this.subtitleView = subtitleView;
    this.timeView = statusView;
    this.amountView = amountView;
    this.iconView = iconView;
  }

  /**
   * Passes DataBindingUtil's default component, so the result is the same as the four-argument
   * form called with that component.
   */
  @NonNull
  public static TransactionItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent as an Object.
   *
   * @deprecated Use
   *             {@link #inflate(LayoutInflater, ViewGroup, boolean)}
   */
  @NonNull
  @Deprecated
  public static TransactionItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the fixed layout and returns its binding cast to this type;
    // attachToRoot decides whether the row is added to root.
    return ViewDataBinding.<TransactionItemViewBinding>inflateInternal(inflater, R.layout.transaction_item_view, root, attachToRoot, component);
  }
}

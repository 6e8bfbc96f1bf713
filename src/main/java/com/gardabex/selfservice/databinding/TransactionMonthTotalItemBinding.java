/*
 * Base binding for the transaction_month_total_item layout. It has no view fields and keeps the
 * bound TransactionActionItem in mTotal. Its static inflate methods build the layout and return it
 * wrapped in this binding.
 */
package com.gardabex.selfservice.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.gardabex.selfservice.transactions.TransactionItem;

public abstract class TransactionMonthTotalItemBinding extends ViewDataBinding {
  protected TransactionItem.TransactionActionItem mTotal;

  protected TransactionMonthTotalItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static TransactionMonthTotalItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TransactionMonthTotalItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot decides whether the inflated layout is added to root; the shorter overload
    // passes DataBindingUtil's default component.
    return ViewDataBinding.inflateInternal(inflater, com.gardabex.selfservice.R.layout.transaction_month_total_item, root, attachToRoot, component);
  }
}

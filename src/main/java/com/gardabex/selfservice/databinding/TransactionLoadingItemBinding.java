/*
 * Abstract binding base for the transaction loading row, which holds a TransactionItem.LoadingItem
 * model and offers static inflate helpers. The three-argument inflate adds DataBindingUtil's
 * default component and delegates to the four-argument one, which inflates
 * R.layout.transaction_loading_item and returns the matching binding.
 */
package com.gardabex.selfservice.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.gardabex.selfservice.R;
import com.gardabex.selfservice.transactions.TransactionItem;

public abstract class TransactionLoadingItemBinding extends ViewDataBinding {
  protected TransactionItem.LoadingItem viewModel;

  protected TransactionLoadingItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static TransactionLoadingItemBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static TransactionLoadingItemBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot, Object component) {
    // With attachToRoot false the row is not added to root; root then only supplies layout
    // parameters, as with LayoutInflater.
    return ViewDataBinding.<TransactionLoadingItemBinding>inflateInternal(inflater, R.layout.transaction_loading_item, root, attachToRoot, component);
  }
}

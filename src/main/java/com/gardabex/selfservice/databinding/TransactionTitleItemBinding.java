/*
 * Abstract data-binding base for a month header row in the transaction list: it exposes the row's
 * container and title text and holds the month header item as the bound variable.
 */
package com.gardabex.selfservice.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.gardabex.selfservice.R;
import com.gardabex.selfservice.transactions.TransactionItem;

public abstract class TransactionTitleItemBinding extends ViewDataBinding {
  public final LinearLayout container;

  public final TextView titleText;

  protected TransactionItem.MonthHeaderItem viewModel;

  protected TransactionTitleItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout container, TextView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.titleText = titleText;
  }

  public static TransactionTitleItemBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    // Uses the default binding component from DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static TransactionTitleItemBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot, Object component) {
    // Inflates the transaction title item layout and returns its binding; the type of the returned
    // binding is inferred from this method's return type.
    return ViewDataBinding.inflateInternal(inflater, R.layout.transaction_title_item_view, root, attachToRoot, component);
  }
}

/*
 * Abstract binding base for the transactions list screen. It keeps final references to the
 * empty-state text view, the nested header binding and the RecyclerView, plus a protected
 * TransactionsViewModel slot that subclasses bind.
 */
package com.gardabex.selfservice.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.gardabex.selfservice.transactions.TransactionsViewModel;

public abstract class TransactionsListBinding extends ViewDataBinding {

    public final TextView mEmptyView;
    public final HeaderBinding mTopBar;
    public final RecyclerView mRecyclerView;
    protected TransactionsViewModel mViewModel;

    protected TransactionsListBinding(Object bindingComponent, View root, int localFieldCount, TextView emptyView, HeaderBinding topBar, RecyclerView recyclerView) {
        super(bindingComponent, root, localFieldCount);
        this.mEmptyView = emptyView;
        this.mTopBar = topBar;
        this.mRecyclerView = recyclerView;
    }
}

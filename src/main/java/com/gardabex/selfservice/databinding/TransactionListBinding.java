/*
 * Binds a transactions view model to a list screen made of a RecyclerView with its adapter, an
 * empty-state view and an included top bar. Model property changes arrive at onFieldChange under
 * local id 1 and mark dirty bits. executeBindings takes and clears those bits, updates only the
 * views whose masks match, then runs the top bar's own bindings. invalidateAll sets 0x20, which
 * every mask contains, so the first pass also writes the top bar title, the navigation flag and
 * the list divider.
 */
package com.gardabex.selfservice.databinding;

import android.view.View;

public class TransactionListBinding extends TransactionsListBinding {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        // Four slots: the root in slot 0 includes top_bar_layout, whose binding lands in slot 3,
        // and no views are looked up by id only.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(4);
        sIncludes.setIncludes(0,
                new String[]{"top_bar_layout"},
                new int[]{3},
                new int[]{com.gardabex.selfservice.R.layout.top_bar_layout});
        sViewsWithIds = null;
    }

    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    /**
     * Starts with every bit set, so the binding counts as pending until invalidateAll replaces the
     * value.
     */
    private long mDirtyFlags = -1L;

    public TransactionListBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private TransactionListBinding(androidx.databinding.DataBindingComponent bindingComponent,
                                   View root, Object[] bindings) {
        // The 2 is the number of observed local ids: 0 for the top bar and 1 for the view model.
        super(bindingComponent, root, 2
                , (android.widget.TextView) bindings[2]
                , (com.gardabex.selfservice.databinding.HeaderBinding) bindings[3]
                , (androidx.recyclerview.widget.RecyclerView) bindings[1]
        );
        this.mEmptyView.setTag(null);
        rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        rootLayout.setTag(null);
        setContainedBinding(mTopBar);
        this.mRecyclerView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Marks only 0x1, which no mask in executeBindings tests, so it makes the binding pending
     * without updating any view here.
     */
    private boolean onChangeToolbar(com.gardabex.selfservice.databinding.HeaderBinding topBar, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    /**
     * fieldId 0 sets 0x2, which is present in every model mask; ids 133, 134 and 95 set 0x4, 0x8
     * and 0x10, which feed the list visibility, the loading padding and the empty-state
     * visibility. The adapter has no bit of its own and is reread only when the model is replaced
     * or on a full refresh.
     */
    private boolean onChangeTransaction(com.gardabex.selfservice.transactions.TransactionsViewModel transaction, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        } else if (fieldId == 133) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        } else if (fieldId == 134) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        } else if (fieldId == 95) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeToolbar((com.gardabex.selfservice.databinding.HeaderBinding) object, fieldId);
            case 1:
                return onChangeTransaction((com.gardabex.selfservice.transactions.TransactionsViewModel) object, fieldId);
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces any pending bits with 0x20, which every mask includes, and invalidates the
            // top bar so it refreshes in the same pass.
            mDirtyFlags = 0x20L;
        }
        mTopBar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (mTopBar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet;
        if (257 == variableId) {
            setViewModel((com.gardabex.selfservice.transactions.TransactionsViewModel) variable);
            variableSet = true;
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(com.gardabex.selfservice.transactions.TransactionsViewModel viewModel) {
        // Registers the model under local id 1 so its property changes reach onChangeTransaction,
        // then sets 0x2 to rerun every model-dependent update.
        updateRegistration(1, viewModel);
        mViewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(257);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // Copies and clears the bits under the lock, so changes reported during the pass
            // schedule another one.
            mDirtyFlags = 0;
        }
        int transactionisEmptyIntVISIBLEVISIBLE = 0;
        com.gardabex.selfservice.transactions.TransactionsAdapter transactionadapter = null;
        boolean transactionisLoading = false;
        com.gardabex.selfservice.transactions.TransactionsViewModel transaction = mViewModel;
        int transactionisEmptyIntVISIBLE = 0;
        if ((dirtyFlags & 0x3eL) != 0) {

            if ((dirtyFlags & 0x22L) != 0 && transaction != null) {
                // read transaction.getAdapter()
                transactionadapter = transaction.getAdapter();
            }

            if ((dirtyFlags & 0x2aL) != 0 && transaction != null) {
                // read transaction.isLoading()
                transactionisLoading = transaction.isLoading();
            }

            if ((dirtyFlags & 0x32L) != 0 && transaction != null) {
                // read transaction.getEmptyStateVisibility()
                transactionisEmptyIntVISIBLEVISIBLE = transaction.getEmptyStateVisibility();
            }

            if ((dirtyFlags & 0x26L) != 0 && transaction != null) {
                // read transaction.getListVisibility()
                transactionisEmptyIntVISIBLE = transaction.getListVisibility();
            }
        }
        // With a null model the visibility locals stay 0, which equals View.VISIBLE, so both the
        // empty view and the list are shown.
        if ((dirtyFlags & 0x32L) != 0) {
            this.mEmptyView.setVisibility(transactionisEmptyIntVISIBLEVISIBLE);
        }
        // Runs only on a full refresh, so addListDivider is not repeated on model changes.
        if ((dirtyFlags & 0x20L) != 0) {
            this.mTopBar.setShowNavigation(true);
            this.mTopBar.setTitle(getRoot().getResources().getString(com.gardabex.selfservice.R.string.transaction_toolbar_title));
            com.gardabex.selfservice.util.binding.BindingUtilsKt.addListDivider(this.mRecyclerView, true);
        }
        if ((dirtyFlags & 0x26L) != 0) {
            this.mRecyclerView.setVisibility(transactionisEmptyIntVISIBLE);
        }
        if ((dirtyFlags & 0x22L) != 0) {
            // The adapter is set directly and then also passed to bindListAdapter; a null model
            // leaves the list with no adapter.
            this.mRecyclerView.setAdapter(transactionadapter);
            com.gardabex.selfservice.util.binding.BindingUtilsKt.bindListAdapter(this.mRecyclerView, transactionadapter);
        }
        if ((dirtyFlags & 0x2aL) != 0) {
            com.gardabex.selfservice.util.binding.BindingUtilsKt.setKeylinePadding(this.mRecyclerView, transactionisLoading);
        }
        // The top bar runs its pending bindings after its title and navigation flag were set
        // above, so they appear in this pass.
        executeBindingsOn(mTopBar);
    }

    @Override
    public void setLifecycleOwner(androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        mTopBar.setLifecycleOwner(lifecycleOwner);
    }
}

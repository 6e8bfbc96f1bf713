/*
 * Binds an order screen with a top bar, a loading overlay and a fragment container to a
 * BizzOrderViewModel, which is observed in local field 1. Replacing the view model rereads the
 * title, the navigation listener and the loading state. A change with field id 134 rereads only
 * the loading state. A full rebind also sets the back icon and shows navigation on the included
 * top bar. Each pass ends by running the top bar's own pending bindings.
 */
package com.gardabex.selfservice.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.gardabex.selfservice.R;
import com.gardabex.selfservice.devices.gardabex.order.BizzOrderViewModel;

public class OrderFragmentBindingImpl extends LoadingFragmentBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;

    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(4);
        // The root, slot 0, includes top_bar_layout, whose binding goes in slot 2. The fragment
        // container has only an id and takes slot 3.
        sIncludes.setIncludes(0, new String[]{"top_bar_layout"}, new int[]{2}, new int[]{com.gardabex.selfservice.R.layout.top_bar_layout});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.nav_host_fragment, 3);
    }

    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public OrderFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private OrderFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two observable local fields: slot 0 for the top bar binding and slot 1 for the view
        // model, matching the cases in onFieldChange.
        super(bindingComponent, root, 2
                , (com.gardabex.selfservice.util.views.TransparentLoadingView) bindings[1]
                , (androidx.fragment.app.FragmentContainerView) bindings[3]
                , (com.gardabex.selfservice.databinding.HeaderBinding) bindings[2]
        );
        this.loadingView.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Makes the top bar a child binding so that invalidation, the lifecycle owner and
        // rebinding reach it.
        setContainedBinding(this.topBar);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x8 is the full-rebind bit. It is part of the masks 0xa and 0xe, and it alone
            // triggers the top-bar icon and navigation setup.
            mDirtyFlags = 0x8L;
        }
        topBar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (topBar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (257 == variableId) {
            setViewModel((com.gardabex.selfservice.devices.gardabex.order.BizzOrderViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(@Nullable com.gardabex.selfservice.devices.gardabex.order.BizzOrderViewModel ViewModel) {
        // Observation moves to the new view model under local field 1; null removes it.
        updateRegistration(1, ViewModel);
        this.orderLayoutModel = ViewModel;
        synchronized (this) {
            // 0x2 marks the view model as replaced and is part of both the 0xa and 0xe masks.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(257);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        topBar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeTopBar((com.gardabex.selfservice.databinding.HeaderBinding) object, fieldId);
            case 1:
                return onChangeViewModel((com.gardabex.selfservice.devices.gardabex.order.BizzOrderViewModel) object, fieldId);
        }
        return false;
    }

    private boolean onChangeTopBar(HeaderBinding TopBar, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModel(BizzOrderViewModel ViewModel, int fieldId) {
        // Field id 0 means every property changed, so it sets the same bit as a new view model.
        // Field id 134 sets 0x4, which only the loading mask 0xe contains.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        } else if (fieldId == 134) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and cleared under the lock, so a change made during this pass
        // schedules another rebind.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean viewModelLoading5 = false;
        java.lang.String viewModelToolbarTitle = null;
        com.gardabex.selfservice.devices.gardabex.order.BizzOrderViewModel viewModel = orderLayoutModel;
        android.view.View.OnClickListener viewModelClickListener = null;

        // Example: after a change with field id 134, dirtyFlags is 0x4. Since 0x4 & 0xa is zero,
        // the title and listener are not read and the top bar keeps its old values. Since 0x4 &
        // 0xe is non-zero, isLoading is read and the overlay is shown or removed.
        if ((dirtyFlags & 0xeL) != 0) {
            if ((dirtyFlags & 0xaL) != 0) {
                // With no view model the title and listener are null and loading is false, so the
                // overlay is removed.
                if (viewModel != null) {
                    viewModelToolbarTitle = viewModel.getToolbarTitle();
                }
                if (viewModel != null) {
                    viewModelClickListener = viewModel.getClickListener();
                }
            }
            if ((dirtyFlags & 0xeL) != 0) {
                if (viewModel != null) {
                    viewModelLoading5 = viewModel.isLoading();
                }
            }
        }
        if ((dirtyFlags & 0xeL) != 0) {
            com.gardabex.selfservice.util.binding.BindingUtilsKt.setVisibleOrGone(this.loadingView, viewModelLoading5);
        }
        if ((dirtyFlags & 0x8L) != 0) {
            // The back icon and navigation visibility don't depend on the view model, so they are
            // set only on a full rebind.
            topBar.setIcon(androidx.appcompat.content.res.AppCompatResources.getDrawable(getRoot().getContext(), com.gardabex.selfservice.R.drawable.ic_back));
            topBar.setShowNavigation(true);
        }
        if ((dirtyFlags & 0xaL) != 0) {
            topBar.setNavigationListener(viewModelClickListener);
            topBar.setTitle(viewModelToolbarTitle);
        }
        // Runs the top bar's pending bindings after its setters, within the same pass.
        executeBindingsOn(topBar);
    }

    // dirty flags, all set until the first rebind
    private  long mDirtyFlags = 0xffffffffffffffffL;
}

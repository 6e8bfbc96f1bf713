/*
 * Binds a pay-plate options layout to a PayPlateOptionsPresenter: a status text, a loading
 * overlay, an action button, and a container that receives insets. The presenter is observed in
 * slot 0. Whole-object changes and setViewModel set bit 0x1, and field 134 sets 0x2.
 * executeBindings reads isLoading and the toolbar title only under matching masks. Action-button
 * clicks reach handleClick through ClickCallback, which calls startOrder on the current presenter.
 */
package com.gardabex.selfservice.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.gardabex.selfservice.R;

import androidx.databinding.adapters.TextViewBindingAdapter;
import com.gardabex.selfservice.util.binding.BindingUtilsKt;

public class PayplateDeviceBindingImpl extends PayplateBinding implements com.gardabex.selfservice.generated.callback.ClickCallback.ClickHandler {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // close_button carries no binding expression; it is located by id into slot 5 and passed
        // to the superclass as its first view.
        sViewsWithIds.put(R.id.close_button, 5);
    }
    // views
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    private final com.gardabex.selfservice.util.views.TransparentLoadingView loadingView;

    // listeners
    private final android.view.View.OnClickListener clickListener;

    private long mDirtyFlags = -1L;

    public PayplateDeviceBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // 6 slots: 0 is the root layout, 1 to 4 the bound views, and 5 the close button found by
        // id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private PayplateDeviceBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the single observed slot, used by the presenter in setViewModel.
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[5]
            , (android.widget.Button) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (android.widget.FrameLayout) bindings[1]
            );
        this.actionButton.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.loadingView = (com.gardabex.selfservice.util.views.TransparentLoadingView) bindings[4];
        this.loadingView.setTag(null);
        this.statusView.setTag(null);
        this.container.setTag(null);
        setRootTag(root);
        // listeners
        clickListener = new com.gardabex.selfservice.generated.callback.ClickCallback(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 lies in masks 0x7, 0x5 and 0x4, so the first pass sets the click listener,
                // the insets, the overlay and the status text.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (257 == variableId) {
            setViewModel((com.gardabex.selfservice.devices.payplate.PayPlateOptionsPresenter) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(com.gardabex.selfservice.devices.payplate.PayPlateOptionsPresenter ViewModel) {
        // Re-registers slot 0 on the new presenter, so changes from a replaced presenter stop
        // arriving here.
        updateRegistration(0, ViewModel);
        this.viewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(257);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((com.gardabex.selfservice.devices.payplate.PayPlateOptionsPresenter) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModel(com.gardabex.selfservice.devices.payplate.PayPlateOptionsPresenter ViewModel, int fieldId) {
        switch (fieldId) {
            case 0 :
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            // Field 134 sets only 0x2, which lies in mask 0x7 but not in 0x5, so the loading
            // overlay is refreshed and the status text is left alone.
            case 134 :
                synchronized(this) {
                        mDirtyFlags |= 0x2L;
                }
                return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean viewModelIsLoading7 = false;
        com.gardabex.selfservice.devices.payplate.PayPlateOptionsPresenter viewModel = this.viewModel;
        java.lang.String viewModelToolbarTitle = null;

        // Example: a field-134 change leaves dirty at 0x2, so 0x7 matches and isLoading is
        // re-read, while 0x5 misses and both the title read and its setText below are skipped.
        if ((dirtyFlags & 0x7L) != 0) {



                // isLoading is read on any 0x7 pass; a null presenter leaves it false, and that
                // false is still passed to setVisibleOrGone.
                if (viewModel != null) {
                    // read viewModel.isLoading7
                    viewModelIsLoading7 = viewModel.isLoading();
                }
            if ((dirtyFlags & 0x5L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.toolbarTitle
                        viewModelToolbarTitle = viewModel.getToolbarTitle();
                    }
            }
        }
        if ((dirtyFlags & 0x4L) != 0) {

            this.actionButton.setOnClickListener(this.clickListener);
            // Applied only on the initial pass; among all the boolean flags, only the third one is
            // true.
            BindingUtilsKt.applyInsetsFromBooleans(this.container, false, false, true, false, false, false, false, false, false, false, false, false, false, false, false, false, false);
        }
        if ((dirtyFlags & 0x7L) != 0) {

            com.gardabex.selfservice.util.binding.BindingUtilsKt.setVisibleOrGone(this.loadingView, viewModelIsLoading7);
        }
        if ((dirtyFlags & 0x5L) != 0) {

            TextViewBindingAdapter.setText(this.statusView, viewModelToolbarTitle);
        }
    }

    @Override
    public final void handleClick(int sourceId, android.view.View callbackArg_0) {
        // localize variables for thread safety
        com.gardabex.selfservice.devices.payplate.PayPlateOptionsPresenter viewModel = this.viewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;



        viewModelJavaLangObjectNull = (viewModel) != (null);
        // A click before any presenter is set is ignored; sourceId is not used because the action
        // button is the only view wired to this callback.
        if (viewModelJavaLangObjectNull) {

            // viewModel != null
            viewModel.startOrder();
        }
    }
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): viewModel.isLoading7
        flag 2 (0x4L): initial binding
    flag mapping end*/
}

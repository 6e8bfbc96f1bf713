/*
 * Binds a pay-by-plate confirmation presenter to a screen with an included header, an icon,
 * amount, title and message texts, a confirm button and a loading overlay. It uses a dirty-flag
 * mechanism: setViewModel and onFieldChange set bits in mDirtyFlags, and executeBindings takes and
 * clears them, then calls only the presenter getters whose bits are set. The header gets a fixed
 * title and navigation on a full rebind, and a confirm-button click calls syncPayPlate on the
 * presenter.
 */
package com.gardabex.selfservice.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.gardabex.selfservice.R;
import com.gardabex.selfservice.util.views.TransparentLoadingView;

public class PayByPlateDataBinding extends PayPlateBindingBase implements com.gardabex.selfservice.generated.callback.ClickCallback.ClickHandler {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        // Eight binding slots. The root at slot 0 includes top_bar_layout, whose binding lands in
        // slot 7.
        sIncludes = new ViewDataBinding.IncludedLayouts(8);
        sIncludes.setIncludes(0, 
            new String[] {"top_bar_layout"},
            new int[] {7},
            new int[] {R.layout.top_bar_layout});
        // No views are found by id alone, so mapBindings gets null here.
        sViewsWithIds = null;
    }
    // views
    private final ConstraintLayout rootLayout;
    private final ImageView iconView;
    private final TextView amountText;
    private final TextView titleText;
    private final TextView messageText;
    private final TransparentLoadingView loadingView;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback1;

    public PayByPlateDataBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private PayByPlateDataBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two observed local fields: slot 0 is the header and slot 1 is the presenter, matching
        // onFieldChange.
        super(bindingComponent, root, 2
            , (android.widget.Button) bindings[5]
            , (com.gardabex.selfservice.databinding.HeaderBinding) bindings[7]
            );
        this.confirmButton.setTag(null);
        setContainedBinding(this.header);
        this.loadingView = (com.gardabex.selfservice.util.views.TransparentLoadingView) bindings[6];
        this.loadingView.setTag(null);
        this.messageText = (android.widget.TextView) bindings[4];
        this.messageText.setTag(null);
        this.titleText = (android.widget.TextView) bindings[3];
        this.titleText.setTag(null);
        this.amountText = (android.widget.TextView) bindings[2];
        this.amountText.setTag(null);
        this.iconView = (android.widget.ImageView) bindings[1];
        this.iconView.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new com.gardabex.selfservice.generated.callback.ClickCallback(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x100 is the full-rebind bit and is part of every mask in executeBindings, so
                // every getter is read and every view is set.
                mDirtyFlags = 0x100L;
        }
        header.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Falls back to the included header's pending state when no local bit is set.
        if (header.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 257 is the only variable id accepted. Any other id returns false.
        if (257 == variableId) {
            setViewModel((com.gardabex.selfservice.devices.payplate.PayPlateConfirmPresenter) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.gardabex.selfservice.devices.payplate.PayPlateConfirmPresenter ViewModel) {
        // Moves observation in slot 1 to the new presenter. A null presenter leaves that slot
        // unobserved.
        updateRegistration(1, ViewModel);
        this.viewModel = ViewModel;
        synchronized(this) {
            // 0x2 appears in every property mask, so a new presenter rereads all of its getters.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(257);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwards the owner so the header observes with the same lifecycle.
        header.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeTopBar((com.gardabex.selfservice.databinding.HeaderBinding) object, fieldId);
            case 1 :
                return onChangeViewModel((com.gardabex.selfservice.devices.payplate.PayPlateConfirmPresenter) object, fieldId);
        }
        return false;
    }
    private boolean onChangeTopBar(com.gardabex.selfservice.databinding.HeaderBinding TopBar, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeViewModel(com.gardabex.selfservice.devices.payplate.PayPlateConfirmPresenter ViewModel, int fieldId) {
        // Field 0 marks the whole presenter as changed. The other ids each set one bit: 108 icon,
        // 104 header amount, 91 message, 92 hasEmail, 179 plate message and 134 isLoading. For
        // example, 134 sets 0x80, and only the 0x182 mask matches it, so only the loading
        // overlay's visibility is updated.
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x2L;
                }
                return true;
            }
            case 108: {
                synchronized(this) {
                    mDirtyFlags |= 0x4L;
                }
                return true;
            }
            case 104: {
                synchronized(this) {
                    mDirtyFlags |= 0x8L;
                }
                return true;
            }
            case 91: {
                synchronized(this) {
                    mDirtyFlags |= 0x10L;
                }
                return true;
            }
            case 92: {
                synchronized(this) {
                    mDirtyFlags |= 0x20L;
                }
                return true;
            }
            case 179: {
                synchronized(this) {
                    mDirtyFlags |= 0x40L;
                }
                return true;
            }
            case 134: {
                synchronized(this) {
                    mDirtyFlags |= 0x80L;
                }
                return true;
            }
        }
        // Unlisted property ids are ignored and trigger no rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Takes and clears the bits under the lock, so changes made during the pass set new
            // bits and are bound in a later pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean viewModelIsLoading = false;
        int viewModelGetConfirmHeader = 0;
        java.lang.String viewModelPlateMessage = null;
        java.lang.String viewModelGetConfirmMessage = null;
        int viewModelGetConfirmIcon = 0;
        boolean viewModelHasEmail = false;
        com.gardabex.selfservice.devices.payplate.PayPlateConfirmPresenter viewModel = this.viewModel;

        // 0x1fe covers everything except the header bit 0x1, so a header-only change skips all
        // presenter reads.
        if ((dirtyFlags & 0x1feL) != 0) {


            if ((dirtyFlags & 0x182L) != 0) {

                    // With a null presenter, isLoading stays false and the overlay is hidden.
                    if (viewModel != null) {
                        // read viewModel.isLoading
                        viewModelIsLoading = viewModel.isLoading();
                    }
            }
            if ((dirtyFlags & 0x10aL) != 0) {

                    if (viewModel != null) {
                        // An int value, later passed to TextView.setText(int), which treats it as
                        // a string resource id.
                        viewModelGetConfirmHeader = viewModel.getConfirmHeader();
                    }
            }
            if ((dirtyFlags & 0x106L) != 0) {

                    if (viewModel != null) {
                        viewModelGetConfirmIcon = viewModel.getConfirmIcon();
                    }
            }
            if ((dirtyFlags & 0x112L) != 0) {

                    if (viewModel != null) {
                        viewModelGetConfirmMessage = viewModel.getConfirmMessage();
                    }
            }
            if ((dirtyFlags & 0x122L) != 0) {

                    if (viewModel != null) {
                        viewModelHasEmail = viewModel.getHasEmail();
                    }
            }
            if ((dirtyFlags & 0x142L) != 0) {

                    if (viewModel != null) {
                        viewModelPlateMessage = viewModel.getPlateMessage();
                    }
            }
        }
        // One-time setup done only on a full rebind. The header title comes from a string resource
        // and navigation is shown.
        if ((dirtyFlags & 0x100L) != 0) {

            this.confirmButton.setOnClickListener(mCallback1);
            this.header.setShowNavigation(true);
            this.header.setTitle(getRoot().getResources().getString(R.string.order_new_paybyplate_confirm_title));
        }
        if ((dirtyFlags & 0x106L) != 0) {

            // The icon is given as a resource id read from getConfirmIcon.
            com.gardabex.selfservice.util.binding.BindingUtilsKt.setImageResourceInset(this.iconView, viewModelGetConfirmIcon, null, null);
        }
        if ((dirtyFlags & 0x10aL) != 0) {

            this.amountText.setText(viewModelGetConfirmHeader);
        }
        if ((dirtyFlags & 0x112L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, viewModelGetConfirmMessage);
        }
        // titleText takes its text from getConfirmMessage but its visibility from getHasEmail, so
        // the message is shown only when hasEmail is true.
        if ((dirtyFlags & 0x122L) != 0) {

            com.gardabex.selfservice.util.binding.BindingUtilsKt.setVisibleOrGone(this.titleText, viewModelHasEmail);
        }
        if ((dirtyFlags & 0x142L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.messageText, viewModelPlateMessage);
        }
        if ((dirtyFlags & 0x182L) != 0) {

            // The loading overlay is visible only while isLoading returns true.
            com.gardabex.selfservice.util.binding.BindingUtilsKt.setVisibleOrGone(this.loadingView, viewModelIsLoading);
        }
        // Runs the header's pending bindings in every pass, including the title and navigation set
        // above.
        executeBindingsOn(header);
    }
    // callback impls
    @Override
    public final void handleClick(int sourceId, android.view.View callbackArg_0) {
        // localize variables for thread safety
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel
        com.gardabex.selfservice.devices.payplate.PayPlateConfirmPresenter viewModel = null;



        viewModel = this.viewModel;
        viewModelJavaLangObjectNull = (viewModel) != (null);
        // Confirm clicks are ignored while no presenter is set.
        if (viewModelJavaLangObjectNull) {


            viewModel.syncPayPlate();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): header
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): viewModel.getConfirmIcon()
        flag 3 (0x8L): viewModel.getConfirmHeader()
        flag 4 (0x10L): viewModel.getConfirmMessage()
        flag 5 (0x20L): viewModel.getHasEmail()
        flag 6 (0x40L): viewModel.getPlateMessage()
        flag 7 (0x80L): viewModel.isLoading()
        flag 8 (0x100L): full rebind
    flag mapping end*/
}

/*
 * Binds a BlockedViewModel to a ConstraintLayout with a title, a message, a retry button and an
 * icon. setViewModel, or setVariable with id 257, stores the model, registers it as observable
 * local field 0 and marks it dirty. Later change notifications arrive through onFieldChange, which
 * sets one bit of mDirtyFlags for each known field id. executeBindings, run by the library after
 * requestRebind, takes and clears those bits, re-reads only the getters whose mask matches and
 * pushes the values to the views. Clicks on the icon, title and retry button reach handleClick
 * through three ClickCallback instances and are forwarded to the model when one is set.
 */
package com.gardabex.selfservice.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Implementing ClickHandler lets each ClickCallback created in the constructor call back into
 * handleClick with its own source id.
 */
public class BlockedWarningBinding extends BlockedLoginBinding implements com.gardabex.selfservice.generated.callback.ClickCallback.ClickHandler {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Index 5 of the mapped array is filled by looking up this view id rather than a binding
        // tag, and it is passed to the superclass constructor without a tag reset.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.gardabex.selfservice.R.id.blocked_warning_image, 5);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mRootLayout;

    // OnClick listeners
    private final android.view.View.OnClickListener mCallback2;
    private final android.view.View.OnClickListener mCallback3;
    private final android.view.View.OnClickListener mCallback1;

    public BlockedWarningBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The array has six slots: 0 is the root layout, 1 to 4 are the tagged views and 5 is the
        // image found by id. The private constructor casts each slot to its view type.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private BlockedWarningBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 reserves slot 0 for the observable model registered in
        // setViewModel.
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[3]
            , (android.widget.Button) bindings[4]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.ImageView) bindings[5]
            );
        // Clearing the tags after mapping removes the markers that were used to find these views.
        this.titleText.setTag(null);
        this.retryButton.setTag(null);
        this.iconView.setTag(null);
        this.messageText.setTag(null);
        this.mRootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mRootLayout.setTag(null);
        setRootTag(root);
        // listeners
        mCallback2 = new com.gardabex.selfservice.generated.callback.ClickCallback(this, 2);
        mCallback3 = new com.gardabex.selfservice.generated.callback.ClickCallback(this, 3);
        mCallback1 = new com.gardabex.selfservice.generated.callback.ClickCallback(this, 1);
        // invalidateAll replaces the all-ones starting value of mDirtyFlags with the
        // initial-binding bit 0x20. Every mask in executeBindings includes 0x20, so the first pass
        // reads all four getters and attaches the listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Pending bits are overwritten rather than OR-ed in. This loses nothing, because
                // 0x20 alone satisfies every mask.
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, including the initial 0x20, means executeBindings still has work to do.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 257 is recognised. Any other id returns false with no side effects.
        if (257 == variableId) {
            setViewModel((com.gardabex.selfservice.login.blocked.BlockedViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.gardabex.selfservice.login.blocked.BlockedViewModel viewModel) {
        // Registering the model as local field 0 routes its property notifications to
        // onFieldChange. Passing null drops the previous registration.
        updateRegistration(0, viewModel);
        this.viewModel = viewModel;
        synchronized(this) {
            // Bit 0x1 is part of every getter mask, so a new model, or null, refreshes all four
            // bound values.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(257);
        // This schedules executeBindings instead of running it here.
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Only local field 0 exists, and the cast relies on setViewModel having stored a
                // BlockedViewModel there.
                return onChangeViewModelField((com.gardabex.selfservice.login.blocked.BlockedViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelField(com.gardabex.selfservice.login.blocked.BlockedViewModel ViewModel, int fieldId) {
        // Field id 0 means all properties changed, so it sets the same bit as replacing the model.
        // Ids 19, 21, 20 and 46 each set one bit. For example, 21 sets 0x4, which only the title
        // mask 0x25 tests, so only getBlockedHeader is read again. Unknown ids return false and
        // trigger no rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 19) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 21) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == 20) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == 46) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void handleClick(int sourceId , android.view.View callbackArg_0) {
        // The source ids match the ClickCallback ids from the constructor: 1 is the icon, 2 the
        // title text and 3 the retry button. Any other id does nothing.
        switch(sourceId) {
            case 1: {
                // viewModel has null check
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                com.gardabex.selfservice.login.blocked.BlockedViewModel viewModel = this.viewModel;

                // The model is read once into a local, so the null check and the call use the same
                // reference. With no model set, the click is ignored.
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {

                    viewModel.onCloseClicked();
                }
                break;
            }
            case 2: {
                // viewModel has null check
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                com.gardabex.selfservice.login.blocked.BlockedViewModel viewModel = this.viewModel;

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {

                    viewModel.onAccountLinkClicked();
                }
                break;
            }
            case 3: {
                // viewModel has null check
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                com.gardabex.selfservice.login.blocked.BlockedViewModel viewModel = this.viewModel;

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {

                    viewModel.onPrimaryActionClicked();
                }
                break;
            }
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking the snapshot and clearing it under the lock means bits set by notifications
            // during this pass survive for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // These defaults of false and null are what the views receive when no model is set.
        boolean viewModelRetryVisible = false;
        com.gardabex.selfservice.login.blocked.BlockedViewModel viewModel = this.viewModel;
        java.lang.String viewModelMessage = null;
        java.lang.String viewModelTitle = null;
        java.lang.String viewModelRetryButtonText = null;

        // 0x3f covers all six bits, so every getter read is skipped when nothing is dirty.
        if ((dirtyFlags & 0x3fL) != 0) {

            // Each mask combines the field's own bit with 0x1 (model replaced) and 0x20 (initial
            // binding). For example, 0x31 = 0x10 | 0x1 | 0x20.
            if ((dirtyFlags & 0x31L) != 0) {
                if (viewModel != null) {
                    // read viewModel.retryVisible
                    viewModelRetryVisible = viewModel.shouldHideReadMore();
                }
            }
            if ((dirtyFlags & 0x23L) != 0) {
                if (viewModel != null) {
                    // read viewModel.message
                    viewModelMessage = viewModel.getBlockedBody();
                }
            }
            if ((dirtyFlags & 0x25L) != 0) {
                if (viewModel != null) {
                    // read viewModel.title
                    viewModelTitle = viewModel.getBlockedHeader();
                }
            }
            if ((dirtyFlags & 0x29L) != 0) {
                if (viewModel != null) {
                    // read viewModel.retryButtonText
                    viewModelRetryButtonText = viewModel.getBlockedButtonText();
                }
            }
        }
        // Listeners and the fixed inset call are applied only on the initial pass, because only
        // invalidateAll sets 0x20.
        if ((dirtyFlags & 0x20L) != 0) {

            this.titleText.setOnClickListener(mCallback2);
            this.retryButton.setOnClickListener(mCallback3);
            this.iconView.setOnClickListener(mCallback1);
            // Only the eleventh of the seventeen booleans is true, and this call is made once per
            // initial binding.
            com.gardabex.selfservice.util.binding.BindingUtilsKt.applyInsetsFromBooleans(this.iconView, false, false, false, false, false, false, false, false, false, false, true, false, false, false, false, false, false);
        }
        if ((dirtyFlags & 0x25L) != 0) {

            // The title goes through setHtmlText, while the button and the message use the plain
            // setText adapter.
            com.gardabex.selfservice.util.binding.BindingUtilsKt.setHtmlText(this.titleText, viewModelTitle);
        }
        if ((dirtyFlags & 0x29L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.retryButton, viewModelRetryButtonText);
        }
        if ((dirtyFlags & 0x31L) != 0) {

            // The retry button's visibility follows the value of shouldHideReadMore(), which is
            // read under mask 0x31.
            com.gardabex.selfservice.util.binding.BindingUtilsKt.setShownOrGone(this.retryButton, viewModelRetryVisible);
        }
        if ((dirtyFlags & 0x23L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.messageText, viewModelMessage);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): viewModel.message
        flag 2 (0x4L): viewModel.title
        flag 3 (0x8L): viewModel.retryButtonText
        flag 4 (0x10L): viewModel.retryVisible
        flag 5 (0x20L): initial binding
    flag mapping end*/
}

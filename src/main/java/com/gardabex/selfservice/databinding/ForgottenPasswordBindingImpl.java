/*
 * Binds a forgotten-password screen to a ForgottenPasswordViewModel in both directions. View model
 * values fill the email field, its error and a loading overlay, while typed email text flows back
 * through mEmailInverseListener into setEmail. onChangeViewModel turns reported property ids into
 * dirty bits, and executeBindings re-reads only the getters whose masks include a set bit. The
 * icon and submit button use ClickCallback instances that reach handleClick, which calls
 * onBackClicked or onSubmitClicked. Bit 0x10 from invalidateAll installs the listeners and insets
 * once per full invalidation.
 */
package com.gardabex.selfservice.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ForgottenPasswordBindingImpl extends com.gardabex.selfservice.databinding.ForgottenPasswordBinding implements com.gardabex.selfservice.generated.callback.ClickCallback.ClickHandler {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    // Inverse Binding Event Handlers
    private androidx.databinding.InverseBindingListener mEmailInverseListener = new androidx.databinding.InverseBindingListener() {
        // Runs when the email text changes. It copies the current text into the view model through
        // setEmail, and the text is dropped while the view model is null.
        @Override
        public void onChange() {
            // Inverse of viewModel.email
            //         is viewModel.setEmail((java.lang.String) callbackArg_0)
            java.lang.String callbackArg0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(emailInput);
            // localize variables for thread safety
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel
            com.gardabex.selfservice.login.forgotten.password.ForgottenPasswordViewModel viewModel = ForgottenPasswordBindingImpl.this.viewModel;

            // Reads the field into a local copy, so a concurrent setViewModel cannot null it
            // between the check and the call.
            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {

                viewModel.setEmail(callbackArg0);
            }
        }
    };
    /**
     * Every bit is set until the constructor's invalidateAll narrows it to 0x10.
     */
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mRoot;
    @NonNull
    private final android.widget.Button mSubmitButton;
    @NonNull
    private final com.gardabex.selfservice.util.views.TransparentLoadingView mLoadingView;
    // listeners
    private final android.view.View.OnClickListener mCallback2;
    private final android.view.View.OnClickListener mCallback1;

    static {
        sViewsWithIds.put(com.gardabex.selfservice.R.id.forgotten_password_title, 6);
        sViewsWithIds.put(com.gardabex.selfservice.R.id.forgotten_password_body, 7);
    }

    public ForgottenPasswordBindingImpl(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull android.view.View root) {
        // Eight slots: bindings 0 to 5 come from tags, and 6 and 7 come from the ids added in the
        // static block.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    // Marks a view model property as changed; returns whether a rebind is needed
    private boolean onChangeViewModel(com.gardabex.selfservice.login.forgotten.password.ForgottenPasswordViewModel ViewModel, int fieldId) {
        // Maps property ids to bits: 0 to 0x1, 117 to 0x2, 246 to 0x4 and 229 to 0x8. Any other id
        // returns false and requests no rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
                    return true;
            }
        }
        if (fieldId == 117) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
                    return true;
            }
        }
        if (fieldId == 246) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
                    return true;
            }
        }
        if (fieldId == 229) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
                    return true;
            }
        }
        return false;
    }

    @Override
    public boolean hasPendingBindings() {
        // There is no nested binding, so only this binding's flags decide whether work is pending.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 is part of every mask in executeBindings (0x1f, 0x13, 0x19, 0x11 and 0x15),
                // so a full invalidation refreshes everything.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0, the view model registered in setViewModel, is observed.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((com.gardabex.selfservice.login.forgotten.password.ForgottenPasswordViewModel) object, fieldId);
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 257 is accepted.
        if (257 == variableId) {
            setViewModel((com.gardabex.selfservice.login.forgotten.password.ForgottenPasswordViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.gardabex.selfservice.login.forgotten.password.ForgottenPasswordViewModel ViewModel) {
        // Moves observation to the new view model, so its property changes reach
        // onChangeViewModel.
        updateRegistration(0, ViewModel);
        this.viewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(257);
        super.requestRebind();
    }

    @Override
    public final void handleClick(int sourceId, android.view.View callbackArg_0) {
        // Source 1 is mCallback1 on iconView and calls onBackClicked; source 2 is mCallback2 on
        // the submit button and calls onSubmitClicked. Both do nothing while the view model is
        // null.
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                com.gardabex.selfservice.login.forgotten.password.ForgottenPasswordViewModel viewModel = ForgottenPasswordBindingImpl.this.viewModel;

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {

                    viewModel.onBackClicked();
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                com.gardabex.selfservice.login.forgotten.password.ForgottenPasswordViewModel viewModel = ForgottenPasswordBindingImpl.this.viewModel;

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {

                    viewModel.onSubmitClicked();
                }
                break;
            }
        }
    }

    @SuppressWarnings("unchecked")
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The snapshot and reset share a lock, so changes made during the pass schedule another
        // one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // field values
        com.gardabex.selfservice.login.forgotten.password.ForgottenPasswordViewModel viewModel = ForgottenPasswordBindingImpl.this.viewModel;
        java.lang.Integer viewModelEmailError = null;
        int viewModelLoadingVisibility = 0;
        com.gardabex.selfservice.util.EmptyTextWatcher viewModelEmailWatcher = null;
        java.lang.String viewModelEmail = null;

        // 0x1f is the union of all view-model and setup bits.
        if ((dirtyFlags & 0x1fL) != 0) {

                // For example, a change to field 117 sets only 0x2. Only emailError is re-read and
                // only the 0x13 block below runs, so the other locals keep their defaults without
                // being applied.
                if ((dirtyFlags & 0x13L) != 0 && viewModel != null) {
                    // read viewModel.emailError
                    viewModelEmailError = viewModel.getErrorRes();
                }

                // With a null view model the visibility stays at its default of 0 and is still
                // applied.
                if ((dirtyFlags & 0x19L) != 0 && viewModel != null) {
                    // read viewModel.loadingVisibility
                    viewModelLoadingVisibility = viewModel.getLoadingVisibility();
                }

                if ((dirtyFlags & 0x11L) != 0 && viewModel != null) {
                    // read viewModel.emailWatcher
                    viewModelEmailWatcher = viewModel.getEmailWatcher();
                }

                // Bit 0x4 from field 246 refreshes only the email text.
                if ((dirtyFlags & 0x15L) != 0 && viewModel != null) {
                    // read viewModel.email
                    viewModelEmail = viewModel.getEmail();
                }
        }
        // batch finished
        if ((dirtyFlags & 0x10L) != 0) {

            // Runs only on a full invalidation, so the click callbacks, insets and inverse
            // listener are installed once per invalidateAll.
            this.iconView.setOnClickListener(mCallback1);
            com.gardabex.selfservice.util.binding.BindingUtilsKt.applyInsetsFromBooleans(this.iconView, false, false, false, false, false, false, false, false, false, false, true, false, false, false,
                    false, false, false);
            // Only the after-change hook carries mEmailInverseListener, which makes text edits
            // reach onChange.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.emailInput, null, null, null, mEmailInverseListener);
            this.mSubmitButton.setOnClickListener(mCallback2);
        }
        if ((dirtyFlags & 0x13L) != 0) {

            // A null error resource is passed through when the view model is null.
            com.gardabex.selfservice.util.binding.ViewBindingsKt.setErrorRes(this.emailLayout, viewModelEmailError);
        }
        if ((dirtyFlags & 0x15L) != 0) {

            // TextViewBindingAdapter.setText leaves the field alone when the text is unchanged, so
            // the setEmail call from the inverse listener does not loop back into a rewrite.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.emailInput, viewModelEmail);
        }
        if ((dirtyFlags & 0x11L) != 0) {

            // Reached when the view model object changes or on a full invalidation. The view model
            // itself becomes the editor action listener, and a null view model clears that
            // listener.
            this.emailInput.addTextChangedListener(viewModelEmailWatcher);
            this.emailInput.setOnEditorActionListener(viewModel);
        }
        if ((dirtyFlags & 0x19L) != 0) {

            // Refreshed by field 229 (bit 0x8), a new view model or a full invalidation.
            this.mLoadingView.setVisibility(viewModelLoadingVisibility);
        }
    }

    private ForgottenPasswordBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
        // One observed local field, the view model.
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[7]
            , (com.google.android.material.textfield.TextInputLayout) bindings[2]
            , (android.widget.TextView) bindings[6]
            , (com.google.android.material.textfield.TextInputEditText) bindings[3]
            );
        // Clears the binding tags that mapBindings used to find these views.
        this.iconView.setTag(null);
        this.emailLayout.setTag(null);
        this.emailInput.setTag(null);
        this.mRoot = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mRoot.setTag(null);
        this.mSubmitButton = (android.widget.Button) bindings[4];
        this.mSubmitButton.setTag(null);
        this.mLoadingView = (com.gardabex.selfservice.util.views.TransparentLoadingView) bindings[5];
        this.mLoadingView.setTag(null);
        // Stores this binding on the root view so it can be looked up from that view.
        setRootTag(root);
        // listeners
        mCallback2 = new com.gardabex.selfservice.generated.callback.ClickCallback(this, 2);
        mCallback1 = new com.gardabex.selfservice.generated.callback.ClickCallback(this, 1);
        // Sets 0x10 and requests the first full bind.
        invalidateAll();
    }
}

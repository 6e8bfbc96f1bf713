/*
 * Binds a PasswordEditViewModel to a LinearLayout form with two text inputs, a TextInputLayout
 * that shows an error, and an action button. setViewModel, or setVariable with id 257, registers
 * the model as local field 0. onFieldChange maps its field ids 168, 62, 61 and 212 to dirty bits,
 * which executeBindings tests to choose which getters to read and which views to update. Two-way
 * binding runs the other way through two InverseBindingListeners, which copy each input's text
 * into the model when it changes. A click on the action button goes through a ClickCallback to
 * handleClick, which calls submit() on the model.
 */
package com.gardabex.selfservice.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Implementing ClickHandler lets mCallback1 route the action button's click to handleClick.
 */
public class SignupEditBinding extends EditFormBindingBase implements com.gardabex.selfservice.generated.callback.ClickCallback.ClickHandler {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Because there are no id-only views, mapBindings finds all five views through their
        // binding tags.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mRootLayout;
    @NonNull
    private final com.google.android.material.textfield.TextInputEditText nameInput;
    @NonNull
    private final com.google.android.material.textfield.TextInputLayout nameLayout;
    @NonNull
    private final com.google.android.material.textfield.TextInputEditText emailInput;
    // Inverse Binding Event Handlers
    private androidx.databinding.InverseBindingListener mPasswordWatcher = new androidx.databinding.InverseBindingListener() {
        // The text watcher installed on nameInput during the initial binding calls this. It reads
        // nameInput's current text and passes it to setPassword, and does nothing when no model is
        // set.
        @Override
        public void onChange() {
            // writes the text of nameInput back to viewModel.name
            java.lang.String nameInputAndroidTextTextValue = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(nameInput);
            // viewModel
            com.gardabex.selfservice.signup.edit.PasswordEditViewModel viewModel = SignupEditBinding.this.viewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {

                viewModel.setPassword(((java.lang.String) nameInputAndroidTextTextValue));
            }
        }
    };
    private androidx.databinding.InverseBindingListener mNameWatcher = new androidx.databinding.InverseBindingListener() {
        // The text watcher installed on emailInput calls this. It reads that input's text and
        // passes it to setConfirmPassword, and skips the call when no model is set.
        @Override
        public void onChange() {
            // writes the text of emailInput back to viewModel.email
            java.lang.String emailInputAndroidTextTextValue = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(emailInput);
            // viewModel
            com.gardabex.selfservice.signup.edit.PasswordEditViewModel viewModel = SignupEditBinding.this.viewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {

                viewModel.setConfirmPassword(((java.lang.String) emailInputAndroidTextTextValue));
            }
        }
    };
    // OnClick listeners
    private final android.view.View.OnClickListener mCallback1;

    public SignupEditBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The array has five slots: 0 is the root layout, 1 nameInput, 2 nameLayout, 3 emailInput,
        // and 4 the action button handed to the superclass.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private SignupEditBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field, slot 0, is reserved for the observable model.
        super(bindingComponent, root, 1
            , (android.widget.Button) bindings[4]
            );
        this.mRootLayout = (android.widget.LinearLayout) bindings[0];
        this.mRootLayout.setTag(null);
        this.nameInput = (com.google.android.material.textfield.TextInputEditText) bindings[1];
        this.nameInput.setTag(null);
        this.nameLayout = (com.google.android.material.textfield.TextInputLayout) bindings[2];
        this.nameLayout.setTag(null);
        this.emailInput = (com.google.android.material.textfield.TextInputEditText) bindings[3];
        this.emailInput.setTag(null);
        this.actionButton.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new com.gardabex.selfservice.generated.callback.ClickCallback(this, 1);
        // This replaces the all-ones starting flags with 0x20, which every mask includes, so the
        // first pass reads every getter and installs the watchers and the click listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Pending bits are overwritten, but 0x20 alone re-runs every update, so none are
                // lost.
                mDirtyFlags = 0x20L;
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only id 257 is accepted. Other ids return false and leave the binding unchanged.
        if (257 == variableId) {
            setViewModel((com.gardabex.selfservice.signup.edit.PasswordEditViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.gardabex.selfservice.signup.edit.PasswordEditViewModel viewModel) {
        // Registering the model in slot 0 routes its property notifications to onFieldChange. Null
        // unregisters the previous model.
        updateRegistration(0, viewModel);
        this.viewModel = viewModel;
        synchronized(this) {
            // 0x1 is in every mask, so a new model refreshes all five bound values.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(257);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelField((com.gardabex.selfservice.signup.edit.PasswordEditViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelField(com.gardabex.selfservice.signup.edit.PasswordEditViewModel ViewModel, int fieldId) {
        // Id 0, meaning all properties, sets the same bit as swapping the model. Each other id
        // sets one bit: 168 → 0x2 (nameInput text), 62 → 0x4 (nameLayout error), 61 → 0x8
        // (emailInput text), 212 → 0x10 (button enabled). Unknown ids return false, so no rebind
        // follows.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 168) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 62) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == 61) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == 212) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    /**
     * Every source id takes the same path, because mCallback1 is the only callback created here.
     */
    @Override
    public final void handleClick(int sourceId , android.view.View callbackArg_0) {
        // viewModel has null check
        boolean viewModelJavaLangObjectNull = false;
        // viewModel
        com.gardabex.selfservice.signup.edit.PasswordEditViewModel viewModel = this.viewModel;

        // The model is read once into a local, so the null check and the submit() call use the
        // same reference.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {

            viewModel.submit();
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking the snapshot and clearing it under the lock means notifications that arrive
            // during the pass leave bits for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.gardabex.selfservice.signup.edit.PasswordEditViewModel viewModel = this.viewModel;
        java.lang.String viewModelEmail = null;
        android.widget.TextView.OnEditorActionListener viewModelEmailEditorActionListener = null;
        android.view.View.OnFocusChangeListener viewModelEmailFocusChangeListener = null;
        java.lang.String viewModelInputError = null;
        java.lang.String viewModelName = null;
        boolean viewModelActionEnabled = false;

        if ((dirtyFlags & 0x3fL) != 0) {

            // Each mask combines the field bit with 0x1 and 0x20. For example, 0x29 = 0x8 | 0x1 |
            // 0x20 covers field 61, a model swap and the first pass.
            if ((dirtyFlags & 0x29L) != 0) {
                if (viewModel != null) {
                    // read viewModel.email
                    viewModelEmail = viewModel.getCountryCodes();
                }
            }
            // Mask 0x21 has no field bit, so both emailInput listeners are read only when the
            // model is replaced or on the initial pass.
            if ((dirtyFlags & 0x21L) != 0) {
                if (viewModel != null) {
                    // read viewModel.emailEditorActionListener
                    viewModelEmailEditorActionListener = viewModel.getFocusChangeListener();
                    // read viewModel.emailFocusChangeListener
                    viewModelEmailFocusChangeListener = viewModel.getPhoneNumber();
                }
            }
            if ((dirtyFlags & 0x25L) != 0) {
                if (viewModel != null) {
                    // read viewModel.inputError
                    viewModelInputError = viewModel.getCheckCountryCodes();
                }
            }
            if ((dirtyFlags & 0x23L) != 0) {
                if (viewModel != null) {
                    // read viewModel.name
                    viewModelName = viewModel.getPhoneNumberLength();
                }
            }
            if ((dirtyFlags & 0x31L) != 0) {
                if (viewModel != null) {
                    // read viewModel.actionEnabled
                    viewModelActionEnabled = viewModel.getSelectedCountryIndex();
                }
            }
        }
        // nameInput shows getPhoneNumberLength(). TextViewBindingAdapter.setText returns early
        // when the content already matches, so text echoed back after mPasswordWatcher writes to
        // the model does not reset the cursor.
        if ((dirtyFlags & 0x23L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nameInput, viewModelName);
        }
        // The watchers and the click listener are attached once, on the initial pass. Each watcher
        // is passed as the last argument, which the adapter calls when the text changes.
        if ((dirtyFlags & 0x20L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.nameInput, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, mPasswordWatcher);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.emailInput, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, mNameWatcher);
            this.actionButton.setOnClickListener(mCallback1);
        }
        if ((dirtyFlags & 0x25L) != 0) {

            // A null value from getCheckCountryCodes(), which is also the case when there is no
            // model, clears the layout's error.
            this.nameLayout.setError(viewModelInputError);
        }
        if ((dirtyFlags & 0x29L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.emailInput, viewModelEmail);
        }
        if ((dirtyFlags & 0x21L) != 0) {

            // With no model, both listeners are set to null, which removes any earlier ones.
            this.emailInput.setOnEditorActionListener(viewModelEmailEditorActionListener);
            this.emailInput.setOnFocusChangeListener(viewModelEmailFocusChangeListener);
        }
        if ((dirtyFlags & 0x31L) != 0) {

            // The default is false, so the button stays disabled while no model is set.
            this.actionButton.setEnabled(viewModelActionEnabled);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): viewModel.name
        flag 2 (0x4L): viewModel.inputError
        flag 3 (0x8L): viewModel.email
        flag 4 (0x10L): viewModel.actionEnabled
        flag 5 (0x20L): initial binding
    flag mapping end*/
}

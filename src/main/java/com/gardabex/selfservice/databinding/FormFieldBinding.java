/*
 * Binds a PhoneNumberInputViewModel in both directions to a phone text field, its TextInputLayout
 * and the button held by the base class. The view model is observed as slot 0, so each property it
 * reports reaches onChangeViewModel, which turns the property id into one dirty bit.
 * executeBindings then rereads only the getters whose mask includes a set bit and writes the
 * matching views. Typed text flows the other way through mTextWatcher into setPhoneNumber, and a
 * button click goes through handleClick to onDoneAction. Bit 0x1 marks a new view model, and bit
 * 0x40 marks a full redraw that also installs the listeners.
 */
package com.gardabex.selfservice.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.gardabex.selfservice.generated.callback.ClickCallback;
import com.gardabex.selfservice.util.binding.BindingUtilsKt;
import com.gardabex.selfservice.util.viewmodels.PhoneNumberInputViewModel;

public class FormFieldBinding extends ViewModelButtonBinding implements ClickCallback.ClickHandler {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // Inverse Binding Event Handlers
    private  InverseBindingListener mTextWatcher = new InverseBindingListener() {
        @Override
        public void onChange() {
            // localize variables for thread safety
            java.lang.String viewModelInputKeyboardJavaLangString = TextViewBindingAdapter.getTextString(phoneField);

            // viewModel
            PhoneNumberInputViewModel viewModel = mViewModel;

            // viewModel != null
            boolean viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {
                viewModel.setPhoneNumber(viewModelInputKeyboardJavaLangString);
            }
        }
    };
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    // views
    @NonNull
    private final android.widget.LinearLayout root;
    @NonNull
    private final com.google.android.material.textfield.TextInputLayout phoneLayout;
    @NonNull
    private final com.google.android.material.textfield.TextInputEditText phoneField;
    // listener callbacks
    private final android.view.View.OnClickListener mCallback1;

    public FormFieldBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots: 0 the root layout, 1 the TextInputLayout, 2 the edit field and 3 the button,
        // which goes to the base class.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private boolean onChangeViewModel(PhoneNumberInputViewModel viewModel, int fieldId) {
        // Each listed property id sets its own bit: 0 (every property) sets 0x1, 96 sets 0x2, 106
        // sets 0x4, 118 sets 0x8, 119 sets 0x10 and 212 sets 0x20. An unknown id returns false and
        // schedules nothing.
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
            case 96: {
                synchronized(this) {
                        mDirtyFlags |= 0x2L;
                }
                return true;
            }
            case 106: {
                synchronized(this) {
                        mDirtyFlags |= 0x4L;
                }
                return true;
            }
            case 118: {
                synchronized(this) {
                        mDirtyFlags |= 0x8L;
                }
                return true;
            }
            case 119: {
                synchronized(this) {
                        mDirtyFlags |= 0x10L;
                }
                return true;
            }
            case 212: {
                synchronized(this) {
                        mDirtyFlags |= 0x20L;
                }
                return true;
            }
        }
        return false;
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
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the bits rather than ORing them, because 0x40 is part of every mask in
                // executeBindings and so forces every read and write.
                mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only slot 0 is observed, so any other local field id is ignored.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((PhoneNumberInputViewModel) object, fieldId);
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // Only variable id 257 is accepted; any other id returns false.
            if (257 == variableId) {
                setViewModel((PhoneNumberInputViewModel) variable);
            }
            else {
                variableSet = false;
            }
            return variableSet;
    }

    public void setViewModel(@Nullable PhoneNumberInputViewModel ViewModel) {
        // Moving slot 0 to the new object stops observing the previous view model, so a stale
        // object can no longer mark this binding dirty.
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x1 is in every mask, so a new view model rereads every getter.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(257);
        super.requestRebind();
    }

    @Override
    public final void handleClick(int sourceId, View callbackArg_0) {
        // viewModel
        PhoneNumberInputViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {
            viewModel.onDoneAction();
        }
    }
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        // viewModel
        PhoneNumberInputViewModel viewModel = mViewModel;
        // viewModel.hint
        java.lang.String viewModelHint = null;
        // viewModel.text
        java.lang.String viewModelText = null;
        // viewModel.buttonEnabled
        boolean viewModelButtonEnabled = false;
        // viewModel.autofillHint
        java.lang.String viewModelAutofillHint = null;
        // viewModel.onFocusChangeListener
        View.OnFocusChangeListener viewModelOnFocusChangeListener = null;
        // viewModel.inputType
        int viewModelInputType = 0;
        // viewModel.onEditorActionListener
        TextView.OnEditorActionListener viewModelOnEditorActionListener = null;
        // viewModel.selection
        int viewModelSelection = 0;
        // viewModel.error
        java.lang.String viewModelError = null;

        // 0x7f covers bits 0x1 through 0x40; when none is set, no getter is called.
        if ((dirtyFlags & 0x7fL) != 0) {
                // Mask 0x45 is 0x40 | 0x4 | 0x1, so the hint is reread on a full redraw, a new
                // view model or property 106. For example, property 106 sets 0x4, which hits this
                // mask but not 0x49, so the field text is left alone.
                if ((dirtyFlags & 0x45L) != 0) {
                        if(viewModel != null) {
                            viewModelHint = viewModel.getFormattedNumber();
                        }
                }
                if ((dirtyFlags & 0x49L) != 0) {
                        if(viewModel != null) {
                            viewModelText = viewModel.getPhoneNumber();
                        }
                }
                // Mask 0x41 has no property bit: autofill hint, input type and both listeners are
                // refreshed only on a new view model or a full redraw, never by a property change
                // alone.
                if ((dirtyFlags & 0x41L) != 0) {
                        if(viewModel != null) {
                            viewModelAutofillHint = viewModel.getEmptyValue();
                            viewModelOnFocusChangeListener = viewModel.getFocusChangeListener();
                            viewModelInputType = viewModel.getInputType();
                            viewModelOnEditorActionListener = viewModel.getEditorActionListener();
                        }
                }
                // Property 118 (text) does not hit mask 0x51, so setting new text does not move
                // the cursor; only property 119, a new view model or a full redraw does.
                if ((dirtyFlags & 0x51L) != 0) {
                        if(viewModel != null) {
                            viewModelSelection = viewModel.getPhoneNumberLength();
                        }
                }
                // The layout's error text comes from getHint and follows property 96.
                if ((dirtyFlags & 0x43L) != 0) {
                        if(viewModel != null) {
                            viewModelError = viewModel.getHint();
                        }
                }
                if ((dirtyFlags & 0x61L) != 0) {
                        if(viewModel != null) {
                            viewModelButtonEnabled = viewModel.isInputValid();
                        }
                }
        }
            // batch finished
        if ((dirtyFlags & 0x43L) != 0) {
            this.phoneLayout.setError(viewModelError);
        }
        if ((dirtyFlags & 0x45L) != 0) {
            this.phoneField.setHint(viewModelHint);
        }
        if ((dirtyFlags & 0x41L) != 0) {
                // api target 3
            if(getBuildSdkInt() >= 3) {
                this.phoneField.setInputType(viewModelInputType);
            }
            BindingUtilsKt.setAutofillHint(this.phoneField, viewModelAutofillHint);
            this.phoneField.setOnEditorActionListener(viewModelOnEditorActionListener);
            this.phoneField.setOnFocusChangeListener(viewModelOnFocusChangeListener);
        }
        if ((dirtyFlags & 0x49L) != 0) {
            TextViewBindingAdapter.setText(this.phoneField, viewModelText);
        }
        if ((dirtyFlags & 0x51L) != 0) {
            this.phoneField.setSelection(viewModelSelection);
        }
        if ((0x40L & dirtyFlags) != 0) {
            // Installed only in a full-redraw pass because mTextWatcher and mCallback1 never
            // change; the three nulls leave the before, on and after text hooks unset.
            TextViewBindingAdapter.setTextWatcher(this.phoneField, null, null, null, mTextWatcher);
            this.mButton.setOnClickListener(mCallback1);
        }
        if ((dirtyFlags & 0x61L) != 0) {
            // Enabled state comes from isInputValid and follows property 212.
            this.mButton.setEnabled(viewModelButtonEnabled);
        }
    }

    private FormFieldBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root, Object[] bindings) {
        // Declares one observable slot (the view model) and passes slot 3, the button, to the base
        // class.
        super(bindingComponent, root, 1
            , (android.widget.Button) bindings[3]
        );
        this.root = (android.widget.LinearLayout) bindings[0];
        this.root.setTag(null);
        this.phoneLayout = (com.google.android.material.textfield.TextInputLayout) bindings[1];
        this.phoneLayout.setTag(null);
        this.phoneField = (com.google.android.material.textfield.TextInputEditText) bindings[2];
        this.phoneField.setTag(null);
        this.mButton.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new ClickCallback(this, 1);
        invalidateAll();
    }
}

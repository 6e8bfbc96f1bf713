/*
 * Binds a form made of a country spinner, a phone-number field inside an error-capable layout, and
 * a done button to a CountryPhoneNumberInputViewModel in both directions. Property changes from
 * the view model reach onChangeViewModel, which sets one bit per property in mDirtyFlags and
 * returns true so a rebind is scheduled. executeBindings then takes and clears those bits and
 * pushes only the affected values into the views. The two inverse listeners carry the spinner
 * position and the typed text back to the view model, and the button reaches handleClick through
 * ClickCallback. Every view-model access is skipped while no model is set.
 */
package com.gardabex.selfservice.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * The spinner, input layout, edit text, button and mViewModel fields come from
 * SpinnerFormDataBinding; this class adds the root layout, the click callback and the dirty-flag
 * bookkeeping.
 */
public class FormFragmentBinding extends com.gardabex.selfservice.databinding.SpinnerFormDataBinding  implements com.gardabex.selfservice.generated.callback.ClickCallback.ClickHandler {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // With no included layouts and no id-only views, every bound view is found through its
        // layout tag.
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    // variables
    @Nullable
    private final android.view.View.OnClickListener clickCallback;
    // listeners
    private androidx.databinding.InverseBindingListener spinnerListener = new androidx.databinding.InverseBindingListener() {
        // Runs when the user picks a spinner item and writes the new position back so model and
        // spinner agree; if no view model is set yet, the selection is dropped.
        @Override
        public void onChange() {
            // Inverse of: viewModel.getSelectedCountryIndex()
            int id = mSpinner.getSelectedItemPosition();
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel 
            com.gardabex.selfservice.util.viewmodels.CountryPhoneNumberInputViewModel viewModel = mViewModel;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {




                viewModel.setSelectedCountryIndex(id);
            }
        }
    };
    /**
     * The same two-way path for the phone field: the current text, read as a String, goes to
     * setPhoneNumber, and is dropped while the view model is null.
     */
    private androidx.databinding.InverseBindingListener inputTextListener = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of: viewModel.getPhoneNumber()
            String value = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(mInputText);
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel 
            com.gardabex.selfservice.util.viewmodels.CountryPhoneNumberInputViewModel viewModel = mViewModel;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {




                viewModel.setPhoneNumber(value);
            }
        }
    };

    public FormFragmentBinding(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots: index 0 is the root ConstraintLayout and 1 to 4 are the spinner, input
        // layout, edit text and button, matching the casts in the private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private FormFragmentBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the count of observable slots; slot 0 holds the view model registered in
        // setViewModel.
        super(bindingComponent, root, 1
            , (android.widget.Spinner) bindings[1]
            , (com.google.android.material.textfield.TextInputLayout) bindings[2]
            , (com.google.android.material.textfield.TextInputEditText) bindings[3]
            , (android.widget.Button) bindings[4]
            );
        // Clearing each tag removes the marker mapBindings used to locate that view.
        this.mSpinner.setTag(null);
        this.mInputLayout.setTag(null);
        this.mInputText.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.mButton.setTag(null);
        setRootTag(root);
        // listeners
        clickCallback = new com.gardabex.selfservice.generated.callback.ClickCallback(this, 1);
        // Requests the first full bind; clickCallback is assigned just before it because the 0x40
        // pass attaches it to the button.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, including the 0x40 full-refresh bit, means executeBindings still has
            // work to do.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x40 is part of every mask in executeBindings, so this single bit rereads every
            // value and reattaches the listeners; assigning instead of OR-ing loses nothing, since
            // it already covers the other bits.
            mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Slot 0 is the only registration, made by updateRegistration in setViewModel; any
                // other slot falls through to false, meaning no rebind.
                return onChangeViewModel((com.gardabex.selfservice.util.viewmodels.CountryPhoneNumberInputViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModel(com.gardabex.selfservice.util.viewmodels.CountryPhoneNumberInputViewModel ViewModel, int fieldId) {
        // 0 means every property of the view model changed
        if (fieldId == 0) {
            synchronized(this) {
                    // Bit 0x1 is in every read mask, so all six values are reread.
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        // spinner selection
        else if (fieldId == 219) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        // input error
        else if (fieldId == 192) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        // input text
        else if (fieldId == 190) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        // cursor position
        else if (fieldId == 191) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        // button enabled state
        else if (fieldId == 212) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        // Property ids not listed set no bit and return false, so unrelated view-model properties
        // cause no rebind.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // viewModel
        if (257 == variableId) {
            setViewModel((com.gardabex.selfservice.util.viewmodels.CountryPhoneNumberInputViewModel) variable);
        }
        else {
            // Any id other than 257 is not a variable of this layout; false tells the caller it
            // was ignored.
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.gardabex.selfservice.util.viewmodels.CountryPhoneNumberInputViewModel ViewModel) {
        // Moves the property-change observer from the old view model to the new one, so later
        // changes arrive in onChangeViewModel; with null it only unregisters.
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x1 makes the next executeBindings reread everything from the new model, or fall
            // back to the defaults if it is null.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(257);
        super.requestRebind();
    }

    /**
     * Receives the button click through clickCallback, created with source id 1, the only one
     * here, so sourceId and the view are not consulted; the click is ignored while no view model
     * is set.
     */
    @Override
    public final void handleClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel
        com.gardabex.selfservice.util.viewmodels.CountryPhoneNumberInputViewModel viewModel = mViewModel;



        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {


            viewModel.onDoneAction();
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and clearing the flags under the lock means a change arriving during the bind
            // sets fresh bits and gets its own later pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // A local copy keeps one model for the whole pass. The defaults below are what the views
        // get when it is null: selection 0, text null, no error, cursor 0, button disabled.
        com.gardabex.selfservice.util.viewmodels.CountryPhoneNumberInputViewModel viewModel = mViewModel;
        android.view.View.OnFocusChangeListener onFocusChangeListener = null;
        android.widget.TextView.OnEditorActionListener onEditorActionListener = null;
        boolean buttonEnabled = false;
        int currentSelection = 0;
        java.lang.String phoneNumber = null;
        java.lang.String error = null;
        int cursorPosition = 0;
        // 0x7f is the union of all seven bits, so this block runs whenever anything is dirty.
        if ((dirtyFlags & 0x7fL) != 0) {

                if ((dirtyFlags & 0x41L) != 0 && viewModel != null) {
                    // read viewModel.getFocusChangeListener()
                    onFocusChangeListener = viewModel.getFocusChangeListener();
                    // read viewModel.getEditorActionListener()
                    onEditorActionListener = viewModel.getEditorActionListener();
                }

                // Each mask is 0x41 plus the bit of one property; for example, a cursor-position
                // change sets only 0x10, so among these blocks only the 0x51 one reads, and below
                // only setSelection is called.
                if ((dirtyFlags & 0x43L) != 0 && viewModel != null) {
                    // read viewModel.getSelectedCountryIndex()
                    currentSelection = viewModel.getSelectedCountryIndex();
                }

                if ((dirtyFlags & 0x49L) != 0 && viewModel != null) {
                    // read viewModel.getPhoneNumber()
                    phoneNumber = viewModel.getPhoneNumber();
                }

                if ((dirtyFlags & 0x45L) != 0 && viewModel != null) {
                    // read viewModel.getError()
                    error = viewModel.getHint();
                }

                if ((dirtyFlags & 0x51L) != 0 && viewModel != null) {
                    // read viewModel.getPhoneNumberLength()
                    cursorPosition = viewModel.getPhoneNumberLength();
                }

                if ((dirtyFlags & 0x61L) != 0 && viewModel != null) {
                    // read viewModel.isInputValid()
                    buttonEnabled = viewModel.isInputValid();
                }
        }
        if ((dirtyFlags & 0x43L) != 0) {

            androidx.databinding.adapters.AdapterViewBindingAdapter.setSelectedItemPosition(this.mSpinner, currentSelection);
        }
        // Listeners are attached only on a full refresh because they read mViewModel when an event
        // fires, so a model swap needs no reattachment.
        if ((dirtyFlags & 0x40L) != 0) {

            androidx.databinding.adapters.AdapterViewBindingAdapter.setOnItemSelectedListener(this.mSpinner, null, null, spinnerListener);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.mInputText, null, null, null, inputTextListener);
            this.mButton.setOnClickListener(clickCallback);
        }
        if ((dirtyFlags & 0x45L) != 0) {

            this.mInputLayout.setError(error);
        }
        if ((dirtyFlags & 0x49L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mInputText, phoneNumber);
        }
        if ((dirtyFlags & 0x41L) != 0) {

            this.mInputText.setOnEditorActionListener(onEditorActionListener);
            this.mInputText.setOnFocusChangeListener(onFocusChangeListener);
        }
        if ((dirtyFlags & 0x51L) != 0) {

            // Runs after setText above, so the index the model reports is applied to the new text
            // rather than the old one.
            this.mInputText.setSelection(cursorPosition);
        }
        if ((dirtyFlags & 0x61L) != 0) {

            this.mButton.setEnabled(buttonEnabled);
        }
    }
    // dirty flag
    private  long mDirtyFlags = -1L;
}

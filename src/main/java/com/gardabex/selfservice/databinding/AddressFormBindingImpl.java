/*
 * Keeps an address form's views and an AddressFormViewModel in step in both directions. A view
 * model property change sets one bit in mDirtyFlags through onChangeViewModel. executeBindings
 * later snapshots those bits, rereads the matching values and pushes only those to the views. In
 * the other direction, inverse listeners on the four text fields and the country spinner write
 * user edits straight into the view model, and a click on the submit button reaches refresh
 * through handleClick. Until setViewModel or setVariable supplies a view model, every listener
 * does nothing and the views keep default values.
 */
package com.gardabex.selfservice.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.AdapterViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.gardabex.selfservice.util.viewmodels.AddressFormViewModel;

/**
 * Fills the views held by FormInputBinding plus three text inputs of its own, and serves as the
 * click handler for the ClickCallback made in the constructor.
 */
public class AddressFormBindingImpl extends com.gardabex.selfservice.databinding.FormInputBinding implements com.gardabex.selfservice.generated.callback.ClickCallback.ClickHandler {

    /**
     * There are no included layouts, so mapBindings has nothing to resolve outside this tree.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // address_extra_input_layout takes part in no binding expression and is found by id alone.
        // It lands in slot 10 of the array that mapBindings fills, and the constructor passes that
        // slot to the superclass first.
        sViewsWithIds.put(com.gardabex.selfservice.R.id.address_extra_input_layout, 10);
    }
    // views
    private final com.google.android.material.textfield.TextInputEditText line2Input;
    private final com.google.android.material.textfield.TextInputEditText cityInput;
    private final com.google.android.material.textfield.TextInputEditText postalCodeInput;
    // listeners
    private final android.view.View.OnClickListener clickListener;
    /**
     * Pushes nameInput's text into the view model through setStreet each time the text changes.
     * With no view model the edit is dropped. A null text still reaches setStreet as null, because
     * the local is copied only for non-null text and otherwise stays null.
     */
    private androidx.databinding.InverseBindingListener line1Listener = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            String nameInputtextTrimmed = TextViewBindingAdapter.getTextString(nameInput);
            // Inverse of viewModel
            AddressFormViewModel viewModel = AddressFormBindingImpl.this.mViewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.setLine1(((String) nameInputtextTrimmed))
            boolean viewModelSetLine1InputTextTrimmedJavaLangObjectNull = false;
            // viewModel.setLine1(((String) nameInputtextTrimmed))
            String viewModelSetLine1InputTextTrimmed = null;



            // The view model is read once into a local, so the null check and the call act on the
            // same object even if setViewModel runs in between.
            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelSetLine1InputTextTrimmedJavaLangObjectNull = (nameInputtextTrimmed) != (null);
                if (viewModelSetLine1InputTextTrimmedJavaLangObjectNull) {
                    viewModelSetLine1InputTextTrimmed = nameInputtextTrimmed;
                }
                viewModel.setStreet(viewModelSetLine1InputTextTrimmed);
            }
        }
    };
    /**
     * Writes the spinner's selected position into the view model through selectCountry. When
     * nothing is selected the position can be AdapterView.INVALID_POSITION (-1), and it is passed
     * on unchanged.
     */
    private androidx.databinding.InverseBindingListener countryListener = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            int countryIndex = AddressFormBindingImpl.this.countrySpinner.getSelectedItemPosition();
            AddressFormViewModel viewModel = AddressFormBindingImpl.this.mViewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.setCountryIndex(countryIndex)



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {

                viewModel.selectCountry(countryIndex);
            }
        }
    };
    /**
     * Same pattern as line1Listener, but it reads line2Input and stores the text with setZipCode.
     */
    private androidx.databinding.InverseBindingListener line2Listener = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            String line2InputtextTrimmed = TextViewBindingAdapter.getTextString(line2Input);
            // Inverse of viewModel
            AddressFormViewModel viewModel = AddressFormBindingImpl.this.mViewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.setLine2(((String) line2InputtextTrimmed))
            boolean viewModelSetLine2InputTextTrimmedJavaLangObjectNull = false;
            // viewModel.setLine2(((String) line2InputtextTrimmed))
            String viewModelSetLine2InputTextTrimmed = null;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelSetLine2InputTextTrimmedJavaLangObjectNull = (line2InputtextTrimmed) != (null);
                if (viewModelSetLine2InputTextTrimmedJavaLangObjectNull) {
                    viewModelSetLine2InputTextTrimmed = line2InputtextTrimmed;
                }
                viewModel.setZipCode(viewModelSetLine2InputTextTrimmed);
            }
        }
    };
    /**
     * Reads cityInput and stores the text with setHouseNumber. A missing view model drops the
     * edit.
     */
    private androidx.databinding.InverseBindingListener cityListener = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            String cityInputtextTrimmed = TextViewBindingAdapter.getTextString(cityInput);
            // Inverse of viewModel
            AddressFormViewModel viewModel = AddressFormBindingImpl.this.mViewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.setCity(((String) cityInputtextTrimmed))
            boolean viewModelSetCityInputTextTrimmedJavaLangObjectNull = false;
            // viewModel.setCity(((String) cityInputtextTrimmed))
            String viewModelSetCityInputTextTrimmed = null;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelSetCityInputTextTrimmedJavaLangObjectNull = (cityInputtextTrimmed) != (null);
                if (viewModelSetCityInputTextTrimmedJavaLangObjectNull) {
                    viewModelSetCityInputTextTrimmed = cityInputtextTrimmed;
                }
                viewModel.setHouseNumber(viewModelSetCityInputTextTrimmed);
            }
        }
    };
    /**
     * Reads postalCodeInput and stores the text with setCity.
     */
    private androidx.databinding.InverseBindingListener postalCodeListener = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            String postalCodeInputtextTrimmed = TextViewBindingAdapter.getTextString(postalCodeInput);
            // Inverse of viewModel
            AddressFormViewModel viewModel = AddressFormBindingImpl.this.mViewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.setZipCode(((String) postalCodeInputtextTrimmed))
            boolean viewModelSetZipCodeInputTextTrimmedJavaLangObjectNull = false;
            // viewModel.setZipCode(((String) postalCodeInputtextTrimmed))
            String viewModelSetZipCodeInputTextTrimmed = null;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelSetZipCodeInputTextTrimmedJavaLangObjectNull = (postalCodeInputtextTrimmed) != (null);
                if (viewModelSetZipCodeInputTextTrimmedJavaLangObjectNull) {
                    viewModelSetZipCodeInputTextTrimmed = postalCodeInputtextTrimmed;
                }
                viewModel.setCity(viewModelSetZipCodeInputTextTrimmed);
            }
        }
    };
    // dirty flag
    private  long mDirtyFlags = -1L;

    /**
     * mapBindings walks the inflated tree and collects 11 views into slots 0 to 10, then this
     * constructor hands the array to the private one.
     */
    public AddressFormBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private AddressFormBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observable slots, and slot 0 holds the view model. Array slots
        // 10, 1, 7, 6, 8, 0, 9 and 4 go to the superclass, while slots 2, 3 and 5 are kept in this
        // class's own fields.
        super(bindingComponent, root, 1
            , (com.google.android.material.textfield.TextInputLayout) bindings[10]
            , (com.google.android.material.textfield.TextInputLayout) bindings[1]
            , (com.google.android.material.textfield.TextInputEditText) bindings[7]
            , (com.google.android.material.textfield.TextInputLayout) bindings[6]
            , (android.widget.Spinner) bindings[8]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.Button) bindings[9]
            , (com.google.android.material.textfield.TextInputLayout) bindings[4]
            );
        // Clears the tag each view carried from inflation once mapBindings has used it to locate
        // the view.
        this.nameLayout.setTag(null);
        this.nameInput.setTag(null);
        this.emailLayout.setTag(null);
        this.countrySpinner.setTag(null);
        this.contentLayout.setTag(null);
        line2Input = (com.google.android.material.textfield.TextInputEditText) bindings[2];
        this.line2Input.setTag(null);
        cityInput = (com.google.android.material.textfield.TextInputEditText) bindings[3];
        this.cityInput.setTag(null);
        postalCodeInput = (com.google.android.material.textfield.TextInputEditText) bindings[5];
        this.postalCodeInput.setTag(null);
        this.submitButton.setTag(null);
        this.extraLayout.setTag(null);
        setRootTag(root);
        // listeners
        clickListener = new com.gardabex.selfservice.generated.callback.ClickCallback(this, 1);
        // Comes last so that clickListener already exists when the first executeBindings sees the
        // full-rebind bit and attaches it along with the inverse listeners.
        invalidateAll();
    }

    /**
     * Sets the flags to 0x8000, the full-rebind bit, replacing any bits already set rather than
     * adding to them. Every mask in executeBindings contains 0x8000, so the next pass rereads and
     * reapplies everything. The field starts at -1, so hasPendingBindings already reports work
     * before this first call.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x8000L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Reports true while any bit is set, for example between a view model change and the
            // next executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // 257 is the id of this layout's view model variable. Any other id leaves the binding
        // unchanged and returns false.
        if (257 == variableId) {
            setViewModel((AddressFormViewModel) variable);
        }
        else  {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(AddressFormViewModel ViewModel) {
        // Moves observation slot 0 to the new view model, so its property changes arrive in
        // onFieldChange. Bit 0x1 is part of every read mask, so all values are reread on the next
        // pass.
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies observers of this binding's own variable, then schedules executeBindings.
        notifyPropertyChanged(257);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only slot 0 is ever registered, so any other slot is ignored and causes no rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((AddressFormViewModel) object, fieldId);
        }
        return false;
    }
    /**
     * Maps a view model property id to one dirty bit and returns true to request a rebind; an
     * unknown id returns false and leaves the views as they are. Id 0 means every property changed
     * and sets 0x1. For example, fieldId 8 sets 0x2, which appears only in mask 0x8003, so only
     * nameLayout's error is reread and set. fieldId 259 sets 0x80, found only in mask 0x8081, so
     * only postalCodeInput's text is updated.
     */
    private boolean onChangeViewModel(AddressFormViewModel ViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 8) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 3) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == 7) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == 9) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == 10) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        else if (fieldId == 261) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        else if (fieldId == 259) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        else if (fieldId == 260) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        else if (fieldId == 57) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        else if (fieldId == 55) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        else if (fieldId == 54) {
            synchronized(this) {
                    mDirtyFlags |= 0x800L;
            }
            return true;
        }
        else if (fieldId == 56) {
            synchronized(this) {
                    mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        else if (fieldId == 219) {
            synchronized(this) {
                    mDirtyFlags |= 0x2000L;
            }
            return true;
        }
        else if (fieldId == 212) {
            synchronized(this) {
                    mDirtyFlags |= 0x4000L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are taken and cleared under the lock. A change that arrives while the
            // views are being updated sets fresh bits and triggers another pass instead of being
            // lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // These defaults stay when the view model is null: null text, 0 for the tint and cursor
        // positions, and false for formComplete, so a missing view model leaves the submit button
        // disabled.
        java.lang.String viewModelZipCode = null;
        int viewModelLine1BackgroundTint = 0;
        int viewModelCitySelection = 0;
        android.view.View.OnFocusChangeListener viewModelLine2FocusListener = null;
        android.view.View.OnFocusChangeListener viewModelLine1FocusListener = null;
        android.view.View.OnTouchListener viewModelLine1TouchListener = null;
        android.view.View.OnFocusChangeListener viewModelZipCodeFocusListener = null;
        android.text.TextWatcher viewModelZipCodeTextWatcher = null;
        int viewModelZipCodeSelection = 0;
        java.lang.String viewModelExtraError = null;
        boolean viewModelFormComplete = false;
        java.lang.String viewModelCity = null;
        java.lang.String viewModelEmailError = null;
        java.lang.String viewModelLine1 = null;
        int viewModelCountryIndex = 0;
        java.lang.String viewModelNameError = null;
        java.lang.String viewModelLine2 = null;
        int viewModelLine1Selection = 0;
        int viewModelLine2Selection = 0;
        AddressFormViewModel viewModel = mViewModel;

        // Each mask is one property bit plus 0x1 for the whole view model and 0x8000 for a full
        // rebind, and 0xffff covers all sixteen bits. The same mask guards a read here and the
        // matching view update below, so a value is read only when it will be applied.
        if ((dirtyFlags & 0xffffL) != 0) {

                if ((dirtyFlags & 0x8081L) != 0 && viewModel != null) {
                    // read viewModel.zipCode
                    viewModelZipCode = viewModel.getCity();
                }
                if ((dirtyFlags & 0x8401L) != 0 && viewModel != null) {
                    // read viewModel.line1BackgroundTint
                    viewModelLine1BackgroundTint = viewModel.getCityBackgroundTint();
                }
                if ((dirtyFlags & 0x8021L) != 0 && viewModel != null) {
                    // read viewModel.citySelection
                    viewModelCitySelection = viewModel.getHouseNumberLength();
                }
                // The focus, touch and text listeners have no bit of their own. They are reread
                // only when the whole view model changes or on a full rebind.
                if ((dirtyFlags & 0x8001L) != 0 && viewModel != null) {
                    // read the focus, touch and text listeners
                    viewModelLine2FocusListener = viewModel.getZipFocusListener();
                    viewModelLine1FocusListener = viewModel.getStreetFocusListener();
                    viewModelLine1TouchListener = viewModel.getCityTouchListener();
                    viewModelZipCodeFocusListener = viewModel.getCityFocusListener();
                    viewModelZipCodeTextWatcher = viewModel.getCityTextWatcher();
                }
                if ((dirtyFlags & 0x8101L) != 0 && viewModel != null) {
                    // read viewModel.zipCodeSelection
                    viewModelZipCodeSelection = viewModel.getCityLength();
                }
                if ((dirtyFlags & 0x8041L) != 0 && viewModel != null) {
                    // read viewModel.extraError
                    viewModelExtraError = viewModel.getCityHint();
                }
                // Mask 0xc001 includes bit 0x4000, which onChangeViewModel sets for fieldId 212.
                if ((dirtyFlags & 0xc001L) != 0 && viewModel != null) {
                    // read viewModel.formComplete
                    viewModelFormComplete = viewModel.isFormComplete();
                }
                if ((dirtyFlags & 0x8011L) != 0 && viewModel != null) {
                    // read viewModel.city
                    viewModelCity = viewModel.getHouseNumber();
                }
                if ((dirtyFlags & 0x8201L) != 0 && viewModel != null) {
                    // read viewModel.emailError
                    viewModelEmailError = viewModel.getStreetHint();
                }
                if ((dirtyFlags & 0x8801L) != 0 && viewModel != null) {
                    // read viewModel.line1
                    viewModelLine1 = viewModel.getStreet();
                }
                if ((dirtyFlags & 0xa001L) != 0 && viewModel != null) {
                    // read viewModel.countryIndex
                    viewModelCountryIndex = viewModel.getCountryIndex();
                }
                if ((dirtyFlags & 0x8003L) != 0 && viewModel != null) {
                    // read viewModel.nameError
                    viewModelNameError = viewModel.getZipHint();
                }
                if ((dirtyFlags & 0x8005L) != 0 && viewModel != null) {
                    // read viewModel.line2
                    viewModelLine2 = viewModel.getZipCode();
                }
                if ((dirtyFlags & 0x9001L) != 0 && viewModel != null) {
                    // read viewModel.line1Selection
                    viewModelLine1Selection = viewModel.getStreetLength();
                }
                if ((dirtyFlags & 0x8009L) != 0 && viewModel != null) {
                    // read viewModel.line2Selection
                    viewModelLine2Selection = viewModel.getZipCodeLength();
                }
        }
        // Views are updated in the order the masks are tested. For each text field the text is set
        // before its cursor position, because EditText.setSelection throws when the index is past
        // the end of the current text.
        if ((dirtyFlags & 0x8003L) != 0) {

            this.nameLayout.setError(viewModelNameError);
        }
        if ((dirtyFlags & 0x8401L) != 0) {

            com.gardabex.selfservice.util.binding.BindingUtilsKt.setBackgroundTint(this.nameInput, viewModelLine1BackgroundTint);
        }
        if ((dirtyFlags & 0x8801L) != 0) {

            // TextViewBindingAdapter.setText leaves the field alone when the text is unchanged.
            // Writing back a value that line1Listener just stored therefore does not fire the
            // inverse listener again.
            TextViewBindingAdapter.setText(this.nameInput, viewModelLine1);
        }
        if ((dirtyFlags & 0x8001L) != 0) {

            // Only nameInput gets the touch listener and only postalCodeInput gets the extra text
            // watcher. cityInput receives no focus listener.
            this.nameInput.setOnFocusChangeListener(viewModelLine1FocusListener);
            com.gardabex.selfservice.util.binding.BindingUtilsKt.setTouchListener(this.nameInput, viewModelLine1TouchListener);
            this.line2Input.setOnFocusChangeListener(viewModelLine2FocusListener);
            this.postalCodeInput.setOnFocusChangeListener(viewModelZipCodeFocusListener);
            com.gardabex.selfservice.util.binding.BindingUtilsKt.addTextWatcher(this.postalCodeInput, viewModelZipCodeTextWatcher);
        }
        if ((dirtyFlags & 0x9001L) != 0) {

            this.nameInput.setSelection(viewModelLine1Selection);
        }
        // These are attached only on a full rebind, not on view model changes. Each listener reads
        // mViewModel when it fires, so swapping the view model needs no reattachment.
        if ((dirtyFlags & 0x8000L) != 0) {

            TextViewBindingAdapter.setTextWatcher(this.nameInput, null, null, null, line1Listener);
            AdapterViewBindingAdapter.setOnItemSelectedListener(this.countrySpinner, null, null, countryListener);
            TextViewBindingAdapter.setTextWatcher(this.line2Input, null, null, null, line2Listener);
            TextViewBindingAdapter.setTextWatcher(this.cityInput, null, null, null, cityListener);
            TextViewBindingAdapter.setTextWatcher(this.postalCodeInput, null, null, null, postalCodeListener);
            this.submitButton.setOnClickListener(clickListener);
        }
        if ((dirtyFlags & 0x8201L) != 0) {

            this.emailLayout.setError(viewModelEmailError);
        }
        if ((dirtyFlags & 0xa001L) != 0) {

            // In a full pass this runs after the item-selected listener is attached.
            // AdapterViewBindingAdapter.setSelectedItemPosition calls setSelection only when the
            // position differs from the current one.
            AdapterViewBindingAdapter.setSelectedItemPosition(this.countrySpinner, viewModelCountryIndex);
        }
        if ((dirtyFlags & 0x8005L) != 0) {

            TextViewBindingAdapter.setText(this.line2Input, viewModelLine2);
        }
        if ((dirtyFlags & 0x8009L) != 0) {

            this.line2Input.setSelection(viewModelLine2Selection);
        }
        if ((dirtyFlags & 0x8011L) != 0) {

            TextViewBindingAdapter.setText(this.cityInput, viewModelCity);
        }
        if ((dirtyFlags & 0x8021L) != 0) {

            this.cityInput.setSelection(viewModelCitySelection);
        }
        if ((dirtyFlags & 0x8081L) != 0) {

            TextViewBindingAdapter.setText(this.postalCodeInput, viewModelZipCode);
        }
        if ((dirtyFlags & 0x8101L) != 0) {

            this.postalCodeInput.setSelection(viewModelZipCodeSelection);
        }
        if ((dirtyFlags & 0xc001L) != 0) {

            // The submit button's enabled state follows formComplete alone.
            this.submitButton.setEnabled(viewModelFormComplete);
        }
        if ((dirtyFlags & 0x8041L) != 0) {

            this.extraLayout.setError(viewModelExtraError);
        }
    }

    /**
     * Reached through ClickCallback for the submit button. The only callback in this class uses
     * source 1, so sourceId is not checked, and the click is ignored when no view model is set.
     */
    @Override
    public final void handleClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // viewModel
        AddressFormViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;



        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {




            viewModel.refresh();
        }
    }
}

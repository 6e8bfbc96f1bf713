/*
 * Binds an address edit form to an AddressEditPresenter in both directions. Presenter changes
 * arrive through onFieldChange as bits in mDirtyFlags, and executeBindings pushes only the
 * matching values into the views: city, two address lines, zip code, their errors, spinner items
 * and selection, save state and loading overlay. Typing in the four text fields and picking a
 * spinner item run the inverse listeners, which write back through the presenter's setters. An
 * included header binding is configured, invalidated and checked together with this one, then
 * executed at the end of each pass. The save button goes through a ClickCallback to handleClick,
 * which calls save.
 */
package com.gardabex.selfservice.databinding;

import android.text.TextWatcher;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.AdapterView;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.AdapterViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;

import com.gardabex.selfservice.R;
import com.gardabex.selfservice.generated.callback.ClickCallback;
import com.gardabex.selfservice.profile.nav_edit.AddressEditPresenter;
import com.gardabex.selfservice.util.EmptyTextWatcher;
import com.gardabex.selfservice.util.binding.BindingUtilsKt;
import com.gardabex.selfservice.util.binding.ViewBindingsKt;
import com.gardabex.selfservice.util.views.TransparentLoadingView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import java.util.List;

/**
 * Implements ClickHandler so the ClickCallback built in the constructor can call back into
 * handleClick.
 */
public class EditAddressBinding extends ProfileNavEditBinding implements ClickCallback.ClickHandler {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    private final RelativeLayout root;
    @NonNull
    private final TextInputLayout firstLayout;
    @NonNull
    private final TransparentLoadingView loadingView;
    @NonNull
    private final TextInputEditText firstInput;
    @NonNull
    private final TextInputLayout secondLayout;
    @NonNull
    private final TextInputLayout thirdLayout;
    @NonNull
    private final Spinner countrySpinner;
    /**
     * Built once in the constructor as ClickCallback id 1 and attached to saveButton on a full
     * refresh; its clicks end in handleClick.
     */
    @Nullable
    private final View.OnClickListener backClickListener;
    /**
     * Inverse listener for firstNameInput: reads its current text and stores it as the presenter's
     * city; with no presenter the text is dropped.
     */
    private InverseBindingListener firstTextListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.setCity
            //         is viewModel.setCity((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = TextViewBindingAdapter.getTextString(firstNameInput);
            // localize variables for thread safety
            // viewModel
            AddressEditPresenter viewModel = EditAddressBinding.this.viewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.setCity((java.lang.String) callbackArg_0)
            boolean viewModelSetCityCallbackArg_0 = false;


            // The two flags reduce to a null check: the setter runs only when a presenter is set.
            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelSetCityCallbackArg_0 = true;
            }
            if (viewModelSetCityCallbackArg_0) {
                viewModel.setCity(((java.lang.String) callbackArg_0));
            }
        }
    };
    /**
     * Same pattern for lastNameInput, whose text is stored as the presenter's address1.
     */
    private InverseBindingListener secondTextListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.setAddress1
            //         is viewModel.setAddress1((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = TextViewBindingAdapter.getTextString(lastNameInput);
            // localize variables for thread safety
            // viewModel
            AddressEditPresenter viewModel = EditAddressBinding.this.viewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.setAddress1((java.lang.String) callbackArg_0)
            boolean viewModelSetAddress1CallbackArg_0 = false;


            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelSetAddress1CallbackArg_0 = true;
            }
            if (viewModelSetAddress1CallbackArg_0) {
                viewModel.setAddress1(((java.lang.String) callbackArg_0));
            }
        }
    };
    /**
     * Same pattern for emailInput, whose text is stored as the presenter's zip code.
     */
    private InverseBindingListener thirdTextListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.setZipCode
            //         is viewModel.setZipCode((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = TextViewBindingAdapter.getTextString(emailInput);
            // localize variables for thread safety
            // viewModel
            AddressEditPresenter viewModel = EditAddressBinding.this.viewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.setZipCode((java.lang.String) callbackArg_0)
            boolean viewModelSetZipCodeCallbackArg_0 = false;


            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelSetZipCodeCallbackArg_0 = true;
            }
            if (viewModelSetZipCodeCallbackArg_0) {
                viewModel.setZipCode(((java.lang.String) callbackArg_0));
            }
        }
    };
    /**
     * Same pattern for firstInput, whose text is stored as the presenter's address2.
     */
    private InverseBindingListener fourthTextListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.setAddress2
            //         is viewModel.setAddress2((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = TextViewBindingAdapter.getTextString(firstInput);
            // localize variables for thread safety
            // viewModel
            AddressEditPresenter viewModel = EditAddressBinding.this.viewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.setAddress2((java.lang.String) callbackArg_0)
            boolean viewModelSetAddress2CallbackArg_0 = false;


            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelSetAddress2CallbackArg_0 = true;
            }
            if (viewModelSetAddress2CallbackArg_0) {
                viewModel.setAddress2(((java.lang.String) callbackArg_0));
            }
        }
    };
    /**
     * Reads the spinner's selected position and stores it in the presenter; with nothing selected
     * Spinner reports INVALID_POSITION (-1), which is passed on as is.
     */
    private InverseBindingListener spinnerListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.setSelectedSpinnerPosition
            //         is viewModel.setSelectedSpinnerPosition((int) callbackArg_0)
            int callbackArg_0 = countrySpinner.getSelectedItemPosition();
            // localize variables for thread safety
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.setSelectedSpinnerPosition((int) callbackArg_0)
            boolean viewModelSetSelectedSpinnerPositionCallbackArg_0 = false;
            // viewModel
            AddressEditPresenter viewModel = EditAddressBinding.this.viewModel;


            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelSetSelectedSpinnerPositionCallbackArg_0 = true;
            }
            if (viewModelSetSelectedSpinnerPositionCallbackArg_0) {
                viewModel.setSelectedSpinnerPosition(((int) callbackArg_0));
            }
        }
    };
    /**
     * Bits: 0x1 header, 0x2 whole presenter, 0x4 address error, 0x8 address1, 0x10 address2, 0x20
     * zip error, 0x40 zip code, 0x80 city error, 0x100 city, 0x200 city tint, 0x400 spinner
     * position, 0x800 spinner listener, 0x1000 country names, 0x2000 save state, 0x4000 loading
     * visibility, 0x8000 full invalidate. The constructor's invalidateAll replaces the starting -1
     * with 0x8000.
     */
    private long mDirtyFlags = -1L;

    static {
        sViewsWithIds = null;
        // No plain views are mapped by id; the root (slot 0) includes top_bar_layout, whose
        // binding lands in slot 11 of the 12-slot bindings array.
        sIncludes = new ViewDataBinding.IncludedLayouts(12);
        sIncludes.setIncludes(
                0,
                new String[]{"top_bar_layout"},
                new int[]{11},
                new int[]{R.layout.top_bar_layout});
    }

    public EditAddressBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // 12 is the bindings array length, slots 0 to 11.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12,
                sIncludes, sViewsWithIds));
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 1 is the presenter registered by setViewModel, and field 0 is handled as the
        // header.
        switch (localFieldId) {
            case 0: {
                return onToolbarChange((HeaderBinding) object, fieldId);
            }
            case 1: {
                return onViewModelChange((AddressEditPresenter) object, fieldId);
            }
        }
        return false;
    }

    private boolean onToolbarChange(HeaderBinding toolbar, int fieldId) {
        // Only a whole-object change of the header sets 0x1; no mask in executeBindings includes
        // that bit, so it only makes hasPendingBindings true and requests a rebind.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onViewModelChange(AddressEditPresenter viewModel, int fieldId) {
        // A whole-object change sets 0x2, which every presenter mask in executeBindings includes,
        // so every presenter-driven view refreshes.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        } else if (fieldId == 8) {
            // address error
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        } else if (fieldId == 4) {
            // address1
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        } else if (fieldId == 5) {
            // address2
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        } else if (fieldId == 261) {
            // zip code error
            synchronized (this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        } else if (fieldId == 259) {
            // zip code
            synchronized (this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        } else if (fieldId == 57) {
            // city error
            synchronized (this) {
                // Example: a city error change sets 0x80; only mask 0x8082 matches it, so just
                // cityError is reread and only thirdLayout's error is updated.
                mDirtyFlags |= 0x80L;
            }
            return true;
        } else if (fieldId == 54) {
            // city
            synchronized (this) {
                mDirtyFlags |= 0x100L;
            }
            return true;
        } else if (fieldId == 55) {
            // city background tint
            synchronized (this) {
                mDirtyFlags |= 0x200L;
            }
            return true;
        } else if (fieldId == 221) {
            // selected spinner position
            synchronized (this) {
                mDirtyFlags |= 0x400L;
            }
            return true;
        } else if (fieldId == 160) {
            // spinner listener
            synchronized (this) {
                mDirtyFlags |= 0x800L;
            }
            return true;
        } else if (fieldId == 69) {
            // country names
            synchronized (this) {
                mDirtyFlags |= 0x1000L;
            }
            return true;
        } else if (fieldId == 213) {
            // save button state
            synchronized (this) {
                mDirtyFlags |= 0x2000L;
            }
            return true;
        } else if (fieldId == 137) {
            // loading visibility
            synchronized (this) {
                mDirtyFlags |= 0x4000L;
            }
            return true;
        }
        // Unlisted field ids return false and leave the flags unchanged.
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Set alone because every mask in executeBindings includes 0x8000, so a full pass
            // rereads the presenter and also runs the setup for the header, the save click and the
            // inverse listeners, which only this bit triggers.
            mDirtyFlags = 0x8000L;
        }
        // The included header keeps its own flags, so it is invalidated separately.
        headerInclude.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Pending if either this binding or the included header has work.
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (headerInclude.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // 257 is the only variable id accepted here, and it maps to setViewModel.
        if (257 == variableId) {
            setViewModel((AddressEditPresenter) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(@Nullable AddressEditPresenter viewModel) {
        // Registers the presenter as local field 1, replacing any earlier presenter's
        // registration, so its property changes reach onViewModelChange.
        updateRegistration(1, viewModel);
        this.viewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(257);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Hands the same owner to the included header.
        headerInclude.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        java.lang.String zipCode = null;
        int cityBackgroundTint = 0;
        AdapterView.OnItemSelectedListener spinnerListener = null;
        List countryNames = null;
        android.view.View.OnClickListener viewModelButtonClickListener = null;
        TextView.OnEditorActionListener editorActionListener = null;
        EmptyTextWatcher cityTextWatcher = null;
        android.view.View.OnTouchListener viewModelTouchListener = null;
        EmptyTextWatcher addressTextWatcher = null;
        android.view.View.OnFocusChangeListener viewModelFocusListener = null;
        TextWatcher textWatcher = null;
        int selectedSpinnerPosition = 0;
        java.lang.String address1 = null;
        int address1Length = 0;
        java.lang.String address2 = null;
        int loadingVisibility = 0;
        java.lang.Integer zipCodeError = null;
        java.lang.Integer cityError = null;
        java.lang.String city = null;
        java.lang.Integer addressError = null;
        boolean viewModelSaveButtonState = false;
        synchronized (this) {
            // Copy and clear under the lock, so changes flagged during this pass are kept for the
            // next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        AddressEditPresenter viewModel = EditAddressBinding.this.viewModel;

        // The mask leaves out the header bit 0x1, so a change to the header alone skips every
        // presenter read.
        if ((dirtyFlags & 0xfffeL) != 0) {


            // Each read below is gated by its own property bit plus 0x2 and 0x8000 and is skipped
            // with no presenter, which leaves the default of null, 0 or false.
            if (((dirtyFlags & 0x8042L) != 0) && (viewModel != null)) {
                // read viewModel.zipCode
                zipCode = viewModel.getZipCode();
            }
            if (((dirtyFlags & 0x8202L) != 0) && (viewModel != null)) {
                // read viewModel.cityBackgroundTint
                cityBackgroundTint = viewModel.getCityBackgroundTint();
            }
            if (((dirtyFlags & 0x8802L) != 0) && (viewModel != null)) {
                // read viewModel.spinnerListener
                spinnerListener = viewModel.getSpinnerListener();
            }
            if (((dirtyFlags & 0x9002L) != 0) && (viewModel != null)) {
                // read viewModel.countryNames
                countryNames = viewModel.getCountryNames();
            }
            // Listeners and watchers are read only on a whole-presenter change or a full refresh
            // (0x8002); no single property bit covers them.
            if (((dirtyFlags & 0x8002L) != 0) && (viewModel != null)) {
                // read viewModel.buttonClickListener
                viewModelButtonClickListener = viewModel.getButtonClickListener();
                // read viewModel.editorActionListener
                editorActionListener = viewModel.getEditorActionListener();
                // read viewModel.cityTextWatcher
                cityTextWatcher = viewModel.getCityTextWatcher();
                // read viewModel.touchListener
                viewModelTouchListener = viewModel.getTouchListener();
                // read viewModel.addressTextWatcher
                addressTextWatcher = viewModel.getAddressTextWatcher();
                // read viewModel.focusListener
                viewModelFocusListener = viewModel.getFocusListener();
                // read viewModel.textWatcher
                textWatcher = viewModel.getTextWatcher();
            }
            if (((dirtyFlags & 0x8402L) != 0) && (viewModel != null)) {
                // read viewModel.selectedSpinnerPosition
                selectedSpinnerPosition = viewModel.getSelectedSpinnerPosition();
            }
            if ((dirtyFlags & 0x800aL) != 0) {
                if (viewModel != null) {
                    // read viewModel.address1
                    address1 = viewModel.getAddress1();
                }
                // The length of address1, or 0 when it or the presenter is null; it is used below
                // to put the cursor at the end. Example: "12 High Road" gives 12.
                address1Length = address1 != null ? address1.length() : 0;
            }
            if (((dirtyFlags & 0x8012L) != 0) && (viewModel != null)) {
                // read viewModel.address2
                address2 = viewModel.getAddress2();
            }
            if (((dirtyFlags & 0xc002L) != 0) && (viewModel != null)) {
                // read viewModel.loadingVisibility
                loadingVisibility = viewModel.getLoadingVisibility();
            }
            if (((dirtyFlags & 0x8022L) != 0) && (viewModel != null)) {
                // read viewModel.zipCodeError
                zipCodeError = viewModel.getZipCodeError();
            }
            if (((dirtyFlags & 0x8082L) != 0) && (viewModel != null)) {
                // read viewModel.cityError
                cityError = viewModel.getCityError();
            }
            if (((dirtyFlags & 0x8102L) != 0) && (viewModel != null)) {
                // read viewModel.city
                city = viewModel.getCity();
            }
            if (((dirtyFlags & 0x8006L) != 0) && (viewModel != null)) {
                // read viewModel.addressError
                addressError = viewModel.getAddressError();
            }
            if (((dirtyFlags & 0xa002L) != 0) && (viewModel != null)) {
                // read viewModel.saveButtonState
                viewModelSaveButtonState = viewModel.getSaveButtonState();
            }
        }
        // The enabled state follows saveButtonState (0x2000); with no presenter it is false, so
        // the button is disabled.
        if ((dirtyFlags & 0xa002L) != 0) {

            this.saveButton.setEnabled(viewModelSaveButtonState);
        }
        // Wiring done only on a full refresh: the save click callback, the header's icon, title
        // and navigation flag, and the inverse listeners that copy user edits back to the
        // presenter.
        if ((dirtyFlags & 0x8000L) != 0) {

            this.saveButton.setOnClickListener(backClickListener);
            this.headerInclude.setIcon(androidx.appcompat.content.res.AppCompatResources.getDrawable(getRoot().getContext(), R.drawable.ic_back));
            this.headerInclude.setShowNavigation(true);
            this.headerInclude.setTitle(getRoot().getResources().getString(R.string.edit_address_toolbar_title));
            // Registers firstTextListener as the change callback, so every text change in
            // firstNameInput writes the city back.
            TextViewBindingAdapter.setTextWatcher(this.firstNameInput, null,
                    null, null, firstTextListener);
            TextViewBindingAdapter.setTextWatcher(this.lastNameInput, null,
                    null, null, secondTextListener);
            TextViewBindingAdapter.setTextWatcher(this.emailInput, null,
                    null, null, thirdTextListener);
            TextViewBindingAdapter.setTextWatcher(this.firstInput, null,
                    null, null, fourthTextListener);
            // Uses the inverse field this.spinnerListener; the local variable of the same name in
            // this method holds the presenter's OnItemSelectedListener.
            AdapterViewBindingAdapter.setOnItemSelectedListener(this.countrySpinner, null, null, this.spinnerListener);
        }
        if ((dirtyFlags & 0x8002L) != 0) {

            // The header's navigation uses the presenter's buttonClickListener, while saveButton
            // keeps backClickListener.
            this.headerInclude.setNavigationListener(viewModelButtonClickListener);
            BindingUtilsKt.setEditorActionListener(this.firstNameInput, editorActionListener);
            // The city, address1 and zip-code fields get the presenter's watchers next to the
            // inverse listeners set above, and all three share one focus listener.
            this.firstNameInput.addTextChangedListener(cityTextWatcher);
            BindingUtilsKt.setFocusChangeListener(this.firstNameInput, viewModelFocusListener);
            BindingUtilsKt.setTouchListener(this.firstNameInput, viewModelTouchListener);
            this.lastNameInput.addTextChangedListener(addressTextWatcher);
            BindingUtilsKt.setFocusChangeListener(this.lastNameInput, viewModelFocusListener);
            this.emailInput.addTextChangedListener(textWatcher);
            BindingUtilsKt.setFocusChangeListener(this.emailInput, viewModelFocusListener);
        }
        if ((dirtyFlags & 0x8102L) != 0) {

            // firstNameInput shows the city, lastNameInput address1, emailInput the zip code and
            // firstInput address2, the same pairing the inverse listeners write back.
            TextViewBindingAdapter.setText(this.firstNameInput, city);
        }
        if ((dirtyFlags & 0x8202L) != 0) {

            BindingUtilsKt.setBackgroundTint(this.firstNameInput, cityBackgroundTint);
        }
        if ((dirtyFlags & 0x800aL) != 0) {

            TextViewBindingAdapter.setText(this.lastNameInput, address1);
            // Puts the cursor at the end of the address1 text just set.
            this.lastNameInput.setSelection(address1Length);

        }
        if ((dirtyFlags & 0x8042L) != 0) {

            TextViewBindingAdapter.setText(this.emailInput, zipCode);
        }
        if ((dirtyFlags & 0x8006L) != 0) {

            // Errors map to layouts: addressError to firstLayout, zipCodeError to secondLayout and
            // cityError to thirdLayout; a null Integer is passed through to setErrorRes.
            ViewBindingsKt.setErrorRes(this.firstLayout, addressError);
        }
        if ((dirtyFlags & 0xc002L) != 0) {

            // The presenter gives a View visibility value; with no presenter it stays 0, which is
            // View.VISIBLE.
            this.loadingView.setVisibility(loadingVisibility);
        }
        if ((dirtyFlags & 0x8012L) != 0) {

            TextViewBindingAdapter.setText(this.firstInput, address2);
        }
        if ((dirtyFlags & 0x8022L) != 0) {

            ViewBindingsKt.setErrorRes(this.secondLayout, zipCodeError);
        }
        if ((dirtyFlags & 0x8082L) != 0) {

            ViewBindingsKt.setErrorRes(this.thirdLayout, cityError);
        }
        if ((dirtyFlags & 0x9002L) != 0) {

            // The items are set before the selection below, so the position refers to the new
            // list.
            BindingUtilsKt.setSpinnerItems(this.countrySpinner, countryNames);
        }
        if ((dirtyFlags & 0x8402L) != 0) {

            // With no presenter the position is 0, the first item.
            AdapterViewBindingAdapter.setSelectedItemPosition(this.countrySpinner, selectedSpinnerPosition);
        }
        if ((dirtyFlags & 0x8802L) != 0) {

            // A Spinner keeps a single OnItemSelectedListener, so this replaces whatever listener
            // was installed on countrySpinner before.
            this.countrySpinner.setOnItemSelectedListener(spinnerListener);
        }
        // Runs the header's pending bindings last, after its title, icon and listener were set
        // above, so they show in this same pass.
        executeBindingsOn(this.headerInclude);
    }

    /**
     * Any click routed here calls save; the id and view arguments are not checked, and with no
     * presenter the click does nothing.
     */
    @Override
    public final void handleClick(int arg0, View arg1) {
        // localize variables for thread safety
        // viewModel
        AddressEditPresenter viewModel = this.viewModel;


        if (viewModel != null) {
            viewModel.save();
        }


    }

    private EditAddressBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root, @NonNull Object[] bindings) {
        // Local field count 2 covers the header and the presenter; slot 11 holds the included
        // header binding declared in sIncludes.
        super(bindingComponent, root, 2
                , (android.widget.Button) bindings[9]
                , (com.gardabex.selfservice.databinding.HeaderBinding) bindings[11]
                , (com.google.android.material.textfield.TextInputEditText) bindings[7]
                , (com.google.android.material.textfield.TextInputEditText) bindings[2]
                , (com.google.android.material.textfield.TextInputEditText) bindings[5]
        );
        this.saveButton.setTag(null);
        // Makes this binding the header's container, so the header's rebind requests go through
        // it.
        setContainedBinding(this.headerInclude);
        this.firstNameInput.setTag(null);
        this.lastNameInput.setTag(null);
        this.emailInput.setTag(null);
        this.root = (android.widget.RelativeLayout) bindings[0];
        this.root.setTag(null);
        this.firstLayout = (com.google.android.material.textfield.TextInputLayout) bindings[1];
        this.firstLayout.setTag(null);
        this.loadingView = (com.gardabex.selfservice.util.views.TransparentLoadingView) bindings[10];
        this.loadingView.setTag(null);
        this.firstInput = (com.google.android.material.textfield.TextInputEditText) bindings[3];
        this.firstInput.setTag(null);
        this.secondLayout = (com.google.android.material.textfield.TextInputLayout) bindings[4];
        this.secondLayout.setTag(null);
        this.thirdLayout = (com.google.android.material.textfield.TextInputLayout) bindings[6];
        this.thirdLayout.setTag(null);
        this.countrySpinner = (android.widget.Spinner) bindings[8];
        this.countrySpinner.setTag(null);
        setRootTag(root);
        // Created before invalidateAll so the first full pass can attach it to saveButton.
        backClickListener = new ClickCallback(this, 1);
        invalidateAll();
    }
}

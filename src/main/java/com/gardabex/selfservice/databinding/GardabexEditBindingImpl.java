/*
 * Mirrors a GardabexEditViewModel onto an edit screen and feeds user edits back to it. A property
 * change sets one bit in mDirtyFlags through onChangeViewModel, and executeBindings rereads and
 * applies only the values whose masks match, showing the progress bar instead of the hint and icon
 * while loading. Three inverse listeners, on nameInput and both spinners, write input into the
 * view model, and a save click reaches submitVehicle through handleClick. Until a view model is
 * set, listeners and clicks do nothing and views show defaults.
 */
package com.gardabex.selfservice.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.AdapterViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.gardabex.selfservice.devices.gardabex.edit.GardabexEditViewModel;
import com.gardabex.selfservice.util.EmptyTextWatcher;

/**
 * Binds a GardabexEditViewModel to the device edit screen: name field, type and unit spinners,
 * label, hint, icon, progress bar and save button. The view model is held in mEditModel, although
 * the setter is named setViewModel.
 */
public class GardabexEditBindingImpl extends com.gardabex.selfservice.databinding.EditDeviceBinding implements com.gardabex.selfservice.generated.callback.ClickCallback.ClickHandler {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // With no id-only views, all ten array slots are filled from views that take part in
        // binding.
        sViewsWithIds = null;
    }
    // views
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // variables
    private final android.view.View.OnClickListener mCallback2;
    /**
     * Remembers the watcher last added to nameInput so executeBindings can remove it before adding
     * the view model's current one. Without it, each view model swap would leave another watcher
     * attached.
     */
    private EmptyTextWatcher mBoundNameWatcher;
    // values
    private androidx.databinding.InverseBindingListener spinnerListener = new androidx.databinding.InverseBindingListener() {
        // Copies typeSpinner's selected position into the view model with setCountryIndex.
        // INVALID_POSITION (-1) passes through as is.
        @Override
        public void onChange() {
            int typeSpinnerGetSelectedItemPosition = GardabexEditBindingImpl.this.typeSpinner.getSelectedItemPosition();
            GardabexEditViewModel editModel = GardabexEditBindingImpl.this.mEditModel;
            // editModel != null
            boolean editModelJavaLangObjectNull = false;



            editModelJavaLangObjectNull = (editModel) != (null);
            if (editModelJavaLangObjectNull) {




                editModel.setCountryIndex(typeSpinnerGetSelectedItemPosition);
            }
        }
    };
    /**
     * Writes nameInput's text through setLicensePlate. A null text goes through as null, and
     * without a view model the edit is dropped.
     */
    private androidx.databinding.InverseBindingListener inputListener = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            String nameInputText = TextViewBindingAdapter.getTextString(nameInput);
            // Inverse of editModel
            GardabexEditViewModel editModel = GardabexEditBindingImpl.this.mEditModel;
            // editModel != null
            boolean editModelJavaLangObjectNull = false;
            // editModel.setLicensePlate(((String) nameInputText))
            boolean editModelSetNameInputTextJavaLangObjectNull = false;
            // editModel.setLicensePlate(((String) nameInputText))
            String editModelSetNameInputText = null;



            editModelJavaLangObjectNull = (editModel) != (null);
            if (editModelJavaLangObjectNull) {


                editModelSetNameInputTextJavaLangObjectNull = (nameInputText) != (null);
                if (editModelSetNameInputTextJavaLangObjectNull) {
                    editModelSetNameInputText = nameInputText;
                }
                editModel.setLicensePlate(editModelSetNameInputText);
            }
        }
    };
    /**
     * Writes unitSpinner's selected position with setVehicleClassIndex.
     */
    private androidx.databinding.InverseBindingListener secondSpinnerListener = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            int unitSpinnerGetSelectedItemPosition = GardabexEditBindingImpl.this.unitSpinner.getSelectedItemPosition();
            GardabexEditViewModel editModel = GardabexEditBindingImpl.this.mEditModel;
            // editModel != null
            boolean editModelJavaLangObjectNull = false;



            editModelJavaLangObjectNull = (editModel) != (null);
            if (editModelJavaLangObjectNull) {




                editModel.setVehicleClassIndex(unitSpinnerGetSelectedItemPosition);
            }
        }
    };
    // dirty flag
    private  long mDirtyFlags = -1L;

    /**
     * mapBindings fills slots 0 to 9. Slot 0 is the root ConstraintLayout, which this class keeps
     * in mboundView0.
     */
    public GardabexEditBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private GardabexEditBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observable slot is used, for the view model. Array slots 6, 8, 5, 3, 2, 4, 9, 1 and
        // 7 become the superclass's views.
        super(bindingComponent, root, 1
            , (android.widget.Spinner) bindings[6]
            , (android.widget.TextView) bindings[8]
            , (com.google.android.material.textfield.TextInputEditText) bindings[5]
            , (android.widget.TextView) bindings[3]
            , (android.widget.ProgressBar) bindings[2]
            , (com.google.android.material.textfield.TextInputLayout) bindings[4]
            , (android.widget.Button) bindings[9]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.Spinner) bindings[7]
            );
        this.typeSpinner.setTag(null);
        this.labelText.setTag(null);
        this.nameInput.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.hintText.setTag(null);
        this.progressBar.setTag(null);
        this.inputLayout.setTag(null);
        this.saveButton.setTag(null);
        this.iconView.setTag(null);
        this.unitSpinner.setTag(null);
        setRootTag(root);
        // listeners
        mCallback2 = new com.gardabex.selfservice.generated.callback.ClickCallback(this, 1);
        // Comes last so that the first executeBindings sees bit 0x800 and attaches every listener
        // and mCallback2.
        invalidateAll();
    }

    /**
     * 0x800 is the full-rebind bit and appears in every mask in executeBindings, so the next pass
     * reapplies everything.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x800L;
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
        // 257 is this layout's view model id, the same id AddressFormBindingImpl accepts.
        if (257 == variableId) {
            setViewModel((GardabexEditViewModel) variable);
        }
        else  {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(GardabexEditViewModel ViewModel) {
        // Moves slot 0 to the new view model. Bit 0x1 is in every mask, so every value is reread.
        updateRegistration(0, ViewModel);
        this.mEditModel = ViewModel;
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
                return onChangeViewModel((GardabexEditViewModel) object, fieldId);
        }
        return false;
    }
    /**
     * Each known property id sets one bit and returns true; unknown ids return false and cause no
     * rebind. For example, fieldId 134 sets 0x4, which appears only in mask 0x805, so isLoading is
     * reread and only the hint, progress bar and icon visibility change. Ids 219 and 212 map to
     * the country index and the save state, as they do in the address form.
     */
    private boolean onChangeViewModel(GardabexEditViewModel ViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 231) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 134) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == 253) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == 128) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == 126) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        else if (fieldId == 127) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        else if (fieldId == 219) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        else if (fieldId == 222) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        else if (fieldId == 130) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        else if (fieldId == 212) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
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
            // The flags are taken and cleared under the lock, so changes that arrive mid-pass are
            // kept for the next pass.
            mDirtyFlags = 0;
        }
        boolean viewModelIsNotLoading = false;
        boolean viewModelIsLoading = false;
        java.lang.String viewModelLabel = null;
        java.lang.String viewModelNameError = null;
        java.lang.String viewModelHint = null;
        int viewModelNameSelection = 0;
        java.lang.String viewModelName = null;
        boolean viewModelSaveEnabled = false;
        int viewModelIconRes = 0;
        int viewModelTypeIndex = 0;
        EmptyTextWatcher viewModelNameWatcher = null;
        int viewModelUnitIndex = 0;
        GardabexEditViewModel editModel = mEditModel;

        if ((dirtyFlags & 0xfffL) != 0) {

                // With no view model, isLoading stays false and its negation is true, so the hint
                // and icon show and the progress bar is hidden.
                if ((dirtyFlags & 0x805L) != 0) {
                    if (editModel != null) {
                        // read editModel.isLoading()
                        viewModelIsLoading = editModel.isLoading();
                    }
                    // read !viewModelIsLoading
                    viewModelIsNotLoading = !viewModelIsLoading;
                }
                if ((dirtyFlags & 0xa01L) != 0 && editModel != null) {
                    // read editModel.label
                    viewModelLabel = editModel.getVehicleTypeMessage();
                }
                if ((dirtyFlags & 0x811L) != 0 && editModel != null) {
                    // read editModel.nameError
                    viewModelNameError = editModel.getLicensePlateError();
                }
                if ((dirtyFlags & 0x809L) != 0 && editModel != null) {
                    // read editModel.hint
                    viewModelHint = editModel.getVehicleInfoText();
                }
                if ((dirtyFlags & 0x841L) != 0 && editModel != null) {
                    // read editModel.nameSelection
                    viewModelNameSelection = editModel.getLicensePlateLength();
                }
                if ((dirtyFlags & 0x821L) != 0 && editModel != null) {
                    // read editModel.name
                    viewModelName = editModel.getLicensePlate();
                }
                // The save button follows getFormValid, and bit 0x400 comes from fieldId 212.
                if ((dirtyFlags & 0xc01L) != 0 && editModel != null) {
                    // read editModel.isSaveEnabled
                    viewModelSaveEnabled = editModel.getFormValid();
                }
                if ((dirtyFlags & 0x803L) != 0) {
                    // read safeUnbox(editModel.iconRes)
                    viewModelIconRes = androidx.databinding.ViewDataBinding.safeUnbox(editModel != null ? editModel.getStatusIcon() : null);
                }
                if ((dirtyFlags & 0x881L) != 0 && editModel != null) {
                    // read editModel.typeIndex
                    viewModelTypeIndex = editModel.getCountryIndex();
                }
                if ((dirtyFlags & 0x801L) != 0 && editModel != null) {
                    // read editModel.nameWatcher
                    viewModelNameWatcher = editModel.getTextWatcher();
                }
                if ((dirtyFlags & 0x901L) != 0 && editModel != null) {
                    // read editModel.unitIndex
                    viewModelUnitIndex = editModel.getVehicleClassIndex();
                }
        }
        if ((dirtyFlags & 0x881L) != 0) {

            // In a full pass the selection is set before the item-selected listener below is
            // attached. setSelectedItemPosition skips the call when that position is already
            // selected.
            AdapterViewBindingAdapter.setSelectedItemPosition(this.typeSpinner, viewModelTypeIndex);
        }
        if ((dirtyFlags & 0x800L) != 0) {

            // These are attached only on a full rebind. Each listener reads mEditModel when it
            // fires, so a view model swap needs no reattachment.
            AdapterViewBindingAdapter.setOnItemSelectedListener(this.typeSpinner, null, null, spinnerListener);
            TextViewBindingAdapter.setTextWatcher(this.nameInput, null, null, null, inputListener);
            this.saveButton.setOnClickListener(mCallback2);
            AdapterViewBindingAdapter.setOnItemSelectedListener(this.unitSpinner, null, null, secondSpinnerListener);
        }
        if ((dirtyFlags & 0xa01L) != 0) {

            TextViewBindingAdapter.setText(this.labelText, viewModelLabel);
        }
        if ((dirtyFlags & 0x821L) != 0) {

            // The text is set before the watcher swap, so in a pass that does both, this change
            // reaches the watcher bound earlier, which is then removed, and not the new one. The
            // cursor position is applied after the text, so it is checked against the new length.
            TextViewBindingAdapter.setText(this.nameInput, viewModelName);
        }
        if ((dirtyFlags & 0x801L) != 0) {

            // Removing the previous watcher before adding the new one keeps view model swaps from
            // stacking watchers on nameInput.
            if (mBoundNameWatcher != null) {
                this.nameInput.removeTextChangedListener(mBoundNameWatcher);
            }
            mBoundNameWatcher = viewModelNameWatcher;
            this.nameInput.addTextChangedListener(viewModelNameWatcher);
        }
        if ((dirtyFlags & 0x841L) != 0) {

            this.nameInput.setSelection(viewModelNameSelection);
        }
        if ((dirtyFlags & 0x809L) != 0) {

            TextViewBindingAdapter.setText(this.hintText, viewModelHint);
        }
        if ((dirtyFlags & 0x805L) != 0) {

            // The hint and icon are visible exactly when the progress bar is gone.
            com.gardabex.selfservice.util.binding.BindingUtilsKt.setVisibleOrGone(this.hintText, viewModelIsNotLoading);
            com.gardabex.selfservice.util.binding.BindingUtilsKt.setVisibleOrGone(this.progressBar, viewModelIsLoading);
            com.gardabex.selfservice.util.binding.BindingUtilsKt.setVisibleOrGone(this.iconView, viewModelIsNotLoading);
        }
        if ((dirtyFlags & 0x811L) != 0) {

            this.inputLayout.setError(viewModelNameError);
        }
        if ((dirtyFlags & 0xc01L) != 0) {

            this.saveButton.setEnabled(viewModelSaveEnabled);
        }
        if ((dirtyFlags & 0x803L) != 0) {

            com.gardabex.selfservice.util.binding.BindingUtilsKt.setImageResourceInset(this.iconView, viewModelIconRes, null, null);
        }
        if ((dirtyFlags & 0x901L) != 0) {

            AdapterViewBindingAdapter.setSelectedItemPosition(this.unitSpinner, viewModelUnitIndex);
        }
    }

    /**
     * Only one ClickCallback exists, with source 1, so sourceId is not checked. A save click calls
     * submitVehicle only when a view model is set.
     */
    @Override
    public final void handleClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // editModel
        GardabexEditViewModel editModel = mEditModel;
        // editModel != null
        boolean editModelJavaLangObjectNull = false;



        editModelJavaLangObjectNull = (editModel) != (null);
        if (editModelJavaLangObjectNull) {




            editModel.submitVehicle();
        }
    }
}

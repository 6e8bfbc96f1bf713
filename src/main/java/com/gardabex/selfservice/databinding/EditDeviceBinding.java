/*
 * Holds direct references to the edit-device form's views so callers can reach the spinners, name
 * input, progress bar and save button without lookups, while a subclass fills them from the
 * layout. Each reference is assigned once in the constructor and cannot change afterwards because
 * every field is final.
 */
package com.gardabex.selfservice.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.gardabex.selfservice.devices.gardabex.edit.GardabexEditViewModel;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/**
 * Exposes the edit-device form's views as final fields. mEditModel holds the bound
 * GardabexEditViewModel for subclasses to read when binding.
 */
public abstract class EditDeviceBinding extends ViewDataBinding {

    public final Spinner typeSpinner;
    public final TextView labelText;
    public final TextInputEditText nameInput;
    public final TextView hintText;
    public final ProgressBar progressBar;
    public final TextInputLayout inputLayout;
    public final Button saveButton;
    public final ImageView iconView;
    public final Spinner unitSpinner;
    // variables
    protected GardabexEditViewModel mEditModel;


    /**
     * Arguments are matched by position only. typeSpinner and unitSpinner are both Spinners, and
     * labelText and hintText are both TextViews, so swapping either pair still compiles but wires
     * the wrong view to the field.
     */
    protected EditDeviceBinding(Object bindingComponent, View root, int localFieldCount, Spinner typeSpinner, TextView labelText, TextInputEditText nameInput, TextView hintText,
                                ProgressBar progressBar, TextInputLayout inputLayout, Button saveButton, ImageView iconView, Spinner unitSpinner) {
        super(bindingComponent, root, localFieldCount);
        this.typeSpinner = typeSpinner;
        this.labelText = labelText;
        this.nameInput = nameInput;
        this.hintText = hintText;
        this.progressBar = progressBar;
        this.inputLayout = inputLayout;
        this.saveButton = saveButton;
        this.iconView = iconView;
        this.unitSpinner = unitSpinner;
    }

}

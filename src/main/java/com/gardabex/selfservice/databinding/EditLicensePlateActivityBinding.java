/*
 * Abstract data binding for a license plate edit screen with twelve final view references: two
 * spinners, text inputs, labels, a progress bar, a submit button, an icon and an included header.
 * It also keeps a LicensePlateEditPresenter in mViewModel. A subclass resolves the views and hands
 * them to the constructor, which stores each one after the base ViewDataBinding setup.
 */
package com.gardabex.selfservice.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class EditLicensePlateActivityBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.Spinner spinner;
    @NonNull
    public final com.google.android.material.textfield.TextInputLayout inputLayout;
    @NonNull
    public final android.widget.EditText editText;
    @NonNull
    public final android.widget.TextView label;
    @NonNull
    public final com.google.android.material.textfield.TextInputEditText inputField;
    @NonNull
    public final com.gardabex.selfservice.databinding.HeaderBinding topBar;
    @NonNull
    public final android.widget.EditText secondEditText;
    /**
     * contentView is a TextView that the constructor fills from the argument named secondLabel.
     */
    @NonNull
    public final android.widget.TextView contentView;
    @NonNull
    public final android.widget.ProgressBar progressBar;
    @NonNull
    public final android.widget.Button submitButton;
    /**
     * Filled from the constructor argument named avatarImage.
     */
    @NonNull
    public final android.widget.ImageView vehicleIcon;
    /**
     * Filled from the argument named secondSpinner, the last constructor argument.
     */
    @NonNull
    public final android.widget.Spinner spinner2;
    protected com.gardabex.selfservice.profile.edit.LicensePlateEditPresenter mViewModel;

    /**
     * Arguments are positional and several share a type: two Spinners, two EditTexts and several
     * TextViews. Swapping two of them still compiles but stores the wrong view in each field.
     */
    protected EditLicensePlateActivityBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.Spinner spinner
        , com.google.android.material.textfield.TextInputLayout inputLayout
        , android.widget.EditText editText
        , android.widget.TextView label
        , com.google.android.material.textfield.TextInputEditText inputField
        , com.gardabex.selfservice.databinding.HeaderBinding topBar
        , android.widget.EditText secondEditText
        , android.widget.TextView secondLabel
        , android.widget.ProgressBar progressBar
        , android.widget.Button submitButton
        , android.widget.ImageView avatarImage
        , android.widget.Spinner secondSpinner
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.spinner = spinner;
        this.inputLayout = inputLayout;
        this.editText = editText;
        this.label = label;
        this.inputField = inputField;
        this.topBar = topBar;
        this.secondEditText = secondEditText;
        this.contentView = secondLabel;
        this.progressBar = progressBar;
        this.submitButton = submitButton;
        this.vehicleIcon = avatarImage;
        this.spinner2 = secondSpinner;
    }
}

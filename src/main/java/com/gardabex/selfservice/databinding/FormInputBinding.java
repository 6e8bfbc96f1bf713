/*
 * Gives callers typed access to the address form's text input layouts, name field, country
 * spinner, content container and submit button, and leaves binding the AddressFormViewModel to a
 * subclass.
 */
package com.gardabex.selfservice.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.Spinner;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.gardabex.selfservice.util.viewmodels.AddressFormViewModel;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/**
 * Exposes the address form's views as final fields, set once in the constructor. mViewModel holds
 * the bound AddressFormViewModel for subclasses.
 */
public abstract class FormInputBinding extends ViewDataBinding {

    public final TextInputLayout nameLayout;
    public final TextInputEditText nameInput;
    public final TextInputLayout emailLayout;
    public final Spinner countrySpinner;
    public final ConstraintLayout contentLayout;
    public final Button submitButton;
    public final TextInputLayout extraLayout;
    // variables
    protected AddressFormViewModel mViewModel;


    /**
     * The first TextInputLayout argument, addressLayout, is received but stored nowhere. The other
     * three TextInputLayouts map in order to nameLayout, emailLayout and extraLayout, so callers
     * must pass them in exactly that sequence because the types cannot catch a swap.
     */
    protected FormInputBinding(Object bindingComponent, View root, int localFieldCount, TextInputLayout addressLayout, TextInputLayout nameLayout,
                               TextInputEditText nameInput, TextInputLayout emailLayout, Spinner countrySpinner, ConstraintLayout contentLayout, Button submitButton, TextInputLayout extraLayout) {
        super(bindingComponent, root, localFieldCount);
        this.nameLayout = nameLayout;
        this.nameInput = nameInput;
        this.emailLayout = emailLayout;
        this.countrySpinner = countrySpinner;
        this.contentLayout = contentLayout;
        this.submitButton = submitButton;
        this.extraLayout = extraLayout;
    }

}

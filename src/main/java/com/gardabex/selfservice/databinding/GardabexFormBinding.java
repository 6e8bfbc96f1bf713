/*
 * Declares the abstract binding for a contact form with first name, last name, email and phone
 * inputs, a submit button and an included header. It also holds a bindable presenter field. The
 * constructor stores the views it receives for direct access by callers.
 */
package com.gardabex.selfservice.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.gardabex.selfservice.devices.gardabex.EditDeliveryAddressPresenter;
import com.google.android.material.textfield.TextInputEditText;

/**
 * Input values are reached through the public input fields; the presenter is held in viewModel for
 * a subclass to bind.
 */
public abstract class GardabexFormBinding extends ViewDataBinding {
  // views
  @NonNull
  public final Button submitButton;
  @NonNull
  public final HeaderBinding topBar;
  @NonNull
  public final TextInputEditText firstNameInput;
  @NonNull
  public final TextInputEditText lastNameInput;
  @NonNull
  public final TextInputEditText emailInput;
  @NonNull
  public final TextInputEditText phoneInput;
  // variables
  @Bindable
  protected EditDeliveryAddressPresenter viewModel;

  protected GardabexFormBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText errorView, Button submitButton, HeaderBinding topBar,
      TextInputEditText firstNameInput, TextInputEditText lastNameInput,
      TextInputEditText emailInput, TextInputEditText phoneInput) {
    super(_bindingComponent, _root, _localFieldCount);
    this.submitButton = submitButton;
    this.topBar = topBar;
    this.firstNameInput = firstNameInput;
    this.lastNameInput = lastNameInput;
    this.emailInput = emailInput;
    this.phoneInput = phoneInput;
  }
}

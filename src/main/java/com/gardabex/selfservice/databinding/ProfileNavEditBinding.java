/*
 * Abstract data binding base for a form with a save button, three text inputs and the binding of
 * an included header layout. It holds an AddressEditPresenter as its bound variable, viewModel.
 * The constructor only stores the views it is given.
 */
package com.gardabex.selfservice.databinding;

import android.view.View;
import android.widget.Button;

import androidx.databinding.ViewDataBinding;

import com.gardabex.selfservice.profile.nav_edit.AddressEditPresenter;
import com.google.android.material.textfield.TextInputEditText;

public abstract class ProfileNavEditBinding extends ViewDataBinding {
  public final Button saveButton;
  /**
   * Holds the included layout's own binding, passed in by the subclass, rather than a single view.
   * Its views are reached through that binding.
   */
  public final HeaderBinding headerInclude;
  public final TextInputEditText firstNameInput;
  public final TextInputEditText lastNameInput;
  public final TextInputEditText emailInput;
  protected AddressEditPresenter viewModel;

  protected ProfileNavEditBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button editProfileSaveButton, HeaderBinding header, TextInputEditText inputEmailEdit,
      TextInputEditText inputLastNameEdit, TextInputEditText inputNameEdit) {
    super(_bindingComponent, _root, _localFieldCount);
    this.saveButton = editProfileSaveButton;
    this.headerInclude = header;
    this.firstNameInput = inputEmailEdit;
    this.lastNameInput = inputLastNameEdit;
    this.emailInput = inputNameEdit;
  }
}

/*
 * Declares the abstract binding for a single-field edit screen. It keeps references to the text
 * input, its surrounding input layout, an included header and a save button, and holds a bindable
 * view model whose updates a subclass applies. The constructor only stores the views it is handed.
 */
package com.gardabex.selfservice.databinding;

import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.gardabex.selfservice.profile.nav_edit.EditEmailViewModel;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public abstract class EditProfileBinding extends ViewDataBinding {
  // views
  @NonNull
  public final TextInputEditText inputField;
  @NonNull
  public final HeaderBinding topBar;
  @NonNull
  public final TextInputLayout inputLayout;
  @NonNull
  public final Button saveButton;
  // variables
  @Bindable
  protected EditEmailViewModel viewModel;

  protected EditProfileBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextInputEditText inputField, HeaderBinding topBar, TextInputLayout inputLayout,
      Button saveButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.inputField = inputField;
    this.topBar = topBar;
    this.inputLayout = inputLayout;
    this.saveButton = saveButton;
  }
}

/*
 * Abstract data-binding base for the profile name editor: it exposes the text input, its layout,
 * the included toolbar binding and the save button, and holds the name view model that the
 * concrete binding observes.
 */
package com.gardabex.selfservice.databinding;

import android.view.View;
import android.widget.Button;

import androidx.databinding.ViewDataBinding;

import com.gardabex.selfservice.profile.nav_edit.EditProfileNameViewModel;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public abstract class AbstractEditProfileBinding extends ViewDataBinding {
  public final TextInputEditText input;

  public final TextInputLayout inputLayout;

  /**
   * This is a nested binding for the included header rather than a plain view, so callers set its
   * title, icon and listeners through its setters.
   */
  public final HeaderBinding toolbar;

  public final Button saveButton;

  protected EditProfileNameViewModel viewModel;

  protected AbstractEditProfileBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextInputEditText input, TextInputLayout inputLayout, HeaderBinding toolbar,
      Button saveButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.input = input;
    this.inputLayout = inputLayout;
    this.toolbar = toolbar;
    this.saveButton = saveButton;
  }
}

/*
 * Abstract data-binding base for a phone edit screen. It keeps final references to six views and
 * the included header binding, and a protected PhoneEditPresenter slot that the constructor leaves
 * null.
 */
package com.gardabex.selfservice.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Holds the phone-edit views and the included toolbar binding. The constructor stores references
 * only. _localFieldCount sizes the observer slots in ViewDataBinding.
 */
public abstract class EditPhoneActivityBinding extends ViewDataBinding {
  public final android.widget.Spinner spinner;
  public final android.widget.TextView label;
  public final android.widget.EditText editText;
  public final com.google.android.material.textfield.TextInputLayout inputLayout;
  public final com.google.android.material.textfield.TextInputEditText inputEditText;
  public final com.gardabex.selfservice.databinding.HeaderBinding toolbar;
  public final android.widget.Button saveButton;
  /**
   * Unlike the view fields, this is non-final and the constructor does not set it, so it starts
   * null and can be replaced after construction.
   */
  protected com.gardabex.selfservice.profile.edit.PhoneEditPresenter profileModel;

  protected EditPhoneActivityBinding(Object _bindingComponent, View _root, int _localFieldCount
    , android.widget.Spinner spinner
    , android.widget.TextView label
    , android.widget.EditText editText
    , com.google.android.material.textfield.TextInputLayout inputLayout
    , com.google.android.material.textfield.TextInputEditText inputEditText
    , com.gardabex.selfservice.databinding.HeaderBinding topBar
    , android.widget.Button saveButton
  ) {
    super(_bindingComponent, _root, _localFieldCount);
    this.spinner = spinner;
    this.label = label;
    this.editText = editText;
    this.inputLayout = inputLayout;
    this.inputEditText = inputEditText;
    // The parameter named topBar is stored in the field named toolbar, so callers pass the header
    // binding in that position.
    this.toolbar = topBar;
    this.saveButton = saveButton;
  }
}

/*
 * Abstract base that exposes the form's action button and holds the PasswordEditViewModel that
 * SignupEditBinding sets, observes and reads while binding.
 */
package com.gardabex.selfservice.databinding;

import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class EditFormBindingBase extends ViewDataBinding {

    // views
    @NonNull
    public final android.widget.Button actionButton;

    // variables
    protected com.gardabex.selfservice.signup.edit.PasswordEditViewModel viewModel;

    protected EditFormBindingBase(Object _bindingComponent, View _root, int _localFieldCount, Button actionButton) {
        super(_bindingComponent, _root, _localFieldCount);
        this.actionButton = actionButton;
    }

}

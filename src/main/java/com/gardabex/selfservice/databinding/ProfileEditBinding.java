/*
 * A base binding for an editing screen. It exposes a text input with its layout, a spinner, a
 * progress bar, a save button, a status icon, two text views and an included top bar as public
 * fields, and it holds a PayPlateEditPresenter as mViewModel for a subclass to bind.
 */
package com.gardabex.selfservice.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.gardabex.selfservice.profile.edit.PayPlateEditPresenter;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public abstract class ProfileEditBinding extends ViewDataBinding  {

    public final TextInputEditText editText;
    public final TextView label;
    public final TextView statusText;
    public final TextInputLayout inputLayout;
    public final HeaderBinding topBar;
    public final Spinner spinner;
    public final ProgressBar progressBar;
    public final Button saveButton;
    public final ImageView statusIcon;

    protected PayPlateEditPresenter mViewModel;

    protected ProfileEditBinding(Object bindingComponent, View root, int localFieldCount
        , Spinner spinner
        , TextInputLayout InputLayout
        , TextView ErrorText
        , TextInputEditText EditText
        , TextView Label
        , ProgressBar progressBar
        , Button saveButton
        , ImageView statusIcon
        , HeaderBinding TopBar
    ) {
        super(bindingComponent, root, localFieldCount);
        this.editText = EditText;
        // The label field receives the ErrorText argument and statusText receives the Label
        // argument. Callers passing views in constructor order must follow this pairing.
        this.label = ErrorText;
        this.statusText = Label;
        this.inputLayout = InputLayout;
        // topBar is the binding of the included header, not a plain view, so its own setters can
        // be called.
        this.topBar = TopBar;
        this.spinner = spinner;
        this.progressBar = progressBar;
        this.saveButton = saveButton;
        this.statusIcon = statusIcon;
    }

}

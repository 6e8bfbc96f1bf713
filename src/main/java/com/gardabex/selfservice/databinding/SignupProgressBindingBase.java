/*
 * Abstract base for the sign-up progress binding, holding view references and a
 * SignUpProfilePresenter variable but no binding logic. It exposes an icon, three included
 * ProfileMenuTileBinding steps, a progress bar, a container layout, two included TileBinding
 * labels and a next button.
 */
package com.gardabex.selfservice.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class SignupProgressBindingBase extends ViewDataBinding {

    // views
    @NonNull
    public final android.widget.ImageView icon;
    @NonNull
    public final com.gardabex.selfservice.databinding.ProfileMenuTileBinding stepOne;
    @NonNull
    public final com.gardabex.selfservice.databinding.ProfileMenuTileBinding stepTwo;
    @NonNull
    public final com.gardabex.selfservice.databinding.ProfileMenuTileBinding stepThree;
    @NonNull
    public final android.widget.ProgressBar progressBar;
    @NonNull
    public final android.widget.LinearLayout radioGroupLayout;
    @NonNull
    public final TileBinding firstLabel;
    @NonNull
    public final TileBinding secondLabel;
    @NonNull
    public final android.widget.Button nextButton;

    // variables
    protected com.gardabex.selfservice.signup.SignUpProfilePresenter viewModel;

    /**
     * Arguments are stored by position. container becomes radioGroupLayout, and the step and label
     * arguments are the included bindings held as public fields.
     */
    protected SignupProgressBindingBase(Object _bindingComponent, View _root, int _localFieldCount, ImageView icon, ProfileMenuTileBinding stepOne, ProfileMenuTileBinding stepTwo, ProfileMenuTileBinding stepThree, TextView title, ProgressBar progressBar, LinearLayout container, TileBinding firstLabel, TileBinding secondLabel, Button nextButton, TextView subtitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.icon = icon;
        this.stepOne = stepOne;
        this.stepTwo = stepTwo;
        this.stepThree = stepThree;
        this.progressBar = progressBar;
        this.radioGroupLayout = container;
        this.firstLabel = firstLabel;
        this.secondLabel = secondLabel;
        this.nextButton = nextButton;
    }

}

/*
 * Abstract data binding for an email verification layout with two images, two buttons each paired
 * with a progress bar, and two labels. It also keeps an EmailVerificationPresenter in mViewModel.
 * A subclass passes the eight views to the constructor, which stores them after the base
 * ViewDataBinding setup.
 */
package com.gardabex.selfservice.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class SignupBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.ImageView imageOne;
    @NonNull
    public final android.widget.ImageView imageTwo;
    @NonNull
    public final android.widget.Button buttonOne;
    @NonNull
    public final android.widget.ProgressBar progressOne;
    @NonNull
    public final android.widget.Button buttonTwo;
    @NonNull
    public final android.widget.ProgressBar progressTwo;
    @NonNull
    public final android.widget.TextView labelOne;
    @NonNull
    public final android.widget.TextView labelTwo;
    protected com.gardabex.selfservice.signup.EmailVerificationPresenter mViewModel;

    /**
     * Views are positional and come in same-typed pairs. Swapping the two images, buttons,
     * progress bars or labels still compiles but stores the wrong view in each field.
     */
    protected SignupBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.ImageView imageOne
        , android.widget.ImageView imageTwo
        , android.widget.Button buttonOne
        , android.widget.ProgressBar progressOne
        , android.widget.Button buttonTwo
        , android.widget.ProgressBar progressTwo
        , android.widget.TextView labelOne
        , android.widget.TextView labelTwo
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.imageOne = imageOne;
        this.imageTwo = imageTwo;
        this.buttonOne = buttonOne;
        this.progressOne = progressOne;
        this.buttonTwo = buttonTwo;
        this.progressTwo = progressTwo;
        this.labelOne = labelOne;
        this.labelTwo = labelTwo;
    }
}

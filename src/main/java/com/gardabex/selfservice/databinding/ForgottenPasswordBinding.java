/*
 * Exposes the email input field, its TextInputLayout wrapper and an icon view for one layout. It
 * also keeps a protected ForgottenPasswordViewModel slot that a subclass fills and binds against.
 */
package com.gardabex.selfservice.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public abstract class ForgottenPasswordBinding extends ViewDataBinding {

    public final TextInputEditText emailInput;
    public final TextInputLayout emailLayout;
    public final ImageView iconView;
    protected com.gardabex.selfservice.login.forgotten.password.ForgottenPasswordViewModel viewModel;

    /**
     * Only the email field, its layout and the icon become fields; the two TextView arguments are
     * accepted but not stored.
     */
    protected ForgottenPasswordBinding(Object bindingComponent, View root, int localFieldCount, android.widget.ImageView iconView, android.widget.TextView mboundView2, com.google.android.material.textfield.TextInputLayout emailLayout, android.widget.TextView mboundView3, com.google.android.material.textfield.TextInputEditText emailInput) {
        super(bindingComponent, root, localFieldCount);
        this.emailInput = emailInput;
        this.emailLayout = emailLayout;
        this.iconView = iconView;
    }

}

/*
 * Abstract binding base for the login layout. It holds final references to the title, submit
 * button, username and password inputs with their layouts, the root ConstraintLayout and the
 * nested header binding. It also has a protected LoginViewModel slot for subclasses to bind.
 */
package com.gardabex.selfservice.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.gardabex.selfservice.login.LoginViewModel;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public abstract class LoginBinding extends ViewDataBinding {

    public final Button mSubmitButton;
    public final TextView mTitleView;
    public final HeaderBinding mTopBar;
    public final TextInputEditText mUsernameInput;
    public final TextInputLayout mPasswordLayout;
    public final TextInputEditText mPasswordInput;
    public final ConstraintLayout mRoot;
    public final TextInputLayout mUsernameLayout;
    protected LoginViewModel mViewModel;

    /**
     * Stores each view argument in its matching field except loginContainer, which is accepted but
     * not kept.
     */
    protected LoginBinding(Object bindingComponent, View root, int localFieldCount, TextView titleView, FrameLayout loginContainer, Button submitButton, TextInputLayout usernameLayout, TextInputEditText usernameInput, HeaderBinding topBar, TextInputLayout passwordLayout, TextInputEditText passwordInput, ConstraintLayout rootLayout) {
        super(bindingComponent, root, localFieldCount);
        this.mTitleView = titleView;
        this.mSubmitButton = submitButton;
        this.mUsernameLayout = usernameLayout;
        this.mUsernameInput = usernameInput;
        this.mTopBar = topBar;
        this.mPasswordLayout = passwordLayout;
        this.mPasswordInput = passwordInput;
        this.mRoot = rootLayout;
    }
}

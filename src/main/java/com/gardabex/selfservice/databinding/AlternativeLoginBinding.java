/*
 * Abstract binding base for the alternative-login layout. It holds final references to the title
 * and subtitle text views, the username input, the two text-input layouts and the nested header
 * binding. It also has a protected AlternativeLoginViewModel slot that a concrete subclass fills
 * and binds.
 */
package com.gardabex.selfservice.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.gardabex.selfservice.login.alternative.AlternativeLoginViewModel;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public abstract class AlternativeLoginBinding extends ViewDataBinding {

    public final TextView mSubtitleView;
    public final TextInputEditText mUsernameInput;
    public final TextInputLayout mPasswordLayout;
    public final TextInputLayout mUsernameLayout;
    public final TextView mTitleView;
    public final HeaderBinding mTopBar;
    protected AlternativeLoginViewModel mViewModel;

    /**
     * Stores each view argument in a field by position, not by name. errorView becomes
     * mSubtitleView, emailLayout becomes mPasswordLayout and titleLayout becomes mUsernameLayout,
     * so subclasses must pass arguments in exactly this parameter order.
     */
    protected AlternativeLoginBinding(Object bindingComponent, View root, int localFieldCount, TextInputEditText emailInput, TextInputLayout emailLayout, TextInputLayout titleLayout, TextView titleView, TextView errorView, HeaderBinding topBar) {
        super(bindingComponent, root, localFieldCount);
        this.mUsernameInput = emailInput;
        this.mPasswordLayout = emailLayout;
        this.mUsernameLayout = titleLayout;
        this.mTitleView = titleView;
        this.mSubtitleView = errorView;
        this.mTopBar = topBar;
    }
}

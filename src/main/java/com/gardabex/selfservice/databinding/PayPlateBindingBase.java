/*
 * Abstract base for the pay-plate confirmation binding. It exposes the confirm button and the
 * included header, and holds a PayPlateConfirmPresenter as its viewModel variable.
 */
package com.gardabex.selfservice.databinding;

import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class PayPlateBindingBase extends ViewDataBinding {

    // views
    @NonNull
    public final android.widget.Button confirmButton;
    @NonNull
    public final com.gardabex.selfservice.databinding.HeaderBinding header;

    // variables
    protected com.gardabex.selfservice.devices.payplate.PayPlateConfirmPresenter viewModel;

    /**
     * The payButton argument is stored as confirmButton.
     */
    protected PayPlateBindingBase(Object _bindingComponent, View _root, int _localFieldCount, Button payButton, HeaderBinding header) {
        super(_bindingComponent, _root, _localFieldCount);
        this.confirmButton = payButton;
        this.header = header;
    }

}

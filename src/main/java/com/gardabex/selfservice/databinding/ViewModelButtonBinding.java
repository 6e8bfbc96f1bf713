/*
 * Abstract binding base for a layout with one Button, held in mButton, plus a protected
 * PhoneNumberInputViewModel slot; the constructor stores the button after ViewDataBinding's setup.
 */
package com.gardabex.selfservice.databinding;

import android.view.View;
import android.widget.Button;

import androidx.databinding.ViewDataBinding;

import com.gardabex.selfservice.util.viewmodels.PhoneNumberInputViewModel;

public abstract class ViewModelButtonBinding extends ViewDataBinding {

    public final Button mButton;
    protected PhoneNumberInputViewModel mViewModel;

    protected ViewModelButtonBinding(Object bindingComponent, View root, int localFieldCount, Button button) {
        super(bindingComponent, root, localFieldCount);
        this.mButton = button;
    }
}

/*
 * Holds typed references to a header text, a form container, a hint text, an included header
 * binding and a submit button, plus protected slots for a CreditCardListPresenter and a click
 * listener. Subclasses pass the views in through the constructor and implement setClickListener to
 * fill the listener slot and apply it to the layout.
 */
package com.gardabex.selfservice.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class CardEntryBinding extends ViewDataBinding {
    /**
     * Protected so that only the subclass that runs the bindings can read it.
     */
    protected com.gardabex.selfservice.devices.creditcard.CreditCardListPresenter cardViewModel;
    protected View.OnClickListener mClickListener;
    public final TextView headerText;

    public final LinearLayout formContainer;

    public final TextView hintText;


    public final com.gardabex.selfservice.databinding.HeaderBinding topBarBinding;

    public final Button submitButton;

    /**
     * The constructor stores only five of the passed views, and topBarBinding takes the inputView
     * argument rather than the header layout.
     */
    protected CardEntryBinding(Object _bindingComponent, View _root, int _localFieldCount,
        TextView headerText, LinearLayout formContainer, ConstraintLayout header,
        TextView hintText, TextView infoText, ScrollView scrollView, com.gardabex.selfservice.databinding.HeaderBinding inputView, Button submitButton) {
        super(_bindingComponent, _root, _localFieldCount);
        this.headerText = headerText;
        this.formContainer = formContainer;
        this.hintText = hintText;
        this.topBarBinding = inputView;
        this.submitButton = submitButton;
    }

    /**
     * Implementations store the listener in mClickListener and wire it to the views in their own
     * binding pass.
     */
    public abstract void setClickListener(View.OnClickListener clickListener);

}

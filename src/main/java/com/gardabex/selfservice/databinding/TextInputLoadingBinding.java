/*
 * Holds a text input layout, a TransparentLoadingView and an action button, plus slots for a
 * loading flag, an editor action listener and a click listener. Subclasses implement the three
 * setters to fill those slots and apply them to the views in their binding pass.
 */
package com.gardabex.selfservice.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.gardabex.selfservice.util.views.TransparentLoadingView;
import com.google.android.material.textfield.TextInputLayout;

public abstract class TextInputLoadingBinding extends ViewDataBinding {
    public final Button actionButton;
    public final TextInputLayout inputLayout;
    public final TransparentLoadingView loadingView;
    /**
     * Boxed Boolean, so the loading state can also be null when no value has been set.
     */
    protected Boolean mLoading;
    protected TextView.OnEditorActionListener mEditorActionListener;
    protected View.OnClickListener mClickListener;
    protected TextInputLoadingBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextInputLayout inputLayout
        , TransparentLoadingView loadingView
        , Button actionButton
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.inputLayout = inputLayout;
        this.loadingView = loadingView;
        this.actionButton = actionButton;
    }
    /**
     * Implementations store the value in mLoading; callers may pass null because the type is
     * boxed.
     */
    public abstract void setLoading(Boolean Loading);
    /**
     * Implementations store the listener in mEditorActionListener for the input field.
     */
    public abstract void setEditorActionListener(android.widget.TextView.OnEditorActionListener EditorActionListener);
    /**
     * Implementations store the listener in mClickListener for the action button.
     */
    public abstract void setClickListener(android.view.View.OnClickListener ClickListener);

}

/*
 * A base binding for a transparent loading overlay. It exposes the root ConstraintLayout and the
 * message TextView. Its inflate methods create the binding from the transparent_white_loading
 * layout, either with the default binding component or with one passed in.
 */
package com.gardabex.selfservice.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.gardabex.selfservice.R;

public abstract class TransparentLoadingBinding extends ViewDataBinding  {

    public final TextView message;
    public final ConstraintLayout rootLayout;

    protected TransparentLoadingBinding(Object bindingComponent, View root, int localFieldCount
        , ConstraintLayout rootLayout
        , ProgressBar progress
        , TextView message
    ) {
        super(bindingComponent, root, localFieldCount);
        // Only the root layout and the message are kept as fields, so callers can change the
        // message text and the overlay itself.
        this.rootLayout = rootLayout;
        this.message = message;
    }


    /**
     * Uses the default binding component that DataBindingUtil currently has configured.
     */
    public static TransparentLoadingBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static TransparentLoadingBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        // The inflated layout is transparent_white_loading, and its binding is cast to this type,
        // so that layout must produce a TransparentLoadingBinding.
        return (TransparentLoadingBinding) ViewDataBinding.inflateInternal(inflater, R.layout.transparent_white_loading, root, attachToRoot, component);
    }

}

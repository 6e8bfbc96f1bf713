/*
 * Abstract base for a list row binding that holds view references only and no variable. Subclasses
 * pass the views in through the constructor, and callers read them through the public final
 * fields.
 */
package com.gardabex.selfservice.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

/**
 * Base for a list row binding: exposes the divider, label, status border, action button and container.
 */
public abstract class ListItemBindingBase extends ViewDataBinding {

    // views
    @NonNull
    public final android.view.View divider;
    @NonNull
    public final android.widget.TextView label;
    @NonNull
    public final android.widget.LinearLayout statusBorder;
    @NonNull
    public final android.widget.Button actionButton;
    @Nullable
    public final android.widget.ImageView icon;
    @Nullable
    public final android.widget.TextView value;
    @NonNull
    public final android.widget.LinearLayout container;

    /**
     * The row argument is stored as statusBorder, and the remaining arguments keep their names.
     */
    protected ListItemBindingBase(Object _bindingComponent, View _root, int _localFieldCount, View divider, TextView label, LinearLayout row, Button actionButton, View space, ImageView icon, TextView value, LinearLayout container) {
        super(_bindingComponent, _root, _localFieldCount);
        this.divider = divider;
        this.label = label;
        this.statusBorder = row;
        this.actionButton = actionButton;
        this.icon = icon;
        this.value = value;
        this.container = container;
    }

}

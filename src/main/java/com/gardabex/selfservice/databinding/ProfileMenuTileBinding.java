/*
 * A base binding for a profile menu tile. It exposes its icon, title, subtitle and divider views,
 * and it declares setters for the click listener, icon, texts, tint, selection, badge, chevron and
 * loading state, which a subclass binds into those views. The static inflate methods create this
 * binding from the profile_menu_tile layout.
 */
package com.gardabex.selfservice.databinding;

import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class ProfileMenuTileBinding extends ViewDataBinding  {

    public final View divider;
    public final ImageView iconView;
    public final TextView subtitleView;
    public final TextView titleView;

    protected View.OnClickListener mClickListener;
    protected boolean mChevronVisible;
    protected String mDescription;
    protected Drawable mIcon;
    protected boolean mLoading;
    /**
     * mSelected is a boxed Boolean, so unlike the other flags it can hold null.
     */
    protected Boolean mSelected;
    protected boolean mShowBadge;
    protected String mSubtitle;
    /**
     * The tint color is stored as a plain int.
     */
    protected int mTintColor;
    protected CharSequence mTitle;

    protected ProfileMenuTileBinding(Object bindingComponent, View root, int localFieldCount
        , ImageView iconView
        , TextView titleView
        , TextView subtitleView
        , View divider
    ) {
        super(bindingComponent, root, localFieldCount);
        this.divider = divider;
        this.iconView = iconView;
        this.subtitleView = subtitleView;
        this.titleView = titleView;
    }


    public abstract void setClickListener(View.OnClickListener clickListener);

    public abstract void setChevronVisible(boolean chevronVisible);

    public abstract void setLoading(boolean loading);

    public abstract void setDescription(String description);

    public abstract void setIcon(Drawable icon);

    public abstract void setSubtitle(String subtitle);

    public abstract void setTintColor(int tintColor);

    public abstract void setSelected(Boolean selected);

    public abstract void setShowBadge(boolean showBadge);

    public abstract void setTitle(CharSequence title);

    /**
     * Uses the default binding component that DataBindingUtil currently has configured.
     */
    public static ProfileMenuTileBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ProfileMenuTileBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        // inflateInternal inflates profile_menu_tile, and the result is cast to this type. That
        // layout must therefore produce a ProfileMenuTileBinding.
        return (ProfileMenuTileBinding) ViewDataBinding.inflateInternal(inflater, com.gardabex.selfservice.R.layout.profile_menu_tile, root, attachToRoot, component);
    }

}

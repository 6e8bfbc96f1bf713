/*
 * Abstract base for a tile layout with an icon and two text views, holding title, subtitle,
 * selection and click listener variables whose setters a subclass implements.
 */
package com.gardabex.selfservice.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class TileBinding extends ViewDataBinding {

    public final ImageView iconView;
    public final TextView titleText;
    public final TextView subtitleText;
    // variables
    protected String mTitle;
    protected String mSubtitle;
    protected boolean mSelected;
    protected View.OnClickListener mClickListener;


    /**
     * heading and subheading are stored as titleText and subtitleText.
     */
    protected TileBinding(Object bindingComponent, View root, int localFieldCount, ImageView iconView, TextView heading, TextView subheading) {
        super(bindingComponent, root, localFieldCount);
        this.iconView = iconView;
        this.titleText = heading;
        this.subtitleText = subheading;
    }

    public abstract void setTitle(String p0);

    public abstract void setClickListener(View.OnClickListener p0);

    public abstract void setSubtitle(String p0);

    public abstract void setActive(boolean p0);

}

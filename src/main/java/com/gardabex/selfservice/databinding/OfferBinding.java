/*
 * Base for the offer details layout, exposing its two images, scroll area, description text and a
 * nested ViewOfferBodyBinding, with the OfferDetailsViewModel left for a subclass to bind.
 */
package com.gardabex.selfservice.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.gardabex.selfservice.offer.OfferDetailsViewModel;

public abstract class OfferBinding extends ViewDataBinding {

    public final ImageView leftImage;
    public final ImageView rightImage;
    public final ScrollView scrollView;
    public final ViewOfferBodyBinding includedTile;
    public final TextView descriptionText;
    // variables
    protected OfferDetailsViewModel offerModel;


    /**
     * contentLayout is taken positionally but not stored. includedTile is a child binding, so its
     * own views are reached through it rather than as fields here.
     */
    protected OfferBinding(Object bindingComponent, View root, int localFieldCount, ImageView leftImage, ImageView rightImage, FrameLayout contentLayout, ScrollView scrollView, ViewOfferBodyBinding includedTile, TextView descriptionText) {
        super(bindingComponent, root, localFieldCount);
        this.leftImage = leftImage;
        this.rightImage = rightImage;
        this.scrollView = scrollView;
        this.includedTile = includedTile;
        this.descriptionText = descriptionText;
    }

}

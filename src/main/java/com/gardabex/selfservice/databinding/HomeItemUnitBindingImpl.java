/*
 * Binds an IdentificationItemViewModel to the card views. setItem stores the item and marks bit
 * 0x1, invalidateAll marks 0x2, and either bit makes executeBindings push every item value to the
 * views. The item is never registered as an observable, so changes inside it appear only after
 * setItem or invalidateAll.
 */
package com.gardabex.selfservice.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.gardabex.selfservice.generated.callback.ClickCallback;

/**
 * Binds IdentificationItemViewModel to a card. It implements ClickCallback.ClickHandler so that card
 * clicks reach handleClick.
 */
public class HomeItemUnitBindingImpl extends HomeItemUnitBinding implements ClickCallback.ClickHandler {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Null because all six views are located by their binding tags rather than by id.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    private long mDirtyFlags = -1;
    @NonNull
    private final FrameLayout mboundView0;
    /**
     * Created once in the constructor with this binding and id 1, then handed to the card on every
     * bind.
     */
    @NonNull
    private final android.view.View.OnClickListener mCallback2;

    public HomeItemUnitBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private HomeItemUnitBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observable slots, which is why onFieldChange has no cases and always returns false.
        super(bindingComponent, root, 0
            , (com.google.android.material.card.MaterialCardView) bindings[1]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[4]
            , (android.widget.ImageView) bindings[3]
            );
        this.cardView.setTag(null);
        this.iconView.setTag(null);
        this.titleText.setTag(null);
        this.subtitleText.setTag(null);
        this.arrowIcon.setTag(null);
        this.mboundView0 = (FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // listeners
        mCallback2 = new ClickCallback(this, 1);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Bit 0x2 is set only here; the single mask 0x3 treats it the same as a new item.
            mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (257 == variableId) {
            setItem((com.gardabex.selfservice.home.IdentificationItemViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }


    @Override
    public void setItem(@Nullable com.gardabex.selfservice.home.IdentificationItemViewModel item) {
        // No updateRegistration call is made, so notifications from the item never mark anything
        // dirty.
        this.mItem = item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(257);
        super.requestRebind();
    }

    @Override
    public final void handleClick(int targetId, android.view.View view) {
        // mItem is read at click time, so a click after setItem(null) does nothing; targetId and
        // view are not consulted.
        com.gardabex.selfservice.home.IdentificationItemViewModel item = mItem;
        boolean itemJavaLangObjectNull = false;



        itemJavaLangObjectNull = (item) != (null);
        if (itemJavaLangObjectNull) {




            item.onItemClick();
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean itemPendingViewColorTransparentViewColorOnSurface = false;
        int itemBoxedIconRes = 0;
        int itemTitleTextColor = 0;
        boolean itemPending = false;
        int itemStateTextColor = 0;
        int itemImageHeight = 0;
        java.lang.CharSequence itemDescription = null;
        java.lang.String itemTitle = null;
        int itemIconRes = 0;
        com.gardabex.selfservice.home.IdentificationItemViewModel item = mItem;

        // With a null item every number stays 0, both texts stay null and pending stays false.
        if ((dirtyFlags & 0x3L) != 0) {


                if (item != null) {
                    // read item.boxedIconRes
                    itemBoxedIconRes = item.getBoxedIconRes();
                    // read item.description
                    itemDescription = item.getDescription();
                    // read item.title
                    itemTitle = item.getTitle();
                    // read item.pending
                    itemPending = item.isPending();
                    // read item.stateTextColor
                    itemStateTextColor = item.getStateTextColor();
                    // read item.iconRes
                    itemIconRes = item.getIconRes();
                    // read item.imageHeight
                    itemImageHeight = item.getImageHeight();
                    // read item.titleTextColor
                    itemTitleTextColor = item.getTitleTextColor();
                }


                // read !item.pending
                itemPendingViewColorTransparentViewColorOnSurface = !(itemPending);
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // Focus and clicking are enabled only when the item is not pending. For example
            // pending true gives false, so setOnClick attaches mCallback2 but leaves the card
            // unclickable. A null item counts as not pending, so the card stays clickable while
            // handleClick ignores the click.
            this.cardView.setFocusable(itemPendingViewColorTransparentViewColorOnSurface);
            androidx.databinding.adapters.ViewBindingAdapter.setOnClick(this.cardView, mCallback2, itemPendingViewColorTransparentViewColorOnSurface);
            // imageHeight sets the card's layout size; the other two size arguments are null.
            com.gardabex.selfservice.util.binding.BindingUtilsKt.setLayoutSize(this.cardView, itemImageHeight, null, null);
            com.gardabex.selfservice.util.binding.BindingUtilsKt.setImageRes(this.iconView, itemIconRes);
            // titleText receives the description, bold when pending and coloured by
            // stateTextColor; subtitleText receives the title, coloured by titleTextColor.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, itemDescription);
            com.gardabex.selfservice.util.binding.BindingUtilsKt.setBoldIf(this.titleText, itemPending);
            com.gardabex.selfservice.util.binding.BindingUtilsKt.setTextColorRes(this.titleText, itemStateTextColor);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subtitleText, itemTitle);
            com.gardabex.selfservice.util.binding.BindingUtilsKt.setTextColorRes(this.subtitleText, itemTitleTextColor);
            // The arrow shows boxedIconRes with both inset arguments null.
            com.gardabex.selfservice.util.binding.BindingUtilsKt.setImageResourceInset(this.arrowIcon, itemBoxedIconRes, null, null);
        }
    }
}

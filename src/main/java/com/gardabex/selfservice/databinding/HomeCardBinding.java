/*
 * Binds one home card: the item model supplies an image URL, an image height and an HTML-formatted
 * header, and a click on the card runs the current action. Dirty bits are 1 for the action, 2 for
 * the item and 4 for a full refresh. Clicks go through a fixed callback object that calls
 * handleClick, which reads the action at click time. Changing the action therefore needs no view
 * update, and executeBindings never tests bit 1 alone.
 */
package com.gardabex.selfservice.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;

/**
 * Acts as its own click handler, so the card listener can be set once and never replaced.
 */
public class HomeCardBinding extends HomeBinding implements com.gardabex.selfservice.generated.callback.ClickCallback.ClickHandler {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    @NonNull
    private final FrameLayout cardContainer;
    @NonNull
    private final MaterialCardView card;
    @NonNull
    private final ImageView iconView;
    /**
     * Click listener set on the card; it calls handleClick with source id 1.
     */
    @NonNull
    private final View.OnClickListener mCallback;
    // each bit marks a binding that still has to be executed; -1 marks all
    private long mDirtyFlags = -1L;

    public HomeCardBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Slots: 0 is the container, 1 the card, 2 the icon image and 3 the title text.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private HomeCardBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (TextView) bindings[3]);
        this.cardContainer = (FrameLayout) bindings[0];
        this.cardContainer.setTag(null);
        this.card = (MaterialCardView) bindings[1];
        this.card.setTag(null);
        this.iconView = (ImageView) bindings[2];
        this.iconView.setTag(null);
        this.titleView.setTag(null);
        setRootTag(root);
        // Created before invalidateAll so the callback already exists when the first binding pass
        // attaches it to the card.
        mCallback = new com.gardabex.selfservice.generated.callback.ClickCallback(this, 1);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 4 selects both the listener attachment and the item branches.
            mDirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (58 == variableId) {
            setClickAction((com.gardabex.selfservice.util.binding.Action) variable);
        }
        else if (257 == variableId) {
            setCardItem((com.gardabex.selfservice.home.HomeOfferItemViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setClickAction(@Nullable com.gardabex.selfservice.util.binding.Action ClickAction) {
        // Only the field and bit 1 change; the click path picks up the new action on the next tap
        // without a rebind.
        this.bindingCallback = ClickAction;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(58);
        super.requestRebind();
    }

    public void setCardItem(@Nullable com.gardabex.selfservice.home.HomeOfferItemViewModel CardItem) {
        this.homeViewModel = CardItem;
        synchronized (this) {
            mDirtyFlags |= 2L;
        }
        notifyPropertyChanged(257);
        super.requestRebind();
    }

    @Override
    public final void handleClick(int sourceId, View view) {
        // The action is read into a local once, so the null check and the invoke use the same
        // reference; a null action makes the click do nothing.
        com.gardabex.selfservice.util.binding.Action bindingCallback = this.bindingCallback;
        boolean bindingCallbackJavaLangObjectNull = false;

        bindingCallbackJavaLangObjectNull = (bindingCallback) != (null);
        if (bindingCallbackJavaLangObjectNull) {
            bindingCallback.invoke();
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String homeViewModelImageUrl = null;
        java.lang.String homeViewModelFormattedHeader = null;
        com.gardabex.selfservice.home.HomeOfferItemViewModel homeViewModel = this.homeViewModel;
        int homeViewModelImageHeight = 0;

        // 0x6 is the item bit or the full bit. For a null item the locals keep their defaults: URL
        // null, header null, height 0.
        if ((dirtyFlags & 0x6L) != 0) {
                if (homeViewModel != null) {
                    homeViewModelImageUrl = homeViewModel.getImageUrl();
                    homeViewModelFormattedHeader = homeViewModel.getFormattedHeader();
                    homeViewModelImageHeight = homeViewModel.getImageHeight();
                }
        }
        if ((dirtyFlags & 0x4L) != 0) {
            // Attached only on a full refresh because mCallback never changes.
            this.card.setOnClickListener(this.mCallback);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            com.gardabex.selfservice.util.binding.BindingUtilsKt.setLayoutSize(this.card, null, null, homeViewModelImageHeight);
            // The binding component is cast to AppModule here, so this binding relies on being
            // created with that component type for images to load.
            com.gardabex.selfservice.util.binding.BindingUtilsKt.loadImageWithPicasso((com.gardabex.selfservice.core.injection.AppModule) this.mBindingComponent, this.iconView, homeViewModelImageUrl, null, null);
            com.gardabex.selfservice.util.binding.BindingUtilsKt.setHtmlText(this.titleView, homeViewModelFormattedHeader);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}

/*
 * Binds a card layout's icon, title and subtitle to a HomeOfferItemViewModel and forwards card
 * clicks to a separately supplied Action. The setters record what changed as bits in mDirtyFlags
 * and request a rebind. executeBindings later takes and clears those bits and touches only the
 * views whose inputs changed. The card's ClickCallback calls back into handleClick, which invokes
 * whatever Action is current at click time. Neither the view model nor the action is registered
 * for observation, so changes inside them show only after a setter or invalidateAll runs again.
 */
package com.gardabex.selfservice.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.TextViewBindingAdapter;

public class CardItemBindingImpl extends HomeTitlesBinding implements com.gardabex.selfservice.generated.callback.ClickCallback.ClickHandler {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    private final com.google.android.material.card.MaterialCardView cardView;
    private final ImageView icon;

    // listeners
    private final android.view.View.OnClickListener clickListener;

    /**
     * Guarded by this object's monitor: setters OR bits in and executeBindings swaps the value to
     * zero; the constructor's invalidateAll replaces the initial all-bits value.
     */
    private long mDirtyFlags = -1L;

    public CardItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // mapBindings fills a 4-slot array by binding index; the private constructor reads slots 0
        // to 3 from it.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private CardItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            );
        this.cardView = (com.google.android.material.card.MaterialCardView) bindings[0];
        // Each captured view's tag is reset to null once it has been taken from the bindings
        // array.
        this.cardView.setTag(null);
        this.icon = (ImageView) bindings[1];
        this.icon.setTag(null);
        this.titleView.setTag(null);
        this.subtitleView.setTag(null);
        setRootTag(root);
        // listeners
        clickListener = new com.gardabex.selfservice.generated.callback.ClickCallback(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites rather than ORs; 0x4 alone makes every guarded block in
                // executeBindings run, because both masks it tests (0x6 and 0x4) contain it.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Only ids 58 and 257 are accepted; any other id returns false, so the caller can tell
        // this layout does not use it.
        if (58 == variableId) {
            setClickHandler((com.gardabex.selfservice.util.binding.Action) variable);
        }
        else if (257 == variableId) {
            setViewModel((com.gardabex.selfservice.home.HomeOfferItemViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setClickHandler(com.gardabex.selfservice.util.binding.Action ClickHandler) {
        // The action is read only at click time by handleClick, and no block in executeBindings
        // tests 0x1, so no view is rewritten for this change.
        this.clickAction = ClickHandler;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(58);
        super.requestRebind();
    }
    public void setViewModel(com.gardabex.selfservice.home.HomeOfferItemViewModel ViewModel) {
        this.item = ViewModel;
        synchronized(this) {
            // Bit 0x2 falls inside mask 0x6, so the next pass re-reads imageUrl, formattedHeader
            // and title.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(257);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is registered for observation here, so no field change can mark this binding
        // dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and clearing the flags under the lock means a setter that runs during this
            // pass leaves its bit for the next pass instead of losing it.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelImageUrl = null;
        java.lang.String viewModelTitle = null;
        com.gardabex.selfservice.home.HomeOfferItemViewModel viewModel = this.item;
        java.lang.String viewModelFormattedHeader = null;

        if ((dirtyFlags & 0x6L) != 0) {



                // With a null view model the three strings stay null and are still handed to the
                // image and text adapters below.
                if (viewModel != null) {
                    // read viewModel.imageUrl
                    viewModelImageUrl = viewModel.getImageUrl();
                    // read viewModel.formattedHeader
                    viewModelFormattedHeader = viewModel.getFormattedHeader();
                    // read viewModel.title
                    viewModelTitle = viewModel.getTitle();
                }
        }
        if ((dirtyFlags & 0x4L) != 0) {

            // Attached only on the initial pass; later rebinds leave the listener in place.
            this.cardView.setOnClickListener(this.clickListener);
        }
        if ((dirtyFlags & 0x6L) != 0) {

            // The binding component is cast to AppModule, so this binding must be created with a
            // component of that type or the cast throws ClassCastException.
            com.gardabex.selfservice.util.binding.BindingUtilsKt.loadImageWithPicasso((com.gardabex.selfservice.core.injection.AppModule) mBindingComponent, this.icon, viewModelImageUrl, null, null);
            // formattedHeader goes through setHtmlText, while title is set as plain text on the
            // subtitle view.
            com.gardabex.selfservice.util.binding.BindingUtilsKt.setHtmlText(this.titleView, viewModelFormattedHeader);
            TextViewBindingAdapter.setText(this.subtitleView, viewModelTitle);
        }
    }

    @Override
    public final void handleClick(int sourceId, android.view.View callbackArg_0) {
                // The field is read once so the null check and the call use the same reference; a
                // click with no action set does nothing.
                com.gardabex.selfservice.util.binding.Action clickHandler = this.clickAction;
            boolean clickHandlerJavaLangObjectNull = false;



            clickHandlerJavaLangObjectNull = (clickHandler) != (null);
            if (clickHandlerJavaLangObjectNull) {

                        // clickHandler != null
                        clickHandler.invoke();
            }
    }
    /* flag mapping
        flag 0 (0x1L): clickHandler
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): initial binding
    flag mapping end*/
}

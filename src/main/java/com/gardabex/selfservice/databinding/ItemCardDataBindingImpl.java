/*
 * Fills one card with a HomeLatestPaymentItemViewModel's description, identification name, icon,
 * formatted price and formatted date, and attaches a click listener to the card. Each setter marks
 * its own dirty bit and requests a rebind; executeBindings then copies values into the views and
 * hides the card when no model is set. The view model is not observed, so its values refresh only
 * through setViewModel or invalidateAll.
 */
package com.gardabex.selfservice.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ItemCardDataBindingImpl extends com.gardabex.selfservice.databinding.ItemCardDataBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // The guideline and divider are found by id into slots 6 and 7; they go to the base class
        // but are never bound.
        sViewsWithIds.put(com.gardabex.selfservice.R.id.transaction_guideline, 6);
        sViewsWithIds.put(com.gardabex.selfservice.R.id.transaction_divider, 7);
    }
    // views
    @NonNull
    private final com.google.android.material.card.MaterialCardView cardView;

    public ItemCardDataBindingImpl(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Eight slots: 0 is the card root, 1 to 5 are the bound image and texts, and 6 and 7 are
        // the id-mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ItemCardDataBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observable slots, which is why onFieldChange has nothing to handle.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.view.View) bindings[7]
            , (androidx.constraintlayout.widget.Guideline) bindings[6]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[2]
            );
        this.cardView = (com.google.android.material.card.MaterialCardView) bindings[0];
        // Clears the marker tag mapBindings used to find each bound view.
        this.cardView.setTag(null);
        this.mTitle.setTag(null);
        this.mSubtitle.setTag(null);
        this.mImage.setTag(null);
        this.mLabel.setTag(null);
        this.mFooter.setTag(null);
        setRootTag(root);
        invalidateAll();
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
    public void invalidateAll() {
        synchronized(this) {
            // 0x4 is in both masks 0x6 and 0x5, so a full refresh reapplies the model values and
            // the click listener.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is registered for observation, so no field change ever needs a rebind.
        return false;
    }


    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
            // clickListener
            if (58 == variableId) {
                setClickListener((android.view.View.OnClickListener) variable);
            }
            // viewModel
            else if (257 == variableId) {
                setViewModel((com.gardabex.selfservice.home.HomeLatestPaymentItemViewModel) variable);
            }
            else {
                // Ids other than 58 and 257 belong to no variable here and report false.
                variableSet = false;
            }
            return variableSet;
    }

    @Override
    public void setClickListener(@Nullable android.view.View.OnClickListener ClickListener) {
        this.mClickListener = ClickListener;
        synchronized(this) {
            // 0x1 is only in mask 0x5, so this reapplies the click listener without rereading
            // model values.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(58);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable com.gardabex.selfservice.home.HomeLatestPaymentItemViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x2 is only in mask 0x6, so the texts and image are redone while the click listener
            // is left as it was.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(257);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.view.View.OnClickListener clickListener = mClickListener;
        java.lang.String footer = null;
        com.gardabex.selfservice.home.HomeLatestPaymentItemViewModel viewModel = mViewModel;
        java.lang.String title = null;
        int image = 0;
        java.lang.String subtitle = null;
        java.lang.String label = null;
        boolean viewModelNotNull = false;

        // Runs when the model was replaced or everything was invalidated; with a null model every
        // text stays null and the image id stays 0.
        if ((dirtyFlags & 0x6L) != 0) {
                if (viewModel != null) {
                    // read viewModel.formattedDate
                    footer = viewModel.getFormattedDate();
                    // read viewModel.iconRes
                    image = viewModel.getIconRes();
                    // read viewModel.identificationName
                    subtitle = viewModel.getIdentificationName();
                    // read viewModel.description
                    title = viewModel.getDescription();
                    // read viewModel.formattedPrice
                    label = viewModel.getFormattedPrice();
                }
                viewModelNotNull = viewModel != null;
        }
        if ((dirtyFlags & 0x6L) != 0) {

            // A null model hides the card through setVisible, and the texts below are set to null;
            // a later non-null model shows it again.
            com.gardabex.selfservice.util.binding.BindingUtilsKt.setVisible(this.cardView, viewModelNotNull);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mTitle, title);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mSubtitle, subtitle);
            com.gardabex.selfservice.util.binding.BindingUtilsKt.setImage(this.mImage, image, null, null);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mLabel, label);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mFooter, footer);
        }
        if ((dirtyFlags & 0x5L) != 0) {

            // Uses the local copy taken at the start of the pass, so a null listener clears any
            // earlier one.
            this.cardView.setOnClickListener(clickListener);
        }
    }
    // dirty flag
    private  long mDirtyFlags = -1L;
}

/*
 * Binds the home screen's view model to a scrolling layout that holds a feature pager with a page
 * indicator, an included latest-payment card and two grid lists for offers and units. Setters and
 * observable change callbacks only set bits in mDirtyFlags and request a rebind. executeBindings
 * later takes and clears those bits, reads only the view model getters whose bits are set, and
 * pushes the values to the views. The included card binding shares this binding's lifecycle owner,
 * invalidation and pending state, and it is executed at the end of every pass. Page changes and
 * card clicks return through two callback objects into handleValueChange and handleClick.
 */
package com.gardabex.selfservice.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.GridLayoutManager;

import com.gardabex.selfservice.R;
import com.rd.PageIndicatorView;

import java.util.List;

public class HomeDataBinding extends HomeBindingBase implements com.gardabex.selfservice.generated.callback.IntValueCallback.IntValueHandler, com.gardabex.selfservice.generated.callback.ClickCallback.ClickHandler {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        // Sized for the 11 binding slots. The include at slot 4, the content LinearLayout, places
        // the latest-payment card binding in slot 8.
        sIncludes = new ViewDataBinding.IncludedLayouts(11);
        sIncludes.setIncludes(4, 
            new String[] {"home_item_latest_payment"},
            new int[] {8},
            new int[] {R.layout.home_item_latest_payment});
        // Views that carry only an id get slots 9 and 10, so mapBindings still finds them and the
        // constructor can cast them.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.feature_pager_anchor, 9);
        sViewsWithIds.put(R.id.offer_title, 10);
    }
    // views
    private final LinearLayout contentLayout;
    // listeners
    @Nullable
    private final com.gardabex.selfservice.util.binding.PageListener mCallback1;
    @Nullable
    private final android.view.View.OnClickListener mCallback2;

    public HomeDataBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated root once and fills an 11-slot array. The private
        // constructor then casts each slot to its view or binding type.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private HomeDataBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the number of observed local fields. Slot 0 is the latest-payment card and slot
        // 1 is the view model, matching the cases in onFieldChange.
        super(bindingComponent, root, 2
            , (androidx.core.widget.NestedScrollView) bindings[3]
            , (androidx.viewpager2.widget.ViewPager2) bindings[1]
            , (android.widget.Space) bindings[9]
            , (androidx.recyclerview.widget.RecyclerView) bindings[7]
            , (com.gardabex.selfservice.databinding.ItemCardDataBinding) bindings[8]
            , (androidx.constraintlayout.motion.widget.MotionLayout) bindings[0]
            , (android.widget.TextView) bindings[10]
            , (com.rd.PageIndicatorView) bindings[2]
            , (android.widget.TextView) bindings[6]
            , (androidx.recyclerview.widget.RecyclerView) bindings[5]
            );
        // Clears the tags that mapBindings used to locate each view.
        this.scrollView.setTag(null);
        this.featurePager.setTag(null);
        this.offersList.setTag(null);
        // Ties the included card to this parent, so the card's changes reach onFieldChange under
        // local field 0.
        setContainedBinding(this.latestPayment);
        this.contentLayout = (android.widget.LinearLayout) bindings[4];
        this.contentLayout.setTag(null);
        this.motionLayout.setTag(null);
        this.pageIndicator.setTag(null);
        this.latestPaymentTitle.setTag(null);
        this.unitsList.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new com.gardabex.selfservice.generated.callback.IntValueCallback(this, 1);
        mCallback2 = new com.gardabex.selfservice.generated.callback.ClickCallback(this, 2);
        // Schedules the first full bind. No view is populated before that pass runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, replacing the all-ones initial value with the
                // full-rebind bit. 0x40 is part of every mask in executeBindings, so a full rebind
                // rereads every getter and sets every view.
                mDirtyFlags = 0x40L;
        }
        latestPayment.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Pending while any local bit is set; otherwise the answer defers to the included
            // card.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (latestPayment.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 257 is the only variable id this binding accepts. Any other id returns false so the
        // caller knows nothing was set.
        if (257 == variableId) {
            setViewModel((com.gardabex.selfservice.home.HomeViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.gardabex.selfservice.home.HomeViewModel ViewModel) {
        // Moves observation in slot 1 to the new object, so property changes from it arrive in
        // onFieldChange.
        updateRegistration(1, ViewModel);
        this.viewModel = ViewModel;
        synchronized(this) {
            // The view model bit 0x2 is included in every property mask (0x46, 0x4a, 0x52, 0x62,
            // 0x42), so a new view model rereads all of its getters.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(257);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwards the owner so the included card observes with the same lifecycle.
        latestPayment.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId matches the slot numbers given to updateRegistration. Unknown slots return
        // false and cause no rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeLatestPayment((com.gardabex.selfservice.databinding.ItemCardDataBinding) object, fieldId);
            case 1 :
                return onChangeViewModel((com.gardabex.selfservice.home.HomeViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeLatestPayment(com.gardabex.selfservice.databinding.ItemCardDataBinding LatestPayment, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeViewModel(com.gardabex.selfservice.home.HomeViewModel ViewModel, int fieldId) {
        switch (fieldId) {
            // Field 0 marks the whole object as changed. The other ids each set one property bit:
            // 100 sets featureOffers, 241 units, 125 latestPaymentViewModel and 156 offers. For
            // example, a notification with 241 sets 0x8, and of the masks only 0x4a matches, so
            // only the units adapter is set again.
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x2L;
                }
                return true;
            }
            case 100: {
                synchronized(this) {
                    mDirtyFlags |= 0x4L;
                }
                return true;
            }
            case 241: {
                synchronized(this) {
                    mDirtyFlags |= 0x8L;
                }
                return true;
            }
            case 125: {
                synchronized(this) {
                    mDirtyFlags |= 0x10L;
                }
                return true;
            }
            case 156: {
                synchronized(this) {
                    mDirtyFlags |= 0x20L;
                }
                return true;
            }
        }
        // Any other property id is ignored and returns false.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Takes and clears the bits under the lock. A change arriving during the pass then
            // sets fresh bits for another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int viewModelFeatureOffersSizeInt = 0;
        me.tatarka.bindingcollectionadapter2.ItemBinding featureSpec = null;
        me.tatarka.bindingcollectionadapter2.ItemBinding unitSpec = null;
        me.tatarka.bindingcollectionadapter2.ItemBinding offerSpec = null;
        boolean viewModelHasLatestPayment = false;
        boolean viewModelFeatureOffersSizeGt1 = false;
        GridLayoutManager.SpanSizeLookup offerSpanLookup = null;
        List viewModelFeatureOffers = null;
        List viewModelUnits = null;
        List viewModelOffers = null;
        GridLayoutManager.SpanSizeLookup unitSpanLookup = null;
        com.gardabex.selfservice.home.HomeLatestPaymentItemViewModel viewModelLatestPaymentViewModel = null;
        com.gardabex.selfservice.home.HomeViewModel viewModel = this.viewModel;

        // 0x7e covers every bit except the card's 0x1, so a change that only touches the card
        // skips all view model reads.
        if ((dirtyFlags & 0x7eL) != 0) {


            // Example: a feature list of 3 gives count 3 and a visible indicator. A list of 1, or
            // a null list (size stays 0), hides the indicator.
            if ((dirtyFlags & 0x46L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.featureSpec
                        featureSpec = viewModel.getFeatureSpec();
                        // read viewModel.featureOffers
                        viewModelFeatureOffers = viewModel.getFeatureOffers();
                    }


                    if (viewModelFeatureOffers != null) {
                        // read viewModel.featureOffers.size()
                        viewModelFeatureOffersSizeInt = viewModelFeatureOffers.size();
                    }

                    // read viewModel.featureOffers.size() > 1
                    viewModelFeatureOffersSizeGt1 = ((viewModelFeatureOffersSizeInt) > (1));
            }
            if ((dirtyFlags & 0x4aL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.unitSpec
                        unitSpec = viewModel.getUnitSpec();
                        // read viewModel.units
                        viewModelUnits = viewModel.getUnits();
                    }
            }
            if ((dirtyFlags & 0x52L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.latestPaymentViewModel
                        viewModelLatestPaymentViewModel = viewModel.getLatestPaymentViewModel();
                    }


                        // read viewModel.latestPaymentViewModel != null
                        viewModelHasLatestPayment = (viewModelLatestPaymentViewModel) != (null);
            }
            if ((dirtyFlags & 0x62L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.offerSpec
                        offerSpec = viewModel.getOfferSpec();
                        // read viewModel.offers
                        viewModelOffers = viewModel.getOffers();
                    }
            }
            // The span lookups have no property bit of their own. They are reread only when a view
            // model is set, when field 0 fires, or on a full rebind.
            if ((dirtyFlags & 0x42L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.unitSpanLookup
                        unitSpanLookup = viewModel.getUnitSpanLookup();
                        // read viewModel.offerSpanLookup
                        offerSpanLookup = viewModel.getOfferSpanLookup();
                    }
            }
        }
        // One-time setup done only on a full rebind: background, pager listener, list decorations
        // and the card click listener.
        if ((dirtyFlags & 0x40L) != 0) {

            com.gardabex.selfservice.util.binding.BindingUtilsKt.applyMaterialBackground(this.scrollView, null, androidx.databinding.adapters.Converters.convertColorToColorStateList(getColorFromResource(this.scrollView, R.color.greyTransparent)), null, null, null, this.scrollView.getResources().getDimension(R.dimen.keyline_3), this.scrollView.getResources().getDimension(R.dimen.keyline_3));
            // Page changes are routed through mCallback1 to handleValueChange.
            com.gardabex.selfservice.util.binding.ViewBindingsKt.setPageChangeListener(this.featurePager, mCallback1, null);
            com.gardabex.selfservice.util.binding.ViewBindingsKt.setDecoration(this.offersList, this.offersList.getResources().getDimensionPixelOffset(R.dimen.keyline_1));
            // Clicks on the card are routed through mCallback2 to handleClick.
            this.latestPayment.setClickListener(mCallback2);
            com.gardabex.selfservice.util.binding.ViewBindingsKt.setDecoration(this.unitsList, this.unitsList.getResources().getDimensionPixelOffset(R.dimen.keyline_1));
        }
        if ((dirtyFlags & 0x46L) != 0) {

            // With a null view model, both the item spec and the list are passed as null.
            me.tatarka.bindingcollectionadapter2.BindingViewPager2Adapters.setAdapter(this.featurePager, featureSpec, viewModelFeatureOffers, null, null, null, me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapters.toAsyncDifferConfig(com.gardabex.selfservice.home.HomeItemViewModel.HomeItemDiffCallback));
            this.pageIndicator.setCount(viewModelFeatureOffersSizeInt);
            com.gardabex.selfservice.util.binding.BindingUtilsKt.setShownOrGone(this.pageIndicator, viewModelFeatureOffersSizeGt1);
        }
        if ((dirtyFlags & 0x42L) != 0) {

            com.gardabex.selfservice.util.binding.BindingUtilsKt.setSpanSizeLookup(this.offersList, offerSpanLookup);
            com.gardabex.selfservice.util.binding.BindingUtilsKt.setSpanSizeLookup(this.unitsList, unitSpanLookup);
        }
        if ((dirtyFlags & 0x62L) != 0) {

            me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapters.setAdapter(this.offersList, offerSpec, viewModelOffers, null, null, null, me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapters.toAsyncDifferConfig(com.gardabex.selfservice.home.HomeOfferItemViewModel.HomeOfferDiffCallback));
        }
        if ((dirtyFlags & 0x52L) != 0) {

            this.latestPayment.setViewModel(viewModelLatestPaymentViewModel);
            com.gardabex.selfservice.util.binding.BindingUtilsKt.setVisibleOrGone(this.latestPaymentTitle, viewModelHasLatestPayment);
        }
        // Unlike the feature and offer adapters, the units adapter gets no diff config.
        if ((dirtyFlags & 0x4aL) != 0) {

            me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapters.setAdapter(this.unitsList, unitSpec, viewModelUnits, null, null, null, null);
        }
        // Runs the card's own pending bindings in every pass, after its view model may have been
        // replaced above.
        executeBindingsOn(latestPayment);
    }
    // callback impls
    @Override
    public final void handleValueChange(int sourceId, int position) {
        // localize variables for thread safety
        PageIndicatorView pageIndicator = this.pageIndicator;
        // Keeps the indicator's selected dot in step with the pager position.
        if (pageIndicator != null) {
            pageIndicator.setSelection(position);
        }
    }
    @Override
    public final void handleClick(int sourceId, android.view.View callbackArg_0) {
        // localize variables for thread safety
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel
        com.gardabex.selfservice.home.HomeViewModel viewModel = null;



        viewModel = this.viewModel;
        viewModelJavaLangObjectNull = (viewModel) != (null);
        // The click is ignored while no view model is set.
        if (viewModelJavaLangObjectNull) {


            viewModel.openLatestPaymentPdf();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): latestPayment
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): viewModel.featureOffers
        flag 3 (0x8L): viewModel.units
        flag 4 (0x10L): viewModel.latestPaymentViewModel
        flag 5 (0x20L): viewModel.offers
        flag 6 (0x40L): full rebind
    flag mapping end*/
}

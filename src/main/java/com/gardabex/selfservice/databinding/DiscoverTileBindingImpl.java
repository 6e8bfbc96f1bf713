/*
 * Fills a discover tile from a TileItemViewModel. setTileViewModel stores the model and marks it
 * dirty. executeBindings then follows the model through its state, the state's border data and the
 * product, reading each level only when the level above is not null, and pushes the results into
 * two images, an inset icon, two pay-unit views and three text views. The model is not observed,
 * so changes inside it appear only after the setter is called again or after invalidateAll.
 */
package com.gardabex.selfservice.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.gardabex.selfservice.core.injection.AppModule;
import com.gardabex.selfservice.discover.helpers.ProductStatusState;
import com.gardabex.selfservice.discover.helpers.StatusStyle;
import com.gardabex.selfservice.discover.tiles.TileItemViewModel;
import com.gardabex.selfservice.util.binding.BindingUtilsKt;
import com.gardabex.selfservice.util.views.PayUnitView;
import com.gardabex.selfservice.ws.model.Product;

public class DiscoverTileBindingImpl extends DiscoverTileBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // absGuide and units carry no binding tag, so they are found by view id and placed in
        // slots 9 and 10.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.gardabex.selfservice.R.id.absGuide, 9);
        sViewsWithIds.put(com.gardabex.selfservice.R.id.units, 10);
    }
    private final CardView mboundView0;
    private final ImageView mboundView2;
    private final PayUnitView mboundView7;
    private final PayUnitView mboundView8;
    private final ImageView insetIcon;

    public DiscoverTileBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private DiscoverTileBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots follow the layout: 1 is the icon, 5 the title, 4 the subtitle and 3 the footer.
        // Slots 9 and 10 are the views looked up by id.
        super(bindingComponent, root, 0
            , (View) bindings[9]
            , (ImageView) bindings[1]
            , (TextView) bindings[5]
            , (TextView) bindings[4]
            , (TextView) bindings[3]
            , (LinearLayout) bindings[10]
            );
        this.icon.setTag(null);
        this.mboundView0 = (CardView) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (ImageView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView7 = (PayUnitView) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (PayUnitView) bindings[8];
        this.mboundView8.setTag(null);
        this.insetIcon = (ImageView) bindings[6];
        this.insetIcon.setTag(null);
        this.title.setTag(null);
        this.subtitle.setTag(null);
        this.footer.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 marks a full refresh, and bit 0x1 marks a new tile model. Mask 0x3 in
                // executeBindings accepts either one.
                mDirtyFlags = 0x2L;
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
        if (257 == variableId) {
            setTileViewModel((TileItemViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setTileViewModel(TileItemViewModel TileViewModel) {
        // The model is stored without updateRegistration, so property changes inside it never
        // reach onFieldChange.
        this.mTileViewModel = TileViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(257);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        boolean tileViewModelProductAllowsPayByPlate = false;
        String tileViewModelProductIllustrationUrl = null;
        String tileViewModelProductImageUrl = null;
        boolean tileViewModelProductAllowsGardaBex = false;
        String tileViewModelState = null;
        String tileViewModelTitle = null;
        int tileViewModelStateBorderDataBorderRes = 0;
        Product tileViewModelProduct = null;
        String tileViewModelDisplayName = null;
        int tileViewModelStateBorderDataIconRes = 0;
        ProductStatusState tileViewModelState_ = null;
        StatusStyle tileViewModelStateBorderData = null;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The model reference is read once into a local, so the whole pass works from a single
        // model.
        TileItemViewModel tileViewModel = mTileViewModel;

        if ((dirtyFlags & 0x3L) != 0) {



                // Each nested read runs only when its parent is not null. A null state therefore
                // leaves the state text null and both resource ids 0, and a null product leaves
                // both URLs null and both flags false.
                if (tileViewModel != null) {
                    // read tileViewModel.title
                    tileViewModelTitle = tileViewModel.getTitle();
                    // read tileViewModel.state
                    tileViewModelState_ = tileViewModel.getState();
                    // read tileViewModel.displayName
                    tileViewModelDisplayName = tileViewModel.getDisplayName();
                    // read tileViewModel.product
                    tileViewModelProduct = tileViewModel.getProduct();
                }
                if (tileViewModelState_ != null) {
                    // read tileViewModel.state.text
                    tileViewModelState = tileViewModelState_.getText();
                    // read tileViewModel.state.borderData
                    tileViewModelStateBorderData = tileViewModelState_.getBorderData();
                }
                if (tileViewModelProduct != null) {
                    // read tileViewModel.product.allowsGardaBex
                    tileViewModelProductAllowsGardaBex = tileViewModelProduct.getAllowsGardaBex();
                    // read tileViewModel.product.allowsPayByPlate
                    tileViewModelProductAllowsPayByPlate = tileViewModelProduct.getAllowsPayByPlate();
                    // read tileViewModel.product.illustrationUrl
                    tileViewModelProductIllustrationUrl = tileViewModelProduct.getIllustrationUrl();
                    // read tileViewModel.product.imageUrl
                    tileViewModelProductImageUrl = tileViewModelProduct.getImageUrl();
                }
                if (tileViewModelStateBorderData != null) {
                    // read tileViewModel.state.borderData.borderRes
                    tileViewModelStateBorderDataBorderRes = tileViewModelStateBorderData.getBorderRes();
                    // read tileViewModel.state.borderData.iconRes
                    tileViewModelStateBorderDataIconRes = tileViewModelStateBorderData.getIconRes();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // mBindingComponent is cast to AppModule, so this binding requires an AppModule as its
            // binding component. Passing any other non-null component throws ClassCastException
            // here.
            BindingUtilsKt.loadImage((AppModule) mBindingComponent, this.icon, tileViewModelProductImageUrl, null, null);
            BindingUtilsKt.loadImage((AppModule) mBindingComponent, this.mboundView2, tileViewModelProductIllustrationUrl, null, null);
            // The inset icon receives a resource id of 0 whenever the state or its border data is
            // missing.
            BindingUtilsKt.setImageResource(this.insetIcon, tileViewModelStateBorderDataIconRes, null, null);
            // Each pay-unit view is enabled according to one product flag. Both are disabled when
            // the product is null.
            this.mboundView7.setEnabled(tileViewModelProductAllowsGardaBex);
            this.mboundView8.setEnabled(tileViewModelProductAllowsPayByPlate);
            // The title view shows the state text, not the model's title, and the footer receives
            // getTitle().
            TextViewBindingAdapter.setText(this.title, tileViewModelState);
            BindingUtilsKt.setBackgroundResource(this.title, tileViewModelStateBorderDataBorderRes);
            TextViewBindingAdapter.setText(this.subtitle, tileViewModelDisplayName);
            TextViewBindingAdapter.setText(this.footer, tileViewModelTitle);
        }
    }
    // Pending rebind bits; all set until the first binding pass
    private  long mDirtyFlags = 0xffffffffffffffffL;
}

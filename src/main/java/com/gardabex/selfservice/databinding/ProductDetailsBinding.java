package com.gardabex.selfservice.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.gardabex.selfservice.R;
import com.gardabex.selfservice.core.injection.AppModule;
import com.gardabex.selfservice.discover.details.ProductDetailsPresenter;
import com.gardabex.selfservice.discover.helpers.ProductStatusState;
import com.gardabex.selfservice.generated.callback.ClickCallback;
import com.gardabex.selfservice.util.binding.BindingUtilsKt;

/**
 * Binds a ProductDetailsPresenter, held in mDetails, to the product details screen. Clicks from
 * five ClickCallback ids are routed back to the presenter.
 */
public class ProductDetailsBinding extends DiscoverDetailsBinding implements ClickCallback.ClickHandler {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static
    {
        // Views with no binding expression take slots 18 to 22, after the 18 bound views in 0 to
        // 17.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.scroll_view, 18);
        sViewsWithIds.put(R.id.header_image, 19);
        sViewsWithIds.put(R.id.title_divider, 20);
        sViewsWithIds.put(R.id.address_divider, 21);
        sViewsWithIds.put(R.id.unit_divider, 22);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout frameLayout;
    @NonNull
    private final android.widget.ImageView headerImage;
    @NonNull
    private final com.gardabex.selfservice.util.views.TransparentLoadingView loadingView;
    @NonNull
    private final android.widget.ImageView statusIcon;

    public ProductDetailsBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The 23 slots cover indexes 0 to 22, the highest of which is used in sViewsWithIds.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 23, sIncludes, sViewsWithIds));
    }
    private ProductDetailsBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root, Object[] bindings) {
        // The 1 is the number of observed local fields: only the presenter, in slot 0. The views
        // must follow the parameter order of the DiscoverDetailsBinding constructor.
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[6]
            , (android.view.View) bindings[21]
            , (com.gardabex.selfservice.util.views.PayUnitView) bindings[7]
            , (android.widget.TextView) bindings[9]
            , (com.gardabex.selfservice.util.views.PayUnitView) bindings[8]
            , (android.widget.TextView) bindings[15]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.FrameLayout) bindings[19]
            , (android.widget.LinearLayout) bindings[13]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[14]
            , (android.widget.ScrollView) bindings[18]
            , (com.gardabex.selfservice.discover.helpers.ProductStatusView) bindings[11]
            , (com.gardabex.selfservice.discover.helpers.ProductStatusView) bindings[10]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[4]
            , (android.view.View) bindings[20]
            , (android.view.View) bindings[22]
        );
        this.mTitleView.setTag(null);
        this.mPayUnitView.setTag(null);
        this.mPriceView.setTag(null);
        this.mSecondPayUnitView.setTag(null);
        this.mSecondPriceView.setTag(null);
        this.mIconView.setTag(null);
        this.mSecondIconView.setTag(null);
        this.howtoContent.setTag(null);
        this.mLabelView.setTag(null);
        this.frameLayout = (android.widget.FrameLayout) bindings[0];
        this.frameLayout.setTag(null);
        this.headerImage = (android.widget.ImageView) bindings[16];
        this.headerImage.setTag(null);
        this.loadingView = (com.gardabex.selfservice.util.views.TransparentLoadingView) bindings[17];
        this.loadingView.setTag(null);
        this.statusIcon = (android.widget.ImageView) bindings[3];
        this.statusIcon.setTag(null);
        this.mValueView.setTag(null);
        this.mFirstStatusView.setTag(null);
        this.mSecondStatusView.setTag(null);
        this.mFooterView.setTag(null);
        this.mHeaderView.setTag(null);
        setRootTag(root);
        // listeners
        mCallback2 = new ClickCallback(this, 2);
        mCallback3 = new ClickCallback(this, 3);
        mCallback4 = new ClickCallback(this, 4);
        mCallback5 = new ClickCallback(this, 5);
        mCallback1 = new ClickCallback(this, 1);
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
                // 0x10000 is the full-rebind bit. Every mask in executeBindings contains it, and
                // it is the only bit that attaches the click listeners.
                mDirtyFlags = 0x10000L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the presenter registered by updateRegistration(0, ...) in setViewModel.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((ProductDetailsPresenter) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModel(ProductDetailsPresenter viewModel, int fieldId) {
        // Each observable property id sets its own bit. Id 0, meaning all properties, sets 0x1,
        // which every getter mask also contains. For example, id 111 sets 0x2, and only the
        // 0x10003 mask matches it, so only the icon URL is reloaded.
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
            case 111: {
                synchronized(this) {
                        mDirtyFlags |= 0x2L;
                }
                return true;
            }
            case 112: {
                synchronized(this) {
                        mDirtyFlags |= 0x4L;
                }
                return true;
            }
            case 238: {
                synchronized(this) {
                        mDirtyFlags |= 0x8L;
                }
                return true;
            }
            case 232: {
                synchronized(this) {
                        mDirtyFlags |= 0x10L;
                }
                return true;
            }
            case 3: {
                synchronized(this) {
                        mDirtyFlags |= 0x20L;
                }
                return true;
            }
            case 41: {
                synchronized(this) {
                        mDirtyFlags |= 0x40L;
                }
                return true;
            }
            case 170: {
                synchronized(this) {
                        mDirtyFlags |= 0x80L;
                }
                return true;
            }
            case 144: {
                synchronized(this) {
                        mDirtyFlags |= 0x100L;
                }
                return true;
            }
            case 240: {
                synchronized(this) {
                        mDirtyFlags |= 0x200L;
                }
                return true;
            }
            case 14: {
                synchronized(this) {
                        mDirtyFlags |= 0x400L;
                }
                return true;
            }
            case 107: {
                synchronized(this) {
                        mDirtyFlags |= 0x800L;
                }
                return true;
            }
            case 204: {
                synchronized(this) {
                        mDirtyFlags |= 0x1000L;
                }
                return true;
            }
            case 65: {
                synchronized(this) {
                        mDirtyFlags |= 0x2000L;
                }
                return true;
            }
            case 139: {
                synchronized(this) {
                        mDirtyFlags |= 0x4000L;
                }
                return true;
            }
            case 135: {
                synchronized(this) {
                        mDirtyFlags |= 0x8000L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // The id must equal the one passed to notifyPropertyChanged in setViewModel.
            if (257 == variableId) {
                setViewModel((ProductDetailsPresenter) variable);
            }
            else {
                variableSet = false;
            }
            return variableSet;
    }

    public void setViewModel(@Nullable ProductDetailsPresenter ViewModel) {
        // Re-registering slot 0 moves the observer to the new presenter, so changes on the old one
        // no longer dirty this binding.
        updateRegistration(0, ViewModel);
        this.mDetails = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(257);
        super.requestRebind();
    }

    @Override
    public final void handleClick(int sourceId, View callbackArg_0) {
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                // viewModel
                ProductDetailsPresenter viewModel = mDetails;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.onStatusIconClicked();
                }
                break;
            }
            case 4: {
                // localize variables for thread safety
                // viewModel
                ProductDetailsPresenter viewModel = mDetails;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.onFirstStatusButtonClicked();
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // viewModel
                ProductDetailsPresenter viewModel = mDetails;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.onPriceClicked();
                }
                break;
            }
            case 5: {
                // localize variables for thread safety
                // viewModel
                ProductDetailsPresenter viewModel = mDetails;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.onFirstStatusLinkClicked();
                }
                break;
            }
            case 3: {
                // localize variables for thread safety
                // viewModel
                ProductDetailsPresenter viewModel = mDetails;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.onSecondStatusButtonClicked();
                }
                break;
            }
        }
    }
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and cleared under the lock, so changes made during binding
            // schedule another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        // viewModel
        ProductDetailsPresenter viewModel = mDetails;
        // viewModel.payUnitEnabled
        boolean viewModelPayUnitEnabled = false;
        // viewModel.loadingVisible
        boolean viewModelLoadingVisible = false;
        // viewModel.secondIconUrl
        java.lang.String viewModelSecondIconUrl = null;
        // viewModel.firstStatusVisible
        boolean viewModelFirstStatusVisible = false;
        // viewModel.secondStatusVisible
        boolean viewModelSecondStatusVisible = false;
        // viewModel.iconUrl
        java.lang.String viewModelIconUrl = null;
        // viewModel.valueText
        java.lang.String viewModelValueText = null;
        // viewModel.secondPriceText
        java.lang.String viewModelSecondPriceText = null;
        // viewModel.header
        java.lang.String viewModelHeader = null;
        // viewModel.title
        java.lang.String viewModelTitle = null;
        // viewModel.firstStatusState
        ProductStatusState viewModelFirstStatusState = null;
        // viewModel.secondPayUnitEnabled
        boolean viewModelSecondPayUnitEnabled = false;
        // viewModel.secondStatusState
        ProductStatusState viewModelSecondStatusState = null;
        // viewModel.headerImageUrl
        java.lang.String viewModelHeaderImageUrl = null;
        // viewModel.howToVisible
        boolean viewModelHowToVisible = false;
        // viewModel.priceVisible
        boolean viewModelPriceVisible = false;
        // viewModel.footer
        java.lang.String viewModelFooter = null;

        // 0x1ffff covers all 17 bits: 16 presenter bits plus the full-rebind bit.
        if ((dirtyFlags & 0x1ffffL) != 0) {
                // Each read uses the mask full bit | 0x1 | that property's bit. While the
                // presenter is null, values stay false or null and the views are cleared.
                if ((dirtyFlags & 0x10041L) != 0) {
                        if(viewModel != null) {
                            viewModelPayUnitEnabled = viewModel.isPayUnitEnabled();
                        }
                }
                if ((dirtyFlags & 0x18001L) != 0) {
                        if(viewModel != null) {
                            viewModelLoadingVisible = viewModel.isLoadingVisible();
                        }
                }
                if ((dirtyFlags & 0x10005L) != 0) {
                        if(viewModel != null) {
                            viewModelSecondIconUrl = viewModel.getSecondIconUrl();
                        }
                }
                if ((dirtyFlags & 0x10001L) != 0) {
                        if(viewModel != null) {
                            // Both visibilities have no property bit of their own. They refresh
                            // only on a full rebind, a new presenter, or a change notification
                            // with id 0.
                            viewModelFirstStatusVisible = viewModel.isFirstStatusVisible();
                            viewModelSecondStatusVisible = viewModel.isSecondStatusVisible();
                        }
                }
                if ((dirtyFlags & 0x10003L) != 0) {
                        if(viewModel != null) {
                            viewModelIconUrl = viewModel.getIconUrl();
                        }
                }
                if ((dirtyFlags & 0x11001L) != 0) {
                        if(viewModel != null) {
                            viewModelValueText = viewModel.getValueText();
                        }
                }
                if ((dirtyFlags & 0x12001L) != 0) {
                        if(viewModel != null) {
                            viewModelSecondPriceText = viewModel.getSecondPriceText();
                        }
                }
                if ((dirtyFlags & 0x10009L) != 0) {
                        if(viewModel != null) {
                            viewModelHeader = viewModel.getHeader();
                        }
                }
                if ((dirtyFlags & 0x10021L) != 0) {
                        if(viewModel != null) {
                            viewModelTitle = viewModel.getTitle();
                        }
                }
                if ((dirtyFlags & 0x10401L) != 0) {
                        if(viewModel != null) {
                            viewModelFirstStatusState = viewModel.getFirstStatusState();
                        }
                }
                if ((dirtyFlags & 0x10081L) != 0) {
                        if(viewModel != null) {
                            viewModelSecondPayUnitEnabled = viewModel.isSecondPayUnitEnabled();
                        }
                }
                if ((dirtyFlags & 0x10201L) != 0) {
                        if(viewModel != null) {
                            viewModelSecondStatusState = viewModel.getSecondStatusState();
                        }
                }
                if ((dirtyFlags & 0x14001L) != 0) {
                        if(viewModel != null) {
                            viewModelHeaderImageUrl = viewModel.getHeaderImageUrl();
                        }
                }
                if ((dirtyFlags & 0x10801L) != 0) {
                        if(viewModel != null) {
                            viewModelHowToVisible = viewModel.isHowToVisible();
                        }
                }
                if ((dirtyFlags & 0x10101L) != 0) {
                        if(viewModel != null) {
                            viewModelPriceVisible = viewModel.isPriceVisible();
                        }
                }
                if ((dirtyFlags & 0x10011L) != 0) {
                        if(viewModel != null) {
                            viewModelFooter = viewModel.getFooter();
                        }
                }
        }
            // batch finished
        if ((dirtyFlags & 0x10021L) != 0) {
            TextViewBindingAdapter.setText(this.mTitleView, viewModelTitle);
        }
        if ((dirtyFlags & 0x10041L) != 0) {
            this.mPayUnitView.setEnabled(viewModelPayUnitEnabled);
        }
        if ((dirtyFlags & 0x10000L) != 0) {
            // The callbacks are final and never change, so they are attached only on a full
            // rebind.
            this.mPriceView.setOnClickListener(mCallback2);
            this.statusIcon.setOnClickListener(mCallback1);
            com.gardabex.selfservice.util.binding.BindingUtilsKt.applyInsetsFromBooleans(this.statusIcon, false, false, false, false, false, false, false, false, false, false, true, false, false, false, false, false, false);
            this.mFirstStatusView.setOnButtonClicked(mCallback4);
            this.mFirstStatusView.setOnLinkClicked(mCallback5);
            this.mSecondStatusView.setOnButtonClicked(mCallback3);
        }
        if ((dirtyFlags & 0x10101L) != 0) {
            BindingUtilsKt.setVisibleOrGone(this.mPriceView, viewModelPriceVisible);
        }
        if ((dirtyFlags & 0x10081L) != 0) {
            this.mSecondPayUnitView.setEnabled(viewModelSecondPayUnitEnabled);
        }
        if ((dirtyFlags & 0x12001L) != 0) {
            BindingUtilsKt.setHtmlText(this.mSecondPriceView, viewModelSecondPriceText);
        }
        if ((dirtyFlags & 0x10003L) != 0) {
            // Casting mBindingComponent requires the binding to be built with an AppModule
            // component; any other component throws ClassCastException here. Only the first icon
            // gets a placeholder.
            BindingUtilsKt.loadImageWithPicasso((AppModule) this.mBindingComponent, this.mIconView, viewModelIconUrl, AppCompatResources.getDrawable(this.mIconView.getContext(), R.drawable.placeholder_tile), null);
        }
        if ((dirtyFlags & 0x10005L) != 0) {
            BindingUtilsKt.loadImageWithPicasso((AppModule) this.mBindingComponent, this.mSecondIconView, viewModelSecondIconUrl, null, null);
        }
        if ((dirtyFlags & 0x10801L) != 0) {
            BindingUtilsKt.setVisibleOrGone(this.howtoContent, viewModelHowToVisible);
            BindingUtilsKt.setVisibleOrGone(this.mLabelView, viewModelHowToVisible);
        }
        if ((dirtyFlags & 0x14001L) != 0) {
            BindingUtilsKt.loadImageWithPicasso((AppModule) this.mBindingComponent, this.headerImage, viewModelHeaderImageUrl, null, null);
        }
        if ((dirtyFlags & 0x18001L) != 0) {
            BindingUtilsKt.setVisibleOrInvisible(this.loadingView, viewModelLoadingVisible);
        }
        if ((dirtyFlags & 0x11001L) != 0) {
            BindingUtilsKt.setHtmlText(this.mValueView, viewModelValueText);
        }
        if ((dirtyFlags & 0x10001L) != 0) {
            BindingUtilsKt.setVisibleOrGone(this.mFirstStatusView, viewModelFirstStatusVisible);
            // The presenter itself is the unit click listener. Replacing the presenter rewires
            // both status views, and a null presenter clears the listener.
            this.mFirstStatusView.setOnUnitClickListener(viewModel);
            BindingUtilsKt.setVisibleOrGone(this.mSecondStatusView, viewModelSecondStatusVisible);
            this.mSecondStatusView.setOnUnitClickListener(viewModel);
        }
        if ((dirtyFlags & 0x10401L) != 0) {
            this.mFirstStatusView.setState(viewModelFirstStatusState);
        }
        if ((dirtyFlags & 0x10201L) != 0) {
            this.mSecondStatusView.setState(viewModelSecondStatusState);
        }
        if ((dirtyFlags & 0x10011L) != 0) {
            TextViewBindingAdapter.setText(this.mFooterView, viewModelFooter);
        }
        if ((dirtyFlags & 0x10009L) != 0) {
            TextViewBindingAdapter.setText(this.mHeaderView, viewModelHeader);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    // listener callbacks
    private final android.view.View.OnClickListener mCallback2;
    private final android.view.View.OnClickListener mCallback3;
    private final android.view.View.OnClickListener mCallback4;
    private final android.view.View.OnClickListener mCallback5;
    private final android.view.View.OnClickListener mCallback1;
}

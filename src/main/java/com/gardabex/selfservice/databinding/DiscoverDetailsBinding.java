package com.gardabex.selfservice.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.gardabex.selfservice.discover.details.ProductDetailsPresenter;
import com.gardabex.selfservice.discover.helpers.ProductStatusView;
import com.gardabex.selfservice.util.views.PayUnitView;

public abstract class DiscoverDetailsBinding extends ViewDataBinding {
    public final TextView mFooterView;
    public final ImageView mIconView;
    public final TextView mLabelView;
    public final TextView mPriceView;
    public final TextView mValueView;
    public final TextView mHeaderView;
    public final TextView mTitleView;
    public final TextView mSecondPriceView;
    public final ScrollView scrollView;
    public final ProductStatusView mSecondStatusView;
    public final ImageView mSecondIconView;
    public final ProductStatusView mFirstStatusView;
    public final PayUnitView mPayUnitView;
    public final LinearLayout howtoContent;
    public final PayUnitView mSecondPayUnitView;
    /**
     * Null until assigned.
     */
    protected ProductDetailsPresenter mDetails;

    /**
     * The parameter order must match the caller's argument order. lineView, secondStatusContainer
     * and both footer line views are accepted but not kept.
     */
    protected DiscoverDetailsBinding(Object bindingComponent, View root, int localFieldCount, TextView footerView, View lineView, PayUnitView payUnitView, TextView priceView, PayUnitView readerPayUnitView, TextView valueView, ImageView iconView, ImageView secondIconView, FrameLayout secondStatusContainer, LinearLayout contentContainer, TextView labelView, TextView secondPriceView, ScrollView scrollView, ProductStatusView secondStatusView, ProductStatusView firstStatusView, TextView headerView, TextView titleView, View secondFooterLineView, View firstFooterLineView) {
        super(bindingComponent, root, localFieldCount);
        this.mFooterView = footerView;
        this.mIconView = iconView;
        this.mLabelView = labelView;
        this.mPriceView = priceView;
        this.mValueView = valueView;
        this.mHeaderView = headerView;
        this.mTitleView = titleView;
        this.mSecondPriceView = secondPriceView;
        this.scrollView = scrollView;
        this.mSecondStatusView = secondStatusView;
        this.mSecondIconView = secondIconView;
        this.mFirstStatusView = firstStatusView;
        this.mPayUnitView = payUnitView;
        this.howtoContent = contentContainer;
        this.mSecondPayUnitView = readerPayUnitView;
    }
}

/*
 * Abstract base for the home screen binding, holding view references and a HomeViewModel variable
 * but no binding logic. It exposes a scroll container, a feature pager, two RecyclerViews, the
 * included latest-payment card with its title, a MotionLayout and a page indicator.
 */
package com.gardabex.selfservice.databinding;

import android.view.View;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.rd.PageIndicatorView;

public abstract class HomeBindingBase extends ViewDataBinding {

    // views
    @NonNull
    public final androidx.core.widget.NestedScrollView scrollView;
    @NonNull
    public final androidx.viewpager2.widget.ViewPager2 featurePager;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView offersList;
    @NonNull
    public final ItemCardDataBinding latestPayment;
    @NonNull
    public final androidx.constraintlayout.motion.widget.MotionLayout motionLayout;
    @NonNull
    public final com.rd.PageIndicatorView pageIndicator;
    @NonNull
    public final android.widget.TextView latestPaymentTitle;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView unitsList;

    // variables
    protected com.gardabex.selfservice.home.HomeViewModel viewModel;

    /**
     * Arguments are stored by position, not by name: pager becomes featurePager, list becomes
     * offersList, toolbar becomes latestPayment, title becomes latestPaymentTitle, and the
     * offersList parameter becomes unitsList.
     */
    protected HomeBindingBase(Object _bindingComponent, View _root, int _localFieldCount, NestedScrollView scrollView, ViewPager2 pager, Space space, RecyclerView list, ItemCardDataBinding toolbar, MotionLayout motionLayout, TextView subtitle, PageIndicatorView pageIndicator, TextView title, RecyclerView offersList) {
        super(_bindingComponent, _root, _localFieldCount);
        this.scrollView = scrollView;
        this.featurePager = pager;
        this.offersList = list;
        this.latestPayment = toolbar;
        this.motionLayout = motionLayout;
        this.pageIndicator = pageIndicator;
        this.latestPaymentTitle = title;
        this.unitsList = offersList;
    }

}

/*
 * A base binding for the main screen's bottom navigation. It exposes the BottomNavigationView as a
 * public field and declares setViewModel so that a MainViewModel can be bound into the layout.
 */
package com.gardabex.selfservice.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;

import com.gardabex.selfservice.main.MainViewModel;
import com.google.android.material.bottomnavigation.BottomNavigationView;

public abstract class MainNavigationBinding extends ViewDataBinding  {

    public final BottomNavigationView navigation;

    protected MainNavigationBinding(Object bindingComponent, View root, int localFieldCount
        , BottomNavigationView navigation
        , FragmentContainerView fragmentContainer
    ) {
        super(bindingComponent, root, localFieldCount);
        this.navigation = navigation;
    }


    public abstract void setViewModel(MainViewModel viewModel);

}

/*
 * A base binding for a menu layout. It exposes an included header card, three included profile
 * menu tile bindings and a help button as public fields, and it holds a BizzOrderBasicsPresenter
 * in mMenuViewModel for a subclass to bind.
 */
package com.gardabex.selfservice.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.gardabex.selfservice.devices.gardabex.order.BizzOrderBasicsPresenter;

public abstract class MenuBinding extends ViewDataBinding  {

    public final CardItemBinding header;
    public final ProfileMenuTileBinding firstItem;
    public final ProfileMenuTileBinding secondItem;
    public final ProfileMenuTileBinding thirdItem;
    public final Button helpButton;

    protected BizzOrderBasicsPresenter mMenuViewModel;

    protected MenuBinding(Object bindingComponent, View root, int localFieldCount
        , CardItemBinding header
        , ProfileMenuTileBinding firstItem
        , ProfileMenuTileBinding secondItem
        , ProfileMenuTileBinding thirdItem
        , TextView titleView
        , Button helpButton
    ) {
        super(bindingComponent, root, localFieldCount);
        // Each included tile binding is kept so that callers can set its values directly.
        this.header = header;
        this.firstItem = firstItem;
        this.secondItem = secondItem;
        this.thirdItem = thirdItem;
        this.helpButton = helpButton;
    }

}

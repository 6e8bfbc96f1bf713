/*
 * A base binding for a discover tile. It exposes the icon and three text views as public fields,
 * and it keeps the TileItemViewModel that the concrete setTileViewModel stores and binds.
 */
package com.gardabex.selfservice.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.gardabex.selfservice.discover.tiles.TileItemViewModel;

public abstract class DiscoverTileBinding extends ViewDataBinding  {

    public final ImageView icon;
    public final TextView footer;
    public final TextView subtitle;
    public final TextView title;

    protected TileItemViewModel mTileViewModel;

    protected DiscoverTileBinding(Object bindingComponent, View root, int localFieldCount
        , View absGuide
        , ImageView Icon
        , TextView Title
        , TextView Subtitle
        , TextView Footer
        , LinearLayout units
    ) {
        super(bindingComponent, root, localFieldCount);
        this.icon = Icon;
        this.footer = Footer;
        this.subtitle = Subtitle;
        this.title = Title;
    }


    /**
     * The subclass stores the tile model and schedules a rebind. The tile's views are only filled
     * in during the next binding pass.
     */
    public abstract void setTileViewModel(TileItemViewModel tileViewModel);

}

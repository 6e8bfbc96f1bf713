/*
 * Abstract data-binding base for the discover screen: it exposes the two arrow images and the tile
 * list as public final fields, and holds the presenter that the concrete binding reads from.
 */
package com.gardabex.selfservice.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.gardabex.selfservice.discover.DiscoverPresenter;

public abstract class AbstractDiscoverBinding extends ViewDataBinding {
  public final ImageView prevImage;

  public final ImageView nextImage;

  public final RecyclerView discoverTileList;

  protected DiscoverPresenter viewModel;

  protected AbstractDiscoverBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView prevImage, ImageView nextImage, FrameLayout mapContainer,
      RecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.prevImage = prevImage;
    this.nextImage = nextImage;
    // The tile list field is filled from the recyclerView argument, which comes last, so
    // subclasses must pass the RecyclerView in that position.
    this.discoverTileList = recyclerView;
  }
}

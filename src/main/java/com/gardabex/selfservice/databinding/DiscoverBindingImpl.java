/*
 * Concrete binding that drives the discover screen from a presenter. The arrow images fade in and
 * out with the menu state, the previous image gets its click listener, icon and insets, and the
 * tile list slides in or out with the selection. Presenter and property changes only set bits in
 * dirtyFlags and request a rebind. executeBindings takes a snapshot of those bits under the lock,
 * clears them, and updates just the views whose masks match. Bit 0x10 is the full-refresh bit from
 * invalidateAll and appears in every mask.
 */
package com.gardabex.selfservice.databinding;

import android.view.View;
import android.view.animation.AnimationUtils;

import com.gardabex.selfservice.R;
import com.gardabex.selfservice.discover.DiscoverPresenter;
import com.gardabex.selfservice.util.AnimationListenerAdapter;
import com.gardabex.selfservice.util.binding.BindingUtilsKt;

public class DiscoverBindingImpl extends AbstractDiscoverBinding {
  private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;

  private static final android.util.SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new android.util.SparseIntArray();
    // The map container is found by its id rather than by a binding tag, so this entry tells
    // mapBindings to place it at index 4 of the five-slot array.
    sViewsWithIds.put(R.id.mapContainer, 4);
  }

  private final androidx.constraintlayout.widget.ConstraintLayout root;

  private long dirtyFlags = -1L;

  public DiscoverBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }

  private DiscoverBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The super constructor maps array slots to fields by position: index 2 is prevImage, 3 is
    // nextImage, 4 is the map container and 1 is the tile list.
    super(bindingComponent, root, 1
        , (android.widget.ImageView) bindings[2]
        , (android.widget.ImageView) bindings[3]
        , (android.widget.FrameLayout) bindings[4]
        , (androidx.recyclerview.widget.RecyclerView) bindings[1]
        );
    this.nextImage.setTag(null);
    this.prevImage.setTag(null);
    this.root = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.root.setTag(null);
    this.discoverTileList.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Replaces all pending bits with 0x10; because 0x10 appears in every mask, the next pass
      // re-reads every presenter property.
      dirtyFlags = 0x10L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (dirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object variable)  {
    boolean variableSet = true;
    if (257 == variableId) {
      setDiscover((DiscoverPresenter) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setDiscover(DiscoverPresenter Discover) {
    updateRegistration(0, Discover);
    this.viewModel = Discover;
    synchronized(this) {
      dirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(257);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return handleDiscoverChange((DiscoverPresenter) object, fieldId);
    }
    return false;
  }
  private boolean handleDiscoverChange(DiscoverPresenter object, int fieldId) {
    if (fieldId == 0) {
      synchronized (this) {
          dirtyFlags |= 0x1L;
      }
      return true;
    }
    else if (fieldId == 237) {
      synchronized (this) {
          dirtyFlags |= 0x2L;
      }
      return true;
    }
    else if (fieldId == 52) {
      synchronized (this) {
          dirtyFlags |= 0x4L;
      }
      return true;
    }
    else if (fieldId == 145) {
      synchronized (this) {
          dirtyFlags |= 0x8L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    DiscoverPresenter viewModel = this.viewModel;
    android.view.View.OnClickListener viewModelOnClickListener = null;
    boolean viewModelMenuClosed = false;
    AnimationListenerAdapter viewModelAnimationListener = null;
    int viewModelMenuResId2 = 0;
    boolean viewModelHasSelection = false;

    if ((dirtyFlags & 0x1fL) != 0) {
      if ((dirtyFlags & 0x13L) != 0) {
        if (viewModel != null) {
          // read viewModel.hasSelection
          viewModelHasSelection = viewModel.getHasSelection();
          // read viewModel.animationListener
          viewModelAnimationListener = viewModel.getAnimationListener();
        }
      }
      if ((dirtyFlags & 0x19L) != 0) {
        // read !viewModel.isMenuOpen2
        viewModelMenuClosed = !(viewModel != null ? viewModel.isMenuOpen() : false);
      }
      // The click listener is read only for bits 0x1 or 0x10, since no observed field sets a bit
      // in mask 0x11; a presenter that swaps its listener must be set again or invalidated for the
      // change to show.
      if ((dirtyFlags & 0x11L) != 0) {
        if (viewModel != null) {
          // read viewModel.onClickListener
          viewModelOnClickListener = viewModel.getOnClickListener();
        }
      }
      if ((dirtyFlags & 0x15L) != 0) {
        if (viewModel != null) {
          // read viewModel.menuResId2
          viewModelMenuResId2 = viewModel.getMenuResId();
        }
      }
    }
    if ((dirtyFlags & 0x11L) != 0) {
      this.prevImage.setOnClickListener(viewModelOnClickListener);
    }
    if ((dirtyFlags & 0x19L) != 0) {
      // Fresh fade animations are loaded from the root view's context, one pair per arrow, on
      // every pass that touches these bits.
      BindingUtilsKt.animateVisibilityChange(this.prevImage, viewModelMenuClosed,
          AnimationUtils.loadAnimation(getRoot().getContext(), R.anim.fade_in),
          AnimationUtils.loadAnimation(getRoot().getContext(), R.anim.fade_out));
      BindingUtilsKt.animateVisibilityChange(this.nextImage, viewModelMenuClosed,
          AnimationUtils.loadAnimation(getRoot().getContext(), R.anim.fade_in),
          AnimationUtils.loadAnimation(getRoot().getContext(), R.anim.fade_out));
    }
    // The insets are applied with a fixed set of flags only on a full refresh, because only
    // invalidateAll sets bit 0x10.
    if ((dirtyFlags & 0x10L) != 0) {
      com.gardabex.selfservice.util.binding.BindingUtilsKt.applyInsetsFromBooleans(this.prevImage, false, false, false, false, false, false, false, false, false, false, true, false, false, false, false, false, false);
    }
    if ((dirtyFlags & 0x15L) != 0) {
      BindingUtilsKt.setImageResourceInset(this.prevImage, viewModelMenuResId2, null, null);
    }
    if ((dirtyFlags & 0x13L) != 0) {
      // The tile list animates with hasSelection, using a slide-up and a slide-down-and-fade
      // animation, and the presenter's animation listener is handed to the helper together with
      // them.
      BindingUtilsKt.animateVisibilityChangeWithListener(this.discoverTileList, viewModelHasSelection,
          AnimationUtils.loadAnimation(getRoot().getContext(), R.anim.slide_up_from_bottom),
          AnimationUtils.loadAnimation(getRoot().getContext(), R.anim.slide_down_and_fade),
          viewModelAnimationListener);
    }
  }
}

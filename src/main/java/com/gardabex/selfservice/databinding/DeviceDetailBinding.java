/*
 * Binds the device detail screen: a root layout, a loading overlay, a frame for editor content and
 * an included top bar binding. Changes from the view model given to setDevice and from the top bar
 * set bits in mDirtyFlags through onFieldChange. executeBindings then clears those bits and
 * updates only the views they cover. The top bar gets its back icon and navigation only on a full
 * invalidation, and its own pending bindings run at the end of each pass.
 */
package com.gardabex.selfservice.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.gardabex.selfservice.R;
import com.gardabex.selfservice.devices.gardabex.GardaBexOrderEditViewModel;
import com.gardabex.selfservice.util.binding.BindingUtilsKt;
import com.gardabex.selfservice.util.views.TransparentLoadingView;

public class DeviceDetailBinding extends ContentFrameBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  private static final SparseIntArray sViewsWithIds;
  static {
    // Four views are mapped, and the view at index 0 includes the top bar layout, whose binding
    // lands at index 2.
    sIncludes = new ViewDataBinding.IncludedLayouts(4);
    sIncludes.setIncludes(0, new String[]{"top_bar_layout"}, new int[]{2}, new int[]{com.gardabex.selfservice.R.layout.top_bar_layout});
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(com.gardabex.selfservice.R.id.editor_content, 3);
  }

  private final ConstraintLayout rootLayout;

  private final TransparentLoadingView loadingView;

  public DeviceDetailBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }
  private DeviceDetailBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Two local fields are observed, 0 for the top bar and 1 for the device, matching the cases in
    // onFieldChange.
    super(bindingComponent, root, 2
      , (FrameLayout) bindings[3]
      , (com.gardabex.selfservice.databinding.HeaderBinding) bindings[2]
      );
    this.rootLayout = (ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.loadingView = (TransparentLoadingView) bindings[1];
    this.loadingView.setTag(null);
    setContainedBinding(this.topBar);
    setRootTag(root);
    // Schedules the first full bind and replaces the all-ones start value of mDirtyFlags with the
    // single full-bind bit 0x8.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Plain assignment is enough because 0x8 alone selects every block in executeBindings.
        mDirtyFlags = 0x8L;
    }
    topBar.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    // Pending work in the top bar counts as well, so this returns true until both bindings are
    // bound.
    if (topBar.hasPendingBindings()) {
      return true;
    }
    return false;
  }

  @Override
  public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    topBar.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onChangeTopBar((com.gardabex.selfservice.databinding.HeaderBinding) object, fieldId);
      case 1 :
        return onChangeDevice((GardaBexOrderEditViewModel) object, fieldId);
    }
    return false;
  }
  private boolean onChangeTopBar(com.gardabex.selfservice.databinding.HeaderBinding TopBar, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeDevice(GardaBexOrderEditViewModel Device, int fieldId) {
    // Field 0 means the device as a whole changed; property id 134 sets only 0x4, which
    // executeBindings treats like 0x2 for the loading overlay.
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x2L;
      }
      return true;
    }
    else if (fieldId == 134) {
      synchronized(this) {
          mDirtyFlags |= 0x4L;
      }
      return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    boolean variableSet = true;
    if (257 == variableId) {
      setDevice((GardaBexOrderEditViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setDevice(GardaBexOrderEditViewModel Device) {
    // Registering under local field 1 routes later change notices from this device to
    // onChangeDevice.
    updateRegistration(1, Device);

    this.mViewModel = Device;
    synchronized(this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(257);
    super.requestRebind();
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    GardaBexOrderEditViewModel device = mViewModel;
    boolean deviceLoading = false;
    // Example: a change to property 134 sets 0x4, so 0x4 & 0xe is nonzero and isLoading is read
    // again, while 0x4 & 0x8 is zero, so the top bar icon is not set again. With no device,
    // deviceLoading stays false and the overlay is hidden.
    if ((dirtyFlags & 0xeL) != 0) {
      if (device != null) {
        deviceLoading = device.isLoading();
      }
    }

    if ((dirtyFlags & 0xeL) != 0) {
        BindingUtilsKt.setVisibleOrGone(this.loadingView, deviceLoading);
    }
    if ((dirtyFlags & 0x8L) != 0) {
        this.topBar.setIcon(AppCompatResources.getDrawable(getRoot().getContext(), R.drawable.ic_back));

        this.topBar.setShowNavigation(Boolean.TRUE);
    }
    // Runs the top bar's pending bindings on every pass; this is also the only place a top bar
    // change (bit 0x1) takes effect, as no block above tests 0x1.
    ViewDataBinding.executeBindingsOn(this.topBar);
  }

  // one bit per binding that still has to be refreshed
  private  long mDirtyFlags = 0xffffffffffffffffL;
}

/*
 * Concrete binding that fills a title, a subtitle and a progress bar from an order view model.
 * setDevice and property-change callbacks only set bits in dirtyFlags and request a rebind.
 * executeBindings later takes a snapshot of those bits under the lock, clears them, and updates
 * only the views whose masks match. Bit 0x1 means the whole variable changed, 0x2 and 0x4 each
 * stand for one observed field, and 0x8 is the full-refresh bit set by invalidateAll.
 */
package com.gardabex.selfservice.databinding;

import android.view.View;

import com.gardabex.selfservice.devices.gardabex.GardaBexInitiateOrderViewModel;
import com.gardabex.selfservice.util.binding.BindingUtilsKt;

public class DeviceBindingImpl extends AbstractDeviceBinding {
  private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;

  private static final android.util.SparseIntArray sViewsWithIds = null;

  private final android.widget.LinearLayout container;

  private final android.widget.TextView titleText;

  private final android.widget.ProgressBar progressBar;

  private final android.widget.TextView subtitleText;

  /**
   * The field starts with every bit set, but the constructor's invalidateAll overwrites it with
   * 0x8 before any binding pass runs.
   */
  private long dirtyFlags = -1L;

  public DeviceBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
    // mapBindings collects the four tagged views of the layout into an array by index, and the
    // private constructor unpacks that array.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }

  private DeviceBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 1);
    this.container = (android.widget.LinearLayout) bindings[0];
    this.container.setTag(null);
    this.titleText = (android.widget.TextView) bindings[1];
    this.titleText.setTag(null);
    this.progressBar = (android.widget.ProgressBar) bindings[2];
    this.progressBar.setTag(null);
    this.subtitleText = (android.widget.TextView) bindings[3];
    this.subtitleText.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // This assigns rather than ORs, so any pending field bits are dropped; nothing is lost,
      // because 0x8 appears in every mask that executeBindings tests.
      dirtyFlags = 0x8L;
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
      setDevice((GardaBexInitiateOrderViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setDevice(GardaBexInitiateOrderViewModel Device) {
    // Registers the new view model in observer slot 0, so its property changes arrive in
    // onFieldChange.
    updateRegistration(0, Device);
    this.device = Device;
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
        return handleDeviceChange((GardaBexInitiateOrderViewModel) object, fieldId);
    }
    return false;
  }
  private boolean handleDeviceChange(GardaBexInitiateOrderViewModel object, int fieldId) {
    if (fieldId == 0) {
      synchronized (this) {
          dirtyFlags |= 0x1L;
      }
      return true;
    }
    else if (fieldId == 120) {
      synchronized (this) {
          dirtyFlags |= 0x2L;
      }
      return true;
    }
    else if (fieldId == 195) {
      synchronized (this) {
          dirtyFlags |= 0x4L;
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
    java.lang.String deviceIntroText2 = null;
    com.gardabex.selfservice.devices.gardabex.GardaBexInitiateOrderViewModel device = this.device;
    java.lang.String deviceSubtitle = null;
    boolean deviceSubtitleEmpty = false;
    boolean deviceSubtitleNotEmpty = false;

    // The masks break down as 0xb = 0x8|0x2|0x1 for the title and 0xd = 0x8|0x4|0x1 for the
    // subtitle; for example, a field 195 change sets 0x4 and skips the title read.
    if ((dirtyFlags & 0xfL) != 0) {
      if ((dirtyFlags & 0xbL) != 0) {
        if (device != null) {
          // read device.introText2
          deviceIntroText2 = device.getIntroText();
        }
      }
      if ((dirtyFlags & 0xdL) != 0) {
        if (device != null) {
          // read device.subtitle
          deviceSubtitle = device.getPrice();
        }
        if (deviceSubtitle != null) {
          // read device.subtitle.empty
          deviceSubtitleEmpty = deviceSubtitle.isEmpty();
        }
        // A null subtitle leaves empty as false, so the progress bar is hidden and the subtitle
        // view is shown with null text; only a non-null empty string shows the progress bar.
        deviceSubtitleNotEmpty = !deviceSubtitleEmpty;
      }
    }
    if ((dirtyFlags & 0xbL) != 0) {
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, deviceIntroText2);
    }
    if ((dirtyFlags & 0xdL) != 0) {
      // the progress bar shows while there is no subtitle yet
      BindingUtilsKt.setVisible(this.progressBar, deviceSubtitleEmpty);
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subtitleText, deviceSubtitle);
      BindingUtilsKt.setVisible(this.subtitleText, deviceSubtitleNotEmpty);
    }
  }
}

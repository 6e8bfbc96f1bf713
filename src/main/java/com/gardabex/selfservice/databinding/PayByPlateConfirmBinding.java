/*
 * Binds a GardabexDevice to a confirmation screen with a status icon, title, subtitle, detail
 * text, confirm button, loading overlay and an included top bar. Each property notice from the
 * device sets its own bit in mDirtyFlags. executeBindings snapshots those bits, calls only the
 * affected getters and writes only the matching views. A full invalidation (0x100) also sets the
 * fixed top-bar title, the navigation flag and the confirm-button listener. mCallback1 is built
 * with this binding as its ClickHandler, and handleClick asks the current device to sync.
 */
package com.gardabex.selfservice.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.gardabex.selfservice.R;

public class PayByPlateConfirmBinding extends DeviceBindingBase implements com.gardabex.selfservice.generated.callback.ClickCallback.ClickHandler {
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  private static final android.util.SparseIntArray sViewsWithIds;

  static {
    // There are 8 slots. The root at slot 0 includes top_bar_layout, whose binding lands in slot 7
    // and is passed on as header.
    sIncludes = new ViewDataBinding.IncludedLayouts(8);
    sIncludes.setIncludes(0, 
            new String[] {"top_bar_layout"},
            new int[] {7},
            new int[] {R.layout.top_bar_layout});
    // No view is looked up by id; every slot is found through its binding tag.
    sViewsWithIds = null;
  }
  /**
   * 0x1 is the header, 0x2 a replaced device, 0x4 to 0x80 single device properties and 0x100 a
   * full rebind. 0x200 and 0x400 are set only on the local copy inside executeBindings.
   */
  private long mDirtyFlags = -1L;
  private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
  private final android.widget.Button confirmButton;
  private final android.widget.TextView detailText;
  private final com.gardabex.selfservice.util.views.TransparentLoadingView loadingView;
  private final android.widget.TextView subtitleText;
  private final android.widget.ImageView statusIcon;
  private final android.widget.TextView titleText;
  // Listeners
  private final android.view.View.OnClickListener mCallback1;
  public PayByPlateConfirmBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
    // mapBindings returns 8 entries indexed by slot, and the private constructor casts them into
    // fields.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
  }
  private PayByPlateConfirmBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Two observable slots are used: slot 0 for the header binding and slot 1 for the device.
    super(bindingComponent, root, 2
        , (com.gardabex.selfservice.databinding.HeaderBinding) bindings[7]
        );
    this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.statusIcon = (android.widget.ImageView) bindings[1];
    this.statusIcon.setTag(null);
    this.titleText = (android.widget.TextView) bindings[2];
    this.titleText.setTag(null);
    this.subtitleText = (android.widget.TextView) bindings[3];
    this.subtitleText.setTag(null);
    this.detailText = (android.widget.TextView) bindings[4];
    this.detailText.setTag(null);
    this.confirmButton = (android.widget.Button) bindings[5];
    this.confirmButton.setTag(null);
    this.loadingView = (com.gardabex.selfservice.util.views.TransparentLoadingView) bindings[6];
    this.loadingView.setTag(null);
    setContainedBinding(this.header);
    setRootTag(root);
    // listeners
    mCallback1 = new com.gardabex.selfservice.generated.callback.ClickCallback(this, 1);
    // Runs last, because the first pass reads every field assigned above.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x100 alone is enough, since it is part of every mask in executeBindings.
        mDirtyFlags = 0x100L;
    }
    header.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    // The binding is also pending while the top bar has unbound changes.
    if (header.hasPendingBindings()) {
        return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object variable)  {
    boolean variableSet = true;
    // Only id 257 is accepted. Other ids return false with nothing stored, and an object of the
    // wrong type throws ClassCastException at the cast.
    if (257 == variableId) {
      setViewModel((com.gardabex.selfservice.devices.gardabex.GardabexDevice) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setViewModel(com.gardabex.selfservice.devices.gardabex.GardabexDevice ViewModel) {
    // Moves observation in slot 1 to the new device, so its property changes reach onChangeDevice.
    updateRegistration(1, ViewModel);
    this.viewModel = ViewModel;
    synchronized(this) {
        // 0x2 is in every mask that reads the device, so every device-backed view is refreshed.
        mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(257);
    super.requestRebind();
  }

  @Override
  public void setLifecycleOwner(androidx.lifecycle.LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    this.header.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Routes the change by observable slot. Returning true reports that a rebind is needed.
    switch (localFieldId) {
      case 0 :
        return onChangeTopBar((com.gardabex.selfservice.databinding.HeaderBinding) object, fieldId);
      case 1 :
        return onChangeDevice((com.gardabex.selfservice.devices.gardabex.GardabexDevice) object, fieldId);
    }
    return false;
  }
  private boolean onChangeTopBar(com.gardabex.selfservice.databinding.HeaderBinding TopBar, int fieldId) {
    // Bit 0x1 appears in no mask of executeBindings. It only keeps hasPendingBindings true until
    // the next pass clears it.
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeDevice(com.gardabex.selfservice.devices.gardabex.GardabexDevice Device, int fieldId) {
    // Each property id maps to a bit, traced through executeBindings. 108 gives 0x4 (icon), 104
    // gives 0x8 (title), 91 gives 0x10 (subtitle text), 92 gives 0x20 (subtitle visibility), 76
    // gives 0x40 (detail text) and 134 gives 0x80 (loading overlay).
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x2L;
      }
      return true;
    }
    else if (fieldId == 108) {
      synchronized(this) {
          mDirtyFlags |= 0x4L;
      }
      return true;
    }
    else if (fieldId == 104) {
      synchronized(this) {
          mDirtyFlags |= 0x8L;
      }
      return true;
    }
    else if (fieldId == 91) {
      synchronized(this) {
          mDirtyFlags |= 0x10L;
      }
      return true;
    }
    else if (fieldId == 92) {
      synchronized(this) {
          mDirtyFlags |= 0x20L;
      }
      return true;
    }
    else if (fieldId == 76) {
      synchronized(this) {
          mDirtyFlags |= 0x40L;
      }
      return true;
    }
    else if (fieldId == 134) {
      synchronized(this) {
          mDirtyFlags |= 0x80L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // The snapshot and clear happen under the lock, so a change arriving mid-pass is kept for the
    // next pass.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // With no device, every getter is skipped and these defaults are written: resource ids of 0,
    // null texts and false flags.
    int gardabexHeaderResId = 0;
    java.lang.String deviceGardabexEmailMessage = null;
    int deviceGardabexIconResId = 0;
    com.gardabex.selfservice.devices.gardabex.GardabexDevice device = this.viewModel;
    boolean deviceIsLoading = false;
    int deviceHasEmailVisibility = 0;
    java.lang.String deviceGardabexDeliveryAddressText = null;
    boolean deviceHasEmail = false;

    // 0x1fe covers the device bit, the six property bits and the full-rebind bit. If none of them
    // is set, no getter runs.
    if ((dirtyFlags & 0x1feL) != 0) {
    // For example, id 134 sets 0x80, and 0x80 & 0x182 is nonzero, so only isLoading is reread and
    // only the overlay is updated below.
    if ((dirtyFlags & 0x182L) != 0) {
        if (device != null) {
            // read device.isLoading
            deviceIsLoading = device.isLoading();
        }
    }
    if ((dirtyFlags & 0x10aL) != 0) {
        if (device != null) {
            // read device.headerResId
            gardabexHeaderResId = device.getHeaderResId();
        }
    }
    if ((dirtyFlags & 0x106L) != 0) {
        if (device != null) {
            // read device.iconResId
            deviceGardabexIconResId = device.getIconResId();
        }
    }
    if ((dirtyFlags & 0x112L) != 0) {
        if (device != null) {
            // read device.emailMessage
            deviceGardabexEmailMessage = device.getEmailMessage();
        }
    }
    if ((dirtyFlags & 0x122L) != 0) {
        if (device != null) {
            // read device.hasEmail
            deviceHasEmail = device.getHasEmail();
        }
        if((dirtyFlags & 0x122L) != 0) {
            if(deviceHasEmail) {
                    dirtyFlags |= 0x400L;
            }
            else {
                    dirtyFlags |= 0x200L;
            }
        }

            // read device.hasEmail ? View.VISIBLE : View.GONE
            deviceHasEmailVisibility = ((deviceHasEmail) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
    }
    if ((dirtyFlags & 0x142L) != 0) {
        if (device != null) {
            // read device.deliveryAddressText
            deviceGardabexDeliveryAddressText = device.getDeliveryAddressText();
        }
    }
    }
    if ((dirtyFlags & 0x106L) != 0) {
        com.gardabex.selfservice.util.binding.BindingUtilsKt.setImageResourceInset(this.statusIcon, deviceGardabexIconResId, null, null);
    }
    if ((dirtyFlags & 0x10aL) != 0) {
        this.titleText.setText(gardabexHeaderResId);
    }
    if ((dirtyFlags & 0x112L) != 0) {
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subtitleText, deviceGardabexEmailMessage);
    }
    // Subtitle visibility and subtitle text use separate masks, so a hasEmail change alone does
    // not rewrite the text.
    if ((dirtyFlags & 0x122L) != 0) {
        this.subtitleText.setVisibility(deviceHasEmailVisibility);
    }
    if ((dirtyFlags & 0x142L) != 0) {
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.detailText, deviceGardabexDeliveryAddressText);
    }
    if ((dirtyFlags & 0x100L) != 0) {
        // The button listener and the top-bar settings do not depend on the device, so they run
        // only on full invalidation.
        this.confirmButton.setOnClickListener(mCallback1);
        this.header.setShowNavigation(Boolean.TRUE);
        this.header.setTitle(getRoot().getResources().getString(R.string.order_new_paybyplate_confirm_title));
    }
    if ((dirtyFlags & 0x182L) != 0) {
        // The overlay shows while the device reports loading. It is gone otherwise, and also when
        // no device is set.
        com.gardabex.selfservice.util.binding.BindingUtilsKt.setVisibleOrGone(this.loadingView, deviceIsLoading);
    }
        // The top bar runs its own pass after its title and navigation flag are set above.
        executeBindingsOn(this.header);
  }

  /**
   * Reads viewModel once into a local, so a concurrent setViewModel cannot swap it between the
   * null check and the call. Without a device the click does nothing, and sourceId is not
   * consulted.
   */
  @Override
  public final void handleClick(int sourceId, android.view.View callbackArg_0) {
    // localize variables for thread safety
    com.gardabex.selfservice.devices.gardabex.GardabexDevice device = this.viewModel;
    boolean deviceJavaLangObjectNull = false;

    // deviceJavaLangObjectNull is true when a device is present.
    deviceJavaLangObjectNull = (device) != (null);
    if (deviceJavaLangObjectNull) {
        device.syncGardaBex();
    }
  }
}

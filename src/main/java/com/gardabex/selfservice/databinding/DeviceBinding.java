/*
 * Binds a nullable view model to a layout with a container and one button, and passes button
 * clicks on to the model. Setting the model, or a change notification from it, sets dirty bit 0x1;
 * invalidateAll sets bit 0x2. requestRebind later runs executeBindings, which reads and clears the
 * flags under the lock. Only bit 0x2 does any work there: it attaches the click listener and
 * applies insets to the container. A click goes through mCallback2 to handleClick, which reads the
 * current model and calls its start-order method if a model is set.
 */
package com.gardabex.selfservice.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

/**
 * Binds a GardaBexInitiateOrderViewModel to a button whose click starts an order.
 */
public class DeviceBinding extends DeviceActionBinding implements com.gardabex.selfservice.generated.callback.ClickCallback.ClickHandler {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout container;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback2;

    public DeviceBinding(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills an array of 2 views. The casts in the private constructor expect the
        // container in slot 0 and the button in slot 1.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private DeviceBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 passed to super is the number of observed fields. Only local field 0, the view
        // model, is ever registered.
        super(bindingComponent, root, 1
            , (android.widget.Button) bindings[1]
            );
        // Tags are cleared once the views have been looked up, so no binding markers stay on them.
        this.actionButton.setTag(null);
        this.container = (android.widget.LinearLayout) bindings[0];
        this.container.setTag(null);
        setRootTag(root);
        // listeners
        mCallback2 = new com.gardabex.selfservice.generated.callback.ClickCallback(this, 1);
        // This replaces the all-ones initial flags with 0x2. The first pass therefore wires the
        // listener and insets even before any model is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment drops a pending 0x1 bit. executeBindings has no work tied to
                // 0x1 alone, so nothing is lost.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 257 is accepted. Any other id leaves the binding untouched and returns
        // false. A value of the wrong type for id 257 fails the cast with ClassCastException.
        if (257 == variableId) {
            setDevice((com.gardabex.selfservice.devices.gardabex.GardaBexInitiateOrderViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setDevice(@Nullable com.gardabex.selfservice.devices.gardabex.GardaBexInitiateOrderViewModel Device) {
        // Registering at slot 0 moves the observer to the new model. Its later property changes
        // then arrive in onFieldChange with localFieldId 0.
        updateRegistration(0, Device);
        this.mDevice = Device;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(257);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeDevice((com.gardabex.selfservice.devices.gardabex.GardaBexInitiateOrderViewModel) object, fieldId);
        }
        return false;
    }
    /**
     * Only field id 0, a change to all properties, marks bit 0x1 and asks for a rebind. Any other
     * field id returns false and is ignored.
     */
    private boolean onChangeDevice(com.gardabex.selfservice.devices.gardabex.GardaBexInitiateOrderViewModel Device, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Flags are copied and zeroed under the lock. A change that arrives during the pass sets
        // fresh bits and schedules another rebind instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x2L) != 0) {

            this.actionButton.setOnClickListener(mCallback2);
            // Of the seventeen boolean arguments only the fifth is true. What each position means
            // is decided by applyInsetsFromBooleans.
            com.gardabex.selfservice.util.binding.BindingUtilsKt.applyInsetsFromBooleans(this.container, false, false, false, false, true, false, false, false, false, false, false, false, false, false, false, false, false);
        }
    }
    // callback impls
    @Override
    public final void handleClick(int sourceId, android.view.View view) {
        // localize variables for thread safety
        // Device
        com.gardabex.selfservice.devices.gardabex.GardaBexInitiateOrderViewModel Device = this.mDevice;
        // Device != null
        boolean deviceNotNull = false;



        // mDevice is read once into a local, so the null check and the call act on the same object
        // even if setDevice runs in between. A click with no model set does nothing.
        deviceNotNull = (Device) != (null);
        if (deviceNotNull) {

            Device.startGardaBexOrder();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): Device
        flag 1 (0x2L): null
    flag mapping end*/

}

/*
 * Binds an ExpandableHeaderItem to a container holding an icon and a label. setDeviceViewModel
 * stores the item and sets a dirty bit, and executeBindings then copies the item's text into the
 * label and turns the icon upside down while the list is expanded. Nothing inside the item is
 * observed, so a change to the item appears only after the setter is called again or after
 * invalidateAll.
 */
package com.gardabex.selfservice.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.gardabex.selfservice.devices.gardabex.GardaBexInitiateOrderViewModel;

public class DeviceStatusBinding extends DeviceIconBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    private final ConstraintLayout container;

    public DeviceStatusBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private DeviceStatusBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The slots come from the layout tags: 0 is the container, 1 the label and 2 the icon. A
        // local field count of 0 means no objects are registered for change notification.
        super(bindingComponent, root, 0
            , (ImageView) bindings[2]
            , (TextView) bindings[1]
            );
        this.icon.setTag(null);
        this.container = (ConstraintLayout) bindings[0];
        this.container.setTag(null);
        this.label.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 marks a full refresh, and bit 0x1 marks a new item. Mask 0x3 in
                // executeBindings accepts either one.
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
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Any other variable id returns false, which tells the caller the variable was not
        // accepted.
        if (99 == variableId) {
            setDeviceViewModel((GardaBexInitiateOrderViewModel.ExpandableHeaderItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setDeviceViewModel(GardaBexInitiateOrderViewModel.ExpandableHeaderItem DeviceViewModel) {
        // The item is stored without updateRegistration, so property changes inside it never call
        // onFieldChange.
        this.mDeviceViewModel = DeviceViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(99);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is registered for observation, so no field change ever requires a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        CharSequence deviceViewModelText = null;
        boolean deviceViewModelListExpanded = false;
        int iconRotation = 0;
        synchronized(this) {
            // The flags are copied and cleared under the lock, so a setter call during the pass
            // sets bits for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        GardaBexInitiateOrderViewModel.ExpandableHeaderItem deviceViewModel = mDeviceViewModel;

        if ((dirtyFlags & 0x3L) != 0) {



                // A null item leaves the label text null and the rotation at 0.
                if (deviceViewModel != null) {
                    // read deviceViewModel.listExpanded
                    deviceViewModelListExpanded = deviceViewModel.getListExpanded();
                    // read deviceViewModel.text
                    deviceViewModelText = deviceViewModel.getText();
                }
            if((dirtyFlags & 0x3L) != 0) {
                if(deviceViewModelListExpanded) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }


                // the expand arrow is turned upside down while the list is expanded
                if (deviceViewModelListExpanded) {
                    // For example, getListExpanded() returning true gives a rotation of 180
                    // degrees, and false keeps 0.
                    iconRotation = 180;
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // setRotation needs API level 11 or higher, so the rotation is skipped on older builds
            // while the label is still set.
            if (getBuildSdkInt() >= 11) {
                this.icon.setRotation(iconRotation);
            }
            TextViewBindingAdapter.setText(this.label, deviceViewModelText);
        }
    }
    // Pending rebind bits; all set until the first binding pass
    private  long mDirtyFlags = 0xffffffffffffffffL;
}

/*
 * setDevice registers a GardaBexInitiateOrderViewModel as observable slot 0, and onDeviceChanged
 * maps its notifications to dirty bits. 0x1 stands for the whole model; 0x2, 0x4 and 0x8 stand for
 * properties 200, 132 and 134; 0x10 stands for a full invalidation. executeBindings takes the bits
 * and reruns only the bindings whose mask they hit. Each mask that reads the model also includes
 * 0x1 and 0x10, so a new model or a full rebind refreshes everything. Expansion changes made in
 * the list flow back into the model through groupExpandedListener.
 */
package com.gardabex.selfservice.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;

import com.gardabex.selfservice.R;
import com.gardabex.selfservice.devices.gardabex.GardaBexInitiateOrderViewModel;
import com.gardabex.selfservice.util.views.TransparentLoadingView;

import java.util.List;

/**
 * Binds GardaBexInitiateOrderViewModel to a detail screen: a title text, an expandable device list,
 * a loading overlay and a content frame.
 */
public class GardabexInitiateOrderActivityBindingImpl extends GardabexInitiateOrderActivityBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    private static final SparseIntArray viewIds = new SparseIntArray();
    static {
        // close_button is found by id into slot 5, which becomes the ImageView passed first to the
        // parent constructor; slots 0 to 4 are located by their binding tags.
        viewIds.put(R.id.close_button, 5);
    }
    private long mDirtyFlags = -1;
    // views
    @NonNull
    private final ConstraintLayout mboundView0;
    @NonNull
    private final TextView nameText;
    @NonNull
    private final TransparentLoadingView mboundView4;
    public GardabexInitiateOrderActivityBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills six slots. The private constructor hands slots 5, 3 and 1 to the
        // parent and keeps 0, 2 and 4 itself.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, includes, viewIds));
    }
    private GardabexInitiateOrderActivityBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (ImageView) bindings[5]
            , (ExpandableListView) bindings[3]
            , (FrameLayout) bindings[1]
            );
        this.deviceList.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.nameText = (TextView) bindings[2];
        this.nameText.setTag(null);
        this.mboundView4 = (TransparentLoadingView) bindings[4];
        this.mboundView4.setTag(null);
        this.contentFrame.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x10 alone matches every mask below. It is also the only bit that installs the group
            // click listener and the content frame insets.
            mDirtyFlags = 16;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onDeviceChanged((GardaBexInitiateOrderViewModel) object, fieldId);
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (257 == variableId) {
            setDevice((GardaBexInitiateOrderViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    private boolean onDeviceChanged(GardaBexInitiateOrderViewModel device, int fieldId) {
        // Each observed property has its own bit, so only the views that depend on it rebind. For
        // example property 134 sets 0x8, which executeBindings routes only to the loading overlay.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 200) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 132) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == 134) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    public void setDevice(@Nullable GardaBexInitiateOrderViewModel device) {
        // Registers the new model as slot 0 and detaches from the previous one before storing it,
        // so later property changes reach onDeviceChanged.
        updateRegistration(0, device);
        this.viewModel = device;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(257);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taken and cleared under the lock so that bits set during this pass trigger another pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean deviceListExpanded = false;
        boolean isLoading = false;
        me.tatarka.bindingcollectionadapter2.ItemBinding productGroupBinding = null;
        GardaBexInitiateOrderViewModel device = viewModel;
        me.tatarka.bindingcollectionadapter2.ItemBinding headerBinding = null;
        List headerItems = null;
        java.lang.String nameTextTitle = null;
        me.tatarka.bindingcollectionadapter2.ItemBinding expanderBinding = null;
        me.tatarka.bindingcollectionadapter2.ItemBinding footerBinding = null;

        if ((dirtyFlags & 0x1fL) != 0) {

                // Reads are grouped by mask, so each getter runs only when a bit it depends on is
                // set; with a null model every value stays false or null.
                if ((dirtyFlags & 0x19L) != 0 && device != null) {
                    // read device.loading4
                    isLoading = device.isLoading();
                }
                if ((dirtyFlags & 0x11L) != 0 && device != null) {
                    // read device.headerBinding
                    headerBinding = device.getHeaderBinding();
                    // read device.toolbarTitle
                    nameTextTitle = device.getToolbarTitle();
                    // read device.footerBinding
                    footerBinding = device.getFooterBinding();
                }
                if ((dirtyFlags & 0x13L) != 0 && device != null) {
                    // read device.productGroupBinding
                    productGroupBinding = device.getProductGroupBinding();
                    // read device.expanderBinding
                    expanderBinding = device.getExpanderBinding();
                    // read device.headerItems
                    headerItems = device.getHeaderItems();
                }
                if ((dirtyFlags & 0x15L) != 0 && device != null) {
                    // read device.listExpanded
                    deviceListExpanded = device.isListExpanded();
                }
        }
        if ((dirtyFlags & 0x15L) != 0) {

            // Property 132 (0x4) affects only the group expansion state.
            com.gardabex.selfservice.util.binding.ViewBindingsKt.setGroupExpanded(this.deviceList, deviceListExpanded);
        }
        // Reached only through invalidateAll, which the constructor calls. The inverse listener
        // and the insets are therefore applied on the first pass and on later full rebinds, never
        // on ordinary property changes.
        if ((dirtyFlags & 0x10L) != 0) {

            com.gardabex.selfservice.util.binding.ViewBindingsKt.setGroupClickListener(this.deviceList, groupExpandedListener);
            com.gardabex.selfservice.util.binding.BindingUtilsKt.applyInsetsFromBooleans(this.contentFrame, false, false, true, false, false, false, false, false, false, false, false, false, false, false, false, false, false);
        }
        if ((dirtyFlags & 0x11L) != 0) {

            // The view model itself is passed as the item for both the header and the footer
            // binding.
            com.gardabex.selfservice.util.binding.ViewBindingsKt.bindHeaderAndFooter(this.deviceList, headerBinding, device, footerBinding, device);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nameText, nameTextTitle);
        }
        if ((dirtyFlags & 0x13L) != 0) {

            // Property 200 (0x2) refreshes the adapter, its item bindings and headerItems
            // together.
            com.gardabex.selfservice.util.binding.ViewBindingsKt.setExpandableAdapter(this.deviceList, expanderBinding, headerItems, productGroupBinding);
        }
        if ((dirtyFlags & 0x19L) != 0) {

            // Property 134 (0x8) drives only the visibility of the overlay.
            com.gardabex.selfservice.util.binding.BindingUtilsKt.setVisibleOrGone(this.mboundView4, isLoading);
        }
    }
    /**
     * Runs when the list's group state changes on the view side and writes the result of
     * isGroupCollapsed through setListExpanded. When no model is bound, the change is dropped.
     */
    private InverseBindingListener groupExpandedListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of device.listExpanded
            boolean deviceListExpanded = com.gardabex.selfservice.util.binding.ViewBindingsKt.isGroupCollapsed(deviceList);
            // device != null
            boolean deviceJavaLangObjectNull = false;
            // device
            com.gardabex.selfservice.devices.gardabex.GardaBexInitiateOrderViewModel device = GardabexInitiateOrderActivityBindingImpl.this.viewModel;



            deviceJavaLangObjectNull = (device) != (null);
            if (deviceJavaLangObjectNull) {



                device.setListExpanded(((boolean) (deviceListExpanded)));
            }
        }
    };
}

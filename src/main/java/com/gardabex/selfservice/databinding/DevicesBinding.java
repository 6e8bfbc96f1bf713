/*
 * Binds the device list screen, whose only bound logic is the included header. A full refresh sets
 * the header's back icon, shows the navigation button and sets the list title. The click listener
 * is forwarded to the header's navigation button whenever it changes. Dirty bits are 1 for a
 * header change, 2 for the listener and 4 for a full refresh.
 */
package com.gardabex.selfservice.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import com.gardabex.selfservice.R;
import com.gardabex.selfservice.util.views.TransparentLoadingView;

public class DevicesBinding extends ProfileLayoutBindingAlt  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slots: 0 is the root, 1 the included header, 2 the empty-state container, 3 the devices
        // list and 4 the loading overlay; the last three are found by id.
        sIncludes = new ViewDataBinding.IncludedLayouts(5);
        sIncludes.setIncludes(0, new String[]{"top_bar_layout"}, new int[]{1}, new int[]{com.gardabex.selfservice.R.layout.top_bar_layout});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.empty_state_container, 2);
        sViewsWithIds.put(R.id.devices_list, 3);
        sViewsWithIds.put(R.id.loading_overlay, 4);
    }
    // views
    @NonNull
    private final ConstraintLayout rootLayout;

    // each bit marks a binding that still has to be executed; -1 marks all
    private long mDirtyFlags = -1L;

    public DevicesBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private DevicesBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The base constructor's parameter order differs from the slot order: header from slot 1,
        // list from 3, empty state from 2 and overlay from 4.
        super(bindingComponent, root, 1
            , (HeaderBinding) bindings[1]
            , (RecyclerView) bindings[3]
            , (LinearLayout) bindings[2]
            , (TransparentLoadingView) bindings[4]
            );
        // Registered as the one local field (index 0) so header changes reach onFieldChange.
        setContainedBinding(this.header2);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (this.header2.hasPendingBindings()) {
            return true;
        }
        return false;
    }
    @Override
    public void invalidateAll() {
        synchronized (this) {
                // Bit 4 is included in both masks used in executeBindings.
                mDirtyFlags = 4L;
        }
        this.header2.invalidateAll();
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // The header is treated as local field 0, matching the count of 1 passed to the
                // base constructor.
                return onTopBarChanged((HeaderBinding) object, fieldId);
        }
        return false;
    }
    private boolean onTopBarChanged(HeaderBinding TopBar, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.header2.setLifecycleOwner(lifecycleOwner);
    }
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only variable ID 15 is accepted here; any other ID returns false and changes nothing.
        if (15 == variableId) {
            setClickListener((android.view.View.OnClickListener) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setClickListener(@Nullable android.view.View.OnClickListener ClickListener) {
        this.clickListener = ClickListener;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(15);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.view.View.OnClickListener clickListener = this.clickListener;
        // Header constants are written only on a full refresh; a listener change alone does not
        // reload the icon or title.
        if ((dirtyFlags & 0x4L) != 0) {
            this.header2.setIcon(androidx.appcompat.content.res.AppCompatResources.getDrawable(getRoot().getContext(),com.gardabex.selfservice.R.drawable.ic_back));
            this.header2.setShowNavigation(true);
            this.header2.setTitle(getRoot().getResources().getString(R.string.device_list_title));
        }
        // 0x6 is the listener bit (2) or the full bit (4).
        if ((dirtyFlags & 0x6L) != 0) {
            this.header2.setNavigationListener((android.view.View.OnClickListener)clickListener);
        }
        // Flushes the header setters called above within this pass.
        ViewDataBinding.executeBindingsOn(this.header2);
    }
}

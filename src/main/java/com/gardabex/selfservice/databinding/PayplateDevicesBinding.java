/*
 * Binds the pay plate device list screen. The included header is configured on a full refresh with
 * a back icon, a visible navigation button and the pay plate title. The click listener is
 * forwarded to the header's navigation whenever it changes. The dirty bits match the device list
 * binding: 1 for a header change, 2 for the listener and 4 for a full refresh.
 */
package com.gardabex.selfservice.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import com.gardabex.selfservice.R;
import com.gardabex.selfservice.util.views.TransparentLoadingView;

public class PayplateDevicesBinding extends ProfileLayoutBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Here the header sits inside the content LinearLayout (index 1) rather than the root.
        // Slots: 0 the root FrameLayout, 1 the content layout, 2 the header, 3 the empty state, 4
        // the list and 5 the overlay.
        sIncludes = new ViewDataBinding.IncludedLayouts(6);
        sIncludes.setIncludes(1, new String[]{"top_bar_layout"}, new int[]{2}, new int[]{com.gardabex.selfservice.R.layout.top_bar_layout});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.empty_state_container, 3);
        sViewsWithIds.put(R.id.payplate_devices_list, 4);
        sViewsWithIds.put(R.id.loading_overlay, 5);
    }
    // views
    @NonNull
    private final FrameLayout rootLayout;
    @NonNull
    private final LinearLayout contentLayout;

    // each bit marks a binding that still has to be executed; -1 marks all
    private long mDirtyFlags = -1L;

    public PayplateDevicesBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private PayplateDevicesBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The base constructor takes the empty state first, then overlay, header and list, which
        // is why the slot indexes are out of order.
        super(bindingComponent, root, 1
            , (LinearLayout) bindings[3]
            , (TransparentLoadingView) bindings[5]
            , (HeaderBinding) bindings[2]
            , (RecyclerView) bindings[4]
            );
        this.rootLayout = (FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.contentLayout = (LinearLayout) bindings[1];
        this.contentLayout.setTag(null);
        // Makes the header local field 0 so its changes arrive in onFieldChange.
        setContainedBinding(this.header);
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
        // Pending header bindings count here because executeBindings is what flushes them.
        if (this.header.hasPendingBindings()) {
            return true;
        }
        return false;
    }
    @Override
    public void invalidateAll() {
        synchronized (this) {
                // Bit 4 is included in both executeBindings masks, so every header value is
                // rewritten.
                mDirtyFlags = 4L;
        }
        this.header.invalidateAll();
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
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
        this.header.setLifecycleOwner(lifecycleOwner);
    }
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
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
        // Icon, navigation visibility and title are constants, written only on a full refresh.
        if ((dirtyFlags & 0x4L) != 0) {
            this.header.setIcon(androidx.appcompat.content.res.AppCompatResources.getDrawable(getRoot().getContext(),com.gardabex.selfservice.R.drawable.ic_back));
            this.header.setShowNavigation(true);
            this.header.setTitle(getRoot().getResources().getString(R.string.profile_tile_payplate));
        }
        // 0x6 is the listener bit or bit 4; a null listener is passed on to the header as is.
        if ((dirtyFlags & 0x6L) != 0) {
            this.header.setNavigationListener((android.view.View.OnClickListener)clickListener);
        }
        // Applies the header changes queued above in this same pass.
        ViewDataBinding.executeBindingsOn(this.header);
    }
}

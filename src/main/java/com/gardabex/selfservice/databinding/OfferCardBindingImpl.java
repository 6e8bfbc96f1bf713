/*
 * Binds one list card to an IdentificationListItem. setDeviceModel stores the item and requests a
 * rebind, and executeBindings copies the item's texts, colours, icons and pending state onto six
 * views and the card. The card is focusable and clickable only while the item is not pending.
 * Clicks pass through handleClick to performClick on the current item. Nothing is observed, so
 * there is only one bit for a new item and one for a full rebind.
 */
package com.gardabex.selfservice.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.gardabex.selfservice.R;

public class OfferCardBindingImpl extends DeviceItemBinding implements com.gardabex.selfservice.generated.callback.ClickCallback.ClickHandler {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;

    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // There are no included layouts; the divider has only an id and takes slot 7 of the
        // eight-element array.
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.divider, 7);
    }

    // views
    @NonNull
    private final CardView cardView;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener clickListener;

    public OfferCardBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private OfferCardBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 means no observable fields are registered, which is why onFieldChange returns
        // false.
        super(bindingComponent, root, 0
                , (android.widget.TextView) bindings[5]
                , (android.widget.TextView) bindings[6]
                , (android.widget.TextView) bindings[3]
                , (android.widget.ImageView) bindings[1]
                , (android.widget.TextView) bindings[4]
                , (android.widget.ImageView) bindings[2]
                , (android.view.View) bindings[7]
        );
        // Each bound view's tag is cleared once the view has been picked up from its slot.
        this.nameText.setTag(null);
        this.statusText.setTag(null);
        this.detailText.setTag(null);
        this.leftIcon.setTag(null);
        this.valueText.setTag(null);
        this.rightIcon.setTag(null);
        this.cardView = (androidx.cardview.widget.CardView) bindings[0];
        this.cardView.setTag(null);
        setRootTag(root);
        // listeners
        this.clickListener = new com.gardabex.selfservice.generated.callback.ClickCallback(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x2 is the full-rebind bit. executeBindings tests only the combined mask 0x3, so a
            // new item (0x1) and a full rebind both refresh every view.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only variable id 257 is handled. A value of another type makes the cast throw
        // ClassCastException.
        if (257 == variableId) {
            setDeviceModel((com.gardabex.selfservice.util.viewmodels.IdentificationListItem) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * The item is not registered for observation. Changes inside it show only when setDeviceModel is
     * called again.
     */
    @Override
    public void setDeviceModel(@Nullable com.gardabex.selfservice.util.viewmodels.IdentificationListItem ViewModel) {
        this.deviceModel = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(257);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // The flags are copied and cleared under the lock, so a change made during this pass
            // schedules another rebind.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelDetail = null;
        java.lang.String viewModelPlateText = null;
        com.gardabex.selfservice.util.viewmodels.IdentificationListItem viewModel = deviceModel;
        int viewModelStateTextColor = 0;
        int viewModelWatermarkRes = 0;
        int viewModelIconRes = 0;
        int androidxDatabindingViewDataBindingSafeUnboxViewModelIconRes = 0;
        boolean isEnabled = false;
        java.lang.CharSequence viewModelStateText = null;
        boolean viewModelPending = false;
        java.lang.String viewModelTitle = null;
        int viewModelTitleTextColor = 0;

        if ((dirtyFlags & 0x3L) != 0) {
            // With a null item every text is null, every colour and resource id is 0 and pending
            // is false, so the card stays enabled.
            if (viewModel != null) {
                viewModelTitle = viewModel.getTitle();
                viewModelStateText = viewModel.getStatusText();
                viewModelPlateText = viewModel.getPlateText();
                viewModelDetail = viewModel.getDetailText();
                viewModelStateTextColor = viewModel.getStateTextColor();
                viewModelWatermarkRes = viewModel.getWatermarkRes();
                viewModelIconRes = viewModel.getIconRes();
                viewModelPending = viewModel.getPending();
                viewModelTitleTextColor = viewModel.getTitleTextColor();
            }
            androidxDatabindingViewDataBindingSafeUnboxViewModelIconRes = androidx.databinding.ViewDataBinding.safeUnbox(viewModelIconRes);
            // a pending item can't be clicked or focused
            isEnabled = !viewModelPending;
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // The views are not filled by their names. nameText shows getDetailText, statusText
            // shows getPlateText, detailText shows getTitle and valueText shows getStatusText.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nameText, viewModelDetail);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.statusText, viewModelPlateText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.detailText, viewModelTitle);
            com.gardabex.selfservice.util.binding.BindingUtilsKt.setTextColorRes(this.detailText, viewModelTitleTextColor);
            com.gardabex.selfservice.util.binding.BindingUtilsKt.setImageResourceInset(this.leftIcon, androidxDatabindingViewDataBindingSafeUnboxViewModelIconRes, null, null);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.valueText, viewModelStateText);
            // While pending, the status text is bold and the card is neither focusable nor
            // clickable. Example: pending true gives isEnabled false, so setOnClick attaches the
            // listener but leaves the card unclickable.
            com.gardabex.selfservice.util.binding.BindingUtilsKt.setBoldIf(this.valueText, viewModelPending);
            com.gardabex.selfservice.util.binding.BindingUtilsKt.setTextColorRes(this.valueText, viewModelStateTextColor);
            com.gardabex.selfservice.util.binding.BindingUtilsKt.setImageResourceInset(this.rightIcon, viewModelWatermarkRes, null, null);
            this.cardView.setFocusable(isEnabled);
            androidx.databinding.adapters.ViewBindingAdapter.setOnClick(this.cardView, clickListener, isEnabled);
        }
    }

    @Override
    public final void handleClick(int sourceId, android.view.View callbackArg_0) {
        boolean viewModelJavaLangObjectNull = false;
        com.gardabex.selfservice.util.viewmodels.IdentificationListItem viewModel = deviceModel;

        // A click that arrives with no item set is dropped.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {
            viewModel.performClick();
        }
    }

    // dirty flags, all set until the first rebind
    private  long mDirtyFlags = 0xffffffffffffffffL;
}

/*
 * Binds a home-screen order card to a HomeOrderItemViewModel. The model's isBizz flag chooses
 * between two icon and title pairs, and getImageHeight sizes the card. No observable is
 * registered, so the views refresh only through setViewModel (bit 0x1) or invalidateAll (bit 0x2).
 * A tap on the card goes through ClickCallback to handleClick, which calls notifyClick on
 * whichever view model is current at the time of the tap.
 */
package com.gardabex.selfservice.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.gardabex.selfservice.R;
import com.gardabex.selfservice.generated.callback.ClickCallback;
import com.gardabex.selfservice.home.HomeOrderItemViewModel;
import com.gardabex.selfservice.util.binding.BindingUtilsKt;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

public class OrderButtonBinding extends HomeItemOrderBinding implements ClickCallback.ClickHandler {


    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    @NonNull
    private final FrameLayout rootLayout;
    @Nullable
    private final View.OnClickListener clickListener;
    private long mDirtyFlags = -1L;

    static {
        // The button has only an id and no bindings, so mapBindings puts it in slot 3 of a 4-slot
        // array.
        sViewsWithIds.put(R.id.order_button, 3);
    }

    public OrderButtonBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private OrderButtonBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 matches the empty switch in onFieldChange: this binding never
        // observes the view model.
        super(bindingComponent, root, 0
                , (MaterialButton) bindings[3]
                , (MaterialCardView) bindings[1]
                , (TextView) bindings[2]
        );
        this.rootLayout = (FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.cardView.setTag(null);
        this.titleText.setTag(null);
        this.setRootTag(root);
        // listeners
        this.clickListener = new ClickCallback(this, 1);
        invalidateAll();

    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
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
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x2 also sets the card's click listener, which happens only on a full
            // invalidate.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (257 == variableId) {
            setViewModel((HomeOrderItemViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(@Nullable HomeOrderItemViewModel ViewModel) {
        // Unlike bindings that call updateRegistration, this one only stores the reference, so
        // later changes inside the model are not picked up automatically.
        this.viewModel = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(257);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long flag = 0;
        boolean viewModelIsBizz = false;
        java.lang.String cardTitleText = null;
        android.graphics.drawable.Drawable cardIconAndroidGraphicsDrawableDrawable = null;
        int imageHeight = 0;
        synchronized (this) {
            flag = mDirtyFlags;
            mDirtyFlags = 0;
        }
        HomeOrderItemViewModel viewModel = this.viewModel;

        // With a null view model, the height stays 0 and isBizz stays false, so the plate icon and
        // payplate title are used.
        if ((flag & 0x3L) != 0) {
            if ((viewModel) != (null)) {
                imageHeight = (viewModel).getImageHeight();
                viewModelIsBizz = (viewModel).isBizz();
            }
            if ((flag & 0x3L) != 0) {
                flag |= (viewModelIsBizz) ? 0x8L : 0x4L;
                flag |= (viewModelIsBizz) ? 0x20L : 0x10L;
            }

            cardIconAndroidGraphicsDrawableDrawable = AppCompatResources.getDrawable(this.titleText.getContext(), (viewModelIsBizz) ? R.drawable.ic_bizz_boxed : R.drawable.ic_plate_boxed);
            cardTitleText = (viewModelIsBizz) ? this.titleText.getResources().getString(R.string.order_bizz_card_title) : this.titleText.getResources().getString(R.string.order_payplate_card_title);
        }
        if ((flag & 0x2L) != 0) {
            this.cardView.setOnClickListener(this.clickListener);
        }
        if ((flag & 0x3L) != 0) {
            // Applies the model's image height to the card, with the helper's other two arguments
            // left null.
            BindingUtilsKt.setLayoutSize(this.cardView, imageHeight, null, null);
            androidx.databinding.adapters.TextViewBindingAdapter.setDrawableStart(this.titleText, cardIconAndroidGraphicsDrawableDrawable);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, cardTitleText);
        }
    }

    @Override
    public final void handleClick(int sourceId, android.view.View callbackArg_0) {
        boolean viewModelJavaLangObjectNull = false;
        HomeOrderItemViewModel viewModel = this.viewModel;


        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {


            viewModel.notifyClick();
        }
    }
}

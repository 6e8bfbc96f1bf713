/*
 * Binds a PayPlateOrderPresenter to an order form with header texts, four included
 * profile_menu_tile rows, a save checkbox, a continue button and a loading overlay. The presenter
 * is observed at local field 4, and each property id it reports sets its own bit in mDirtyFlags.
 * executeBindings calls only the getters whose bit masks are pending and pushes the results to the
 * views, then flushes the four tile bindings. The checkbox is two-way: the presenter's value sets
 * its checked state, and user toggles are written back through setTermsAccepted. Continue clicks
 * go through a ClickCallback to handleClick, which calls the presenter's onConfirmClick.
 */
package com.gardabex.selfservice.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class PayPlateProfileBinding extends PaymentOptionsBinding implements com.gardabex.selfservice.generated.callback.ClickCallback.ClickHandler {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The view in slot 4 includes four profile_menu_tile layouts, and their bindings fill
        // slots 13–16 of the 17-slot array. sViewsWithIds stays null because every other view is
        // reached through binding tags.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(17);
        sIncludes.setIncludes(4, 
            new String[] {"profile_menu_tile", "profile_menu_tile", "profile_menu_tile", "profile_menu_tile"},
            new int[] {13, 14, 15, 16},
            new int[] {com.gardabex.selfservice.R.layout.profile_menu_tile, com.gardabex.selfservice.R.layout.profile_menu_tile,
                com.gardabex.selfservice.R.layout.profile_menu_tile, com.gardabex.selfservice.R.layout.profile_menu_tile});
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    @NonNull
    private final com.gardabex.selfservice.util.views.TransparentLoadingView loadingView;
    @NonNull
    private final android.widget.Button continueButton;
    @NonNull
    private final android.widget.TextView countText;
    @NonNull
    private final android.widget.LinearLayout containerLayout;
    @NonNull
    private final android.widget.TextView licensePlateHeaderText;
    @NonNull
    private final android.widget.TextView emptyStateText;
    @NonNull
    private final android.widget.TextView paymentCardHeaderText;
    @NonNull
    private final android.widget.CheckBox saveCheckBox;
    /**
     * A ClickCallback with source id 1 that forwards clicks to handleClick. It is created once in
     * the constructor and attached to the continue button on each full rebind.
     */
    @NonNull
    private final android.view.View.OnClickListener clickListener2;
    // Inverse Binding Event Handlers
    @NonNull
    private androidx.databinding.InverseBindingListener checkBoxListener = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            boolean isSaveCardDetails = saveCheckBox.isChecked();
            // Reads mViewModel once into a local, so a concurrent setViewModel(null) cannot null
            // it between the check and the call.
            com.gardabex.selfservice.devices.payplate.PayPlateOrderPresenter viewModel = mViewModel;
            if (viewModel != null) {
                viewModel.setTermsAccepted(isSaveCardDetails);
            }
        }
    };
    // one bit per observed field or variable, 0x80000 requests a full rebind
    private long mDirtyFlags = -1L;

    public PayPlateProfileBinding(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills 17 slots: slot 0 is the root, slots 1–12 are tagged views and slots
        // 13–16 are the included tile bindings.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    private PayPlateProfileBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Five observable local fields: ids 0–3 route to the tile handlers and id 4 routes to the
        // presenter, as dispatched in onFieldChange.
        super(bindingComponent, root, 5
            , (android.widget.ImageView) bindings[3]
            , (com.gardabex.selfservice.databinding.ProfileMenuTileBinding) bindings[15]
            , (com.gardabex.selfservice.databinding.ProfileMenuTileBinding) bindings[14]
            , (com.gardabex.selfservice.databinding.ProfileMenuTileBinding) bindings[13]
            , (com.gardabex.selfservice.databinding.ProfileMenuTileBinding) bindings[16]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[10]
            , (android.widget.FrameLayout) bindings[1]
            );
        this.imageView.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.loadingView = (com.gardabex.selfservice.util.views.TransparentLoadingView) bindings[11];
        this.loadingView.setTag(null);
        this.continueButton = (android.widget.Button) bindings[12];
        this.continueButton.setTag(null);
        this.countText = (android.widget.TextView) bindings[2];
        this.countText.setTag(null);
        this.containerLayout = (android.widget.LinearLayout) bindings[4];
        this.containerLayout.setTag(null);
        this.licensePlateHeaderText = (android.widget.TextView) bindings[5];
        this.licensePlateHeaderText.setTag(null);
        this.emptyStateText = (android.widget.TextView) bindings[6];
        this.emptyStateText.setTag(null);
        this.paymentCardHeaderText = (android.widget.TextView) bindings[7];
        this.paymentCardHeaderText.setTag(null);
        this.saveCheckBox = (android.widget.CheckBox) bindings[8];
        this.saveCheckBox.setTag(null);
        // Registers each tile as a contained binding, so a rebind requested by a tile is routed
        // through this binding.
        setContainedBinding(this.firstTile);
        setContainedBinding(this.secondTile);
        setContainedBinding(this.thirdTile);
        setContainedBinding(this.fourthTile);
        this.titleText.setTag(null);
        this.subtitleText.setTag(null);
        this.headerLayout.setTag(null);
        setRootTag(root);
        // listeners
        clickListener2 = new com.gardabex.selfservice.generated.callback.ClickCallback(this, 1);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        // Checks this binding's own flags first, then each tile. Any single pending tile makes the
        // whole binding report pending.
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (thirdTile.hasPendingBindings()) {
            return true;
        }
        if (secondTile.hasPendingBindings()) {
            return true;
        }
        if (firstTile.hasPendingBindings()) {
            return true;
        }
        if (fourthTile.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only the full-rebind bit. The tiles are invalidated as well so their own
                // views refresh, and then one rebind is requested for everything.
                mDirtyFlags = 0x80000L;
        }
        thirdTile.invalidateAll();
        secondTile.invalidateAll();
        firstTile.invalidateAll();
        fourthTile.invalidateAll();
        requestRebind();
    }

    /**
     * The four tile handlers set bits 0x1–0x8 on a tile's field-0 change. No branch in
     * executeBindings tests those bits. They only mark this binding as pending, and the tiles
     * themselves are refreshed by executeBindingsOn at the end of every pass.
     */
    private boolean onChangeRowLayout1(com.gardabex.selfservice.databinding.ProfileMenuTileBinding RowLayout1, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeRowLayout2(com.gardabex.selfservice.databinding.ProfileMenuTileBinding RowLayout2, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeRowLayout0(com.gardabex.selfservice.databinding.ProfileMenuTileBinding RowLayout0, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeRowLayout3(com.gardabex.selfservice.databinding.ProfileMenuTileBinding RowLayout3, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * Each accepted field id maps to one bit. For example, id 134 sets 0x10000, which together
     * with 0x80000 and 0x10 forms the mask 0x90010 that reloads isLoading and the loading view.
     * Ids not listed return false and cause no rebind.
     */
    private boolean onChangeViewModel(com.gardabex.selfservice.devices.payplate.PayPlateOrderPresenter ViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == 238) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        else if (fieldId == 149) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        else if (fieldId == 155) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        else if (fieldId == com.gardabex.selfservice.BR.businessCustomer) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        else if (fieldId == 190) {
            synchronized(this) {
                    mDirtyFlags |= 0x800L;
            }
            return true;
        }
        else if (fieldId == 185) {
            synchronized(this) {
                    mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        else if (fieldId == 82) {
            synchronized(this) {
                    mDirtyFlags |= 0x2000L;
            }
            return true;
        }
        else if (fieldId == 233) {
            synchronized(this) {
                    mDirtyFlags |= 0x4000L;
            }
            return true;
        }
        else if (fieldId == 234) {
            synchronized(this) {
                    mDirtyFlags |= 0x8000L;
            }
            return true;
        }
        else if (fieldId == 134) {
            synchronized(this) {
                    mDirtyFlags |= 0x10000L;
            }
            return true;
        }
        else if (fieldId == 102) {
            synchronized(this) {
                    mDirtyFlags |= 0x20000L;
            }
            return true;
        }
        else if (fieldId == 45) {
            synchronized(this) {
                    mDirtyFlags |= 0x40000L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeRowLayout0((com.gardabex.selfservice.databinding.ProfileMenuTileBinding) object, fieldId);
            case 1 :
                return onChangeRowLayout1((com.gardabex.selfservice.databinding.ProfileMenuTileBinding) object, fieldId);
            case 2 :
                return onChangeRowLayout2((com.gardabex.selfservice.databinding.ProfileMenuTileBinding) object, fieldId);
            case 3 :
                return onChangeRowLayout3((com.gardabex.selfservice.databinding.ProfileMenuTileBinding) object, fieldId);
            case 4 :
                return onChangeViewModel((com.gardabex.selfservice.devices.payplate.PayPlateOrderPresenter) object, fieldId);
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // Passes the same lifecycle owner to each tile, so the tiles observe under the same
        // lifecycle as this binding.
        super.setLifecycleOwner(lifecycleOwner);
        thirdTile.setLifecycleOwner(lifecycleOwner);
        secondTile.setLifecycleOwner(lifecycleOwner);
        firstTile.setLifecycleOwner(lifecycleOwner);
        fourthTile.setLifecycleOwner(lifecycleOwner);
    }
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Accepts ids 157, 256 and 257 and returns false for any other. A value of the wrong type
        // throws ClassCastException at the cast.
        if (157 == variableId) {
            setClickHandler((android.view.View.OnClickListener) variable);
        }
        else if (256 == variableId) {
            handleView((android.view.View) variable);
        }
        else if (257 == variableId) {
            setViewModel((com.gardabex.selfservice.devices.payplate.PayPlateOrderPresenter) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setClickHandler(@Nullable android.view.View.OnClickListener ClickHandler) {
        // The click handler is stored without observer registration, so only this setter refreshes
        // it, through bit 0x20. The mask 0x80020 then reattaches it to imageView.
        this.mClickHandler = ClickHandler;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(157);
        super.requestRebind();
    }
    public void handleView(@Nullable android.view.View view) {
    }
    public void setViewModel(@Nullable com.gardabex.selfservice.devices.payplate.PayPlateOrderPresenter ViewModel) {
        // Moves the observer from the old presenter to the new one, so later changes from a
        // replaced presenter no longer set bits here.
        updateRegistration(4, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x10 appears in every presenter mask, so replacing the presenter reloads every
            // presenter-driven value.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(257);
        super.requestRebind();
    }
    @Override
    @SuppressWarnings("unchecked")
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Local copies keep one consistent presenter and handler for the whole pass, even if a
        // setter runs meanwhile.
        android.view.View.OnClickListener mClickHandler = this.mClickHandler;
        com.gardabex.selfservice.devices.payplate.PayPlateOrderPresenter viewModel = mViewModel;
        boolean viewModelIsContinueLoading = false;
        java.lang.String viewModelPaymentCardDetails = null;
        java.lang.String viewModelDeliveryPrice = null;
        int viewModelContinueTitle = 0;
        java.lang.String viewModelCellPhoneFull = null;
        boolean viewModelCanConfirm = false;
        boolean viewModelIsSaveCardChecked = false;
        int viewModelTitle = 0;
        java.lang.String viewModelCarRegistration = null;
        java.lang.String viewModelOrderNumber = null;
        java.lang.String viewModelTitleHtml = null;
        android.view.View.OnClickListener viewModelRowClickListener = null;
        boolean viewModelIsBusinessCustomer = false;

        // 0xfff90 is the union of all presenter masks. When only tile bits or 0x20 are pending, no
        // getter is called.
        if ((dirtyFlags & 0xfff90L) != 0) {
            // Every getter block below follows the same pattern: its mask is 0x80000 (full rebind)
            // | 0x10 (presenter replaced or field 0) | the bit for one field id. With a null
            // presenter, each value keeps its false, 0 or null default.
            if ((dirtyFlags & 0x90010L) != 0) {
                if (viewModel != null) {
                    viewModelIsContinueLoading = viewModel.isLoading();
                }
            }
            if ((dirtyFlags & 0x81010L) != 0) {
                if (viewModel != null) {
                    // This label becomes the fourth tile's title further down.
                    viewModelPaymentCardDetails = viewModel.getCreditCardLabel();
                }
            }
            if ((dirtyFlags & 0x88010L) != 0) {
                if (viewModel != null) {
                    // This text is rendered as HTML into subtitleText.
                    viewModelDeliveryPrice = viewModel.getInfoText();
                }
            }
            if ((dirtyFlags & 0xc0010L) != 0) {
                if (viewModel != null) {
                    viewModelContinueTitle = viewModel.getButtonTitleRes();
                }
            }
            if ((dirtyFlags & 0x80810L) != 0) {
                if (viewModel != null) {
                    viewModelCellPhoneFull = viewModel.getCellPhoneFull();
                }
            }
            if ((dirtyFlags & 0xa0010L) != 0) {
                if (viewModel != null) {
                    viewModelCanConfirm = viewModel.canConfirm();
                }
            }
            if ((dirtyFlags & 0x82010L) != 0) {
                if (viewModel != null) {
                    viewModelIsSaveCardChecked = viewModel.isTermsAccepted();
                }
            }
            if ((dirtyFlags & 0x80090L) != 0) {
                if (viewModel != null) {
                    viewModelTitle = viewModel.getTitleRes();
                }
            }
            if ((dirtyFlags & 0x80210L) != 0) {
                if (viewModel != null) {
                    viewModelCarRegistration = viewModel.getCarRegistration();
                }
            }
            if ((dirtyFlags & 0x80110L) != 0) {
                if (viewModel != null) {
                    viewModelOrderNumber = viewModel.getOrderReference();
                }
            }
            if ((dirtyFlags & 0x84010L) != 0) {
                if (viewModel != null) {
                    // This text is rendered as HTML into titleText.
                    viewModelTitleHtml = viewModel.getTermsText();
                }
            }
            // The row listener has no field bit of its own, so it is refreshed only when the
            // presenter is replaced, reports field 0, or a full rebind runs.
            if ((dirtyFlags & 0x80010L) != 0) {
                if (viewModel != null) {
                    viewModelRowClickListener = viewModel.getOnClickListener();
                }
            }
            if ((dirtyFlags & 0x80410L) != 0) {
                if (viewModel != null) {
                    viewModelIsBusinessCustomer = viewModel.isBusinessCustomer();
                }
            }
        }
        if ((dirtyFlags & 0x80020L) != 0) {

                this.imageView.setOnClickListener(mClickHandler);
        }
        if ((dirtyFlags & 0x90010L) != 0) {

                // The overlay is shown while the presenter reports loading and is gone otherwise.
                com.gardabex.selfservice.util.binding.BindingUtilsKt.setVisibleOrGone(this.loadingView, viewModelIsContinueLoading);
        }
        if ((dirtyFlags & 0xa0010L) != 0) {

                this.continueButton.setEnabled(viewModelCanConfirm);
        }
        // Everything in this block is fixed by the layout, so it runs only on a full rebind: the
        // continue callback, insets, header texts, checkbox listeners and the tile placeholders
        // and icons.
        if ((dirtyFlags & 0x80000L) != 0) {

                this.continueButton.setOnClickListener(clickListener2);
                com.gardabex.selfservice.util.binding.BindingUtilsKt.applyInsetsFromBooleans(this.continueButton, false, false, false, false, false, false, false, false, false, false, false, false, true, false, false, false, false);
                com.gardabex.selfservice.util.binding.BindingUtilsKt.setTextWithAsterisk(this.licensePlateHeaderText, this.licensePlateHeaderText.getResources().getString(com.gardabex.selfservice.R.string.order_new_paybyplate_edit_license_plate_row_header), false);
                com.gardabex.selfservice.util.binding.BindingUtilsKt.setTextWithAsterisk(this.paymentCardHeaderText, this.paymentCardHeaderText.getResources().getString(com.gardabex.selfservice.R.string.order_new_paybyplate_payment_card_row_header), false);
            // Installs the inverse listener with no separate OnCheckedChangeListener, so user
            // toggles reach the presenter through checkBoxListener.
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.saveCheckBox
            , (android.widget.CompoundButton.OnCheckedChangeListener) null
            , checkBoxListener);
                // Each tile gets a fixed placeholder description and the same caret icon. Their
                // titles and click listener come from the presenter below.
                this.firstTile.setDescription(getRoot().getResources().getString(com.gardabex.selfservice.R.string.order_new_profile_empty_row_placeholder));
                this.firstTile.setIcon(androidx.appcompat.content.res.AppCompatResources.getDrawable(getRoot().getContext(), com.gardabex.selfservice.R.drawable.ic_right_caret_green));
                this.secondTile.setDescription(getRoot().getResources().getString(com.gardabex.selfservice.R.string.order_new_paybyplate_edit_license_plate_row_placeholder));
                this.secondTile.setIcon(androidx.appcompat.content.res.AppCompatResources.getDrawable(getRoot().getContext(), com.gardabex.selfservice.R.drawable.ic_right_caret_green));
                this.thirdTile.setDescription(getRoot().getResources().getString(com.gardabex.selfservice.R.string.order_new_paybyplate_edit_name_row_placeholder));
                this.thirdTile.setIcon(androidx.appcompat.content.res.AppCompatResources.getDrawable(getRoot().getContext(), com.gardabex.selfservice.R.drawable.ic_right_caret_green));
                this.fourthTile.setDescription(getRoot().getResources().getString(com.gardabex.selfservice.R.string.order_new_paybyplate_payment_card_row_placeholder));
                this.fourthTile.setIcon(androidx.appcompat.content.res.AppCompatResources.getDrawable(getRoot().getContext(), com.gardabex.selfservice.R.drawable.ic_right_caret_green));
                com.gardabex.selfservice.util.binding.BindingUtilsKt.applyInsetsFromBooleans(this.headerLayout, false, false, true, false, false, false, false, false, false, false, false, false, false, false, false, false, false);
        }
        if ((dirtyFlags & 0xc0010L) != 0) {

                // The presenter returns a string resource id, so this uses the setText(int)
                // overload.
                this.continueButton.setText(viewModelContinueTitle);
        }
        if ((dirtyFlags & 0x80090L) != 0) {

                this.countText.setText(viewModelTitle);
        }
        if ((dirtyFlags & 0x80410L) != 0) {

                // One boolean both shows emptyStateText and marks the first tile as selected.
                com.gardabex.selfservice.util.binding.BindingUtilsKt.setVisibleOrGone(this.emptyStateText, viewModelIsBusinessCustomer);
                this.firstTile.setSelected(viewModelIsBusinessCustomer);
        }
        if ((dirtyFlags & 0x82010L) != 0) {

                // The library adapter writes the state only when it differs from the current one,
                // so echoing back a value the user just set does not toggle the box again.
                androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.saveCheckBox, viewModelIsSaveCardChecked);
        }
        if ((dirtyFlags & 0x80010L) != 0) {

                // All four rows share one listener, so that listener must tell the rows apart
                // itself.
                this.firstTile.setClickListener(viewModelRowClickListener);
                this.secondTile.setClickListener(viewModelRowClickListener);
                this.thirdTile.setClickListener(viewModelRowClickListener);
                this.fourthTile.setClickListener(viewModelRowClickListener);
        }
        if ((dirtyFlags & 0x80810L) != 0) {

                this.firstTile.setTitle(viewModelCellPhoneFull);
        }
        if ((dirtyFlags & 0x80210L) != 0) {

                this.secondTile.setTitle(viewModelCarRegistration);
        }
        if ((dirtyFlags & 0x80110L) != 0) {

                this.thirdTile.setTitle(viewModelOrderNumber);
        }
        if ((dirtyFlags & 0x81010L) != 0) {

                this.fourthTile.setTitle(viewModelPaymentCardDetails);
        }
        if ((dirtyFlags & 0x84010L) != 0) {

                com.gardabex.selfservice.util.binding.BindingUtilsKt.setHtmlText(this.titleText, viewModelTitleHtml);
        }
        if ((dirtyFlags & 0x88010L) != 0) {

                com.gardabex.selfservice.util.binding.BindingUtilsKt.setHtmlText(this.subtitleText, viewModelDeliveryPrice);
        }
        // Runs after this binding's own setters and on every pass, so the tile titles,
        // descriptions and listeners set above are flushed in the same frame.
        executeBindingsOn(thirdTile);
        executeBindingsOn(secondTile);
        executeBindingsOn(firstTile);
        executeBindingsOn(fourthTile);
    }
    // callback impls
    @Override
    public final void handleClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // viewModel
        com.gardabex.selfservice.devices.payplate.PayPlateOrderPresenter viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;



        // sourceId is not checked because 1 is the only callback id created. The presenter is read
        // once into a local, so a null check and the call always see the same object.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {



            viewModel.onConfirmClick();
        }
    }
}

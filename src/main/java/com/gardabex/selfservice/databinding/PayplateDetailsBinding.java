/*
 * Keeps a pay-plate detail screen in step with one PayPlatePresenter through a single dirty-flag
 * word guarded by synchronized(this). setViewModel registers the presenter as local field 7 and
 * sets 0x80. Presenter notifications return through onFieldChange and onChangeViewModel, which add
 * 0x80, 0x100 or 0x200. executeBindings takes and clears the flags, reads presenter values under
 * masks 0x680 and 0x580, and writes them to views and tiles before running each tile's own pass.
 * invalidateAll, hasPendingBindings and setLifecycleOwner each also reach all seven tile bindings.
 */
package com.gardabex.selfservice.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.gardabex.selfservice.R;
import com.gardabex.selfservice.devices.payplate.PayPlatePresenter;
import com.gardabex.selfservice.util.AgreementOperatorGroup;
import com.gardabex.selfservice.util.binding.BindingUtilsKt;
import com.gardabex.selfservice.util.binding.ViewBindingsKt;

/**
 * Binds a PayPlatePresenter to the pay-plate detail screen: the status icon, title (R.id.payplate_title)
 * and status text, the close icon (R.id.payplate_detail_close_icon), the loading overlay, the
 * agreement rows in mContainer, and seven tiles: mRow1 vehicle (R.id.payplate_vehicle_tile),
 * mRow2 phone (R.id.payplate_add_phone_number, its number is set by the activity), mRow3 payment
 * card (R.id.payplate_payment_tile), mRow4 payment method (R.id.payplate_payment_method_tile),
 * mRow5 lock or unlock (R.id.payplate_block_unblock_tile), mRow6 delete
 * (R.id.payplate_delete_tile) and mRow7 the placeholder shown while agreements are pending. Every
 * clickable view gets the presenter's click listener, which tells them apart by these ids.
 * Dirty bits: 0x1 to 0x40 the tiles (local fields 0 to 6, no mask tests them), 0x80 a new
 * presenter, 0x100 the agreements (field id 13), 0x200 any other presenter property, 0x400 a full
 * rebind.
 */
public class PayplateDetailsBinding extends PayPlateDataBinding {

    /**
     * Sixteen slots in all. The seven tiles fill slots 9 to 15, each inflated from
     * profile_menu_tile.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // the seven tiles are included into the layout at index 1
        sIncludes = new ViewDataBinding.IncludedLayouts(16);
        // Index 1 is the LinearLayout in slot 1. The three arrays run in parallel (tag name,
        // target slot, layout), so each must keep seven entries in the same order.
        sIncludes.setIncludes(1, new String[] {"profile_menu_tile", "profile_menu_tile", "profile_menu_tile",
                "profile_menu_tile", "profile_menu_tile", "profile_menu_tile", "profile_menu_tile"},
                new int[] {9, 10, 11, 12, 13, 14, 15},
                new int[] {R.layout.profile_menu_tile, R.layout.profile_menu_tile, R.layout.profile_menu_tile,
                R.layout.profile_menu_tile, R.layout.profile_menu_tile, R.layout.profile_menu_tile,
                R.layout.profile_menu_tile});
        // No view is found by id alone; every slot comes from a binding tag or an include.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    /**
     * Slot 1, the LinearLayout that hosts the included tiles.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView1;
    /**
     * All bits are set until the constructor's invalidateAll replaces them with 0x400.
     */
    private long mDirtyFlags = -1L;

    /**
     * mapBindings fills a 16-element array from the inflated root. The private constructor casts
     * slots up to 15, so the count must stay one above that.
     */
    public PayplateDetailsBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Slots: 0 root, 1 content, 2 status icon, 3 title, 4 status text, 5 close icon,
        // 6 agreement container, 7 phone info, 8 loading overlay, 9 to 15 the tiles.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }

    /**
     * The argument order of the base constructor decides which slot becomes which field. For
     * example, slot 9 becomes mRow1 and slot 15 becomes mRow7.
     */
    private PayplateDetailsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 8 local fields: 0 to 6 the tiles, 7 the presenter. The views the base accepts but does
        // not keep are not part of this layout.
        super(bindingComponent, root, 8
                , (android.widget.LinearLayout) bindings[6]
                , (ProfileMenuTileBinding) bindings[9]
                , (com.gardabex.selfservice.util.views.TransparentLoadingView) bindings[8]
                , (ProfileMenuTileBinding) bindings[10]
                , null
                , null
                , (ProfileMenuTileBinding) bindings[11]
                , (ProfileMenuTileBinding) bindings[12]
                , (android.widget.ImageView) bindings[2]
                , (android.widget.TextView) bindings[3]
                , (android.widget.TextView) bindings[4]
                , null
                , null
                , null
                , (ProfileMenuTileBinding) bindings[13]
                , (ProfileMenuTileBinding) bindings[14]
                , (android.widget.TextView) bindings[7]
                , null
                , (ProfileMenuTileBinding) bindings[15]
                , null
                , (android.widget.ImageView) bindings[5]
                , null
        );
        // Clearing a tag removes the marker mapBindings used to locate that view.
        this.mContainer.setTag(null);
        // Makes this binding the tile's container, so a rebind request from the tile is routed up
        // to this binding.
        setContainedBinding(this.mRow1);
        this.mLoading.setTag(null);
        setContainedBinding(this.mRow2);
        setContainedBinding(this.mRow3);
        setContainedBinding(this.mRow4);
        this.mIcon1.setTag(null);
        this.mText1.setTag(null);
        this.mText2.setTag(null);
        setContainedBinding(this.mRow5);
        setContainedBinding(this.mRow6);
        this.mText3.setTag(null);
        setContainedBinding(this.mRow7);
        this.mIcon2.setTag(null);
        // Slot 0 is the root FrameLayout. setRootTag below then marks the root with this binding.
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        // Called last, once every tile field is assigned, because invalidateAll calls into all
        // seven tiles.
        invalidateAll();
    }

    /**
     * The flag word is replaced with 0x400 rather than ORed, because a full rebind covers every
     * other bit: the masks 0x680, 0x580 and 0x400 all contain it. Each tile is invalidated too, so
     * its own views are redone when executeBindingsOn runs it.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x400L;
        }
        mRow1.invalidateAll();
        mRow2.invalidateAll();
        mRow3.invalidateAll();
        mRow4.invalidateAll();
        mRow5.invalidateAll();
        mRow6.invalidateAll();
        mRow7.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // The flag word is read under the lock because setters and field callbacks change it under
        // the same lock.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Even with a clear flag word, work is pending if any tile has pending bindings. The check
        // stops at the first tile that does.
        return mRow1.hasPendingBindings() || mRow2.hasPendingBindings() || mRow3.hasPendingBindings()
                || mRow4.hasPendingBindings() || mRow5.hasPendingBindings() || mRow6.hasPendingBindings()
                || mRow7.hasPendingBindings();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 257 is the only variable this layout accepts. Any other id returns false and changes
        // nothing.
        if (257 == variableId) {
            setViewModel((PayPlatePresenter) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable PayPlatePresenter ViewModel) {
        // Moves the property listener from the previous presenter to this one, so its callbacks
        // arrive as local field 7. A null presenter only removes the old listener.
        updateRegistration(7, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x80 falls in both read masks, so the next pass rereads every presenter value,
            // including the agreement adapter.
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(257);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // Each tile receives the same owner as this binding.
        super.setLifecycleOwner(lifecycleOwner);
        mRow1.setLifecycleOwner(lifecycleOwner);
        mRow2.setLifecycleOwner(lifecycleOwner);
        mRow3.setLifecycleOwner(lifecycleOwner);
        mRow4.setLifecycleOwner(lifecycleOwner);
        mRow5.setLifecycleOwner(lifecycleOwner);
        mRow6.setLifecycleOwner(lifecycleOwner);
        mRow7.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 7 is the presenter. Ids 0 to 6 are the tiles, in the same order as mRow1 to
        // mRow7.
        if (localFieldId == 7) {
            return onChangeViewModel((PayPlatePresenter) object, fieldId);
        }
        // Field id 0 means the tile object reported a change as a whole.
        if (localFieldId >= 0 && localFieldId < 7 && fieldId == 0) {
            // a tile changed: its own pass runs through executeBindingsOn
            synchronized(this) {
                    // For example, local field 3 (mRow4) sets 1 << 3 = 0x8. Returning true
                    // requests a rebind, and in that pass executeBindingsOn runs the tile.
                    mDirtyFlags |= 1L << localFieldId;
            }
            return true;
        }
        return false;
    }

    /**
     * Field id 13 (agreementItemContainer) rebuilds the agreement rows. The other properties the
     * screen shows set 0x200; unknown ids return false.
     */
    private boolean onChangeViewModel(PayPlatePresenter ViewModel, int fieldId) {
        // A whole-object notification from the presenter counts as a new presenter, so every value
        // is reread.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        else if (fieldId == 13) {
            // 0x100 lies in 0x580 but not in 0x680. Only the agreement container is rebound; the
            // other views keep their values.
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        else if (fieldId == 180 || fieldId == 183 || fieldId == 182 || fieldId == 173 || fieldId == 181
                || fieldId == 175 || fieldId == 176 || fieldId == 177 || fieldId == 81 || fieldId == 171
                || fieldId == 164 || fieldId == 178 || fieldId == 189 || fieldId == 58 || fieldId == 11) {
            // 0x200 lies in 0x680 but not in 0x580. For example, id 180 rereads and rewrites every
            // presenter value except the agreement adapter.
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        // A false return requests no rebind for this id.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Flags are taken and cleared under the lock. A change during the pass sets fresh bits and
        // requests another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The presenter is read once, so the whole pass works from one instance even if
        // setViewModel runs meanwhile.
        PayPlatePresenter viewModel = mViewModel;
        int statusIcon = 0;
        java.lang.String title = null;
        int titleColor = 0;
        java.lang.String licensePlate = null;
        java.lang.String statusText = null;
        java.lang.String cardMasked = null;
        java.lang.String cardType = null;
        boolean manualPayment = false;
        boolean stateChangeDisabled = false;
        boolean blocked = false;
        boolean optionsDisabled = false;
        boolean pendingAgreements = false;
        int spinnerVisibility = 0;
        boolean phoneFieldAvailable = false;
        android.view.View.OnClickListener clickListener = null;
        AgreementOperatorGroup agreements = null;

        // 0x680 is 0x400, 0x200 and 0x80 together, so a full rebind, a new presenter or a plain
        // property change rereads these values.
        if ((dirtyFlags & 0x680L) != 0) {
            // With no presenter every value stays at its default: empty texts, no listener.
            if (viewModel != null) {
                statusIcon = viewModel.getPayPlateStatusIcon();
                title = viewModel.getPayPlateTitle();
                titleColor = viewModel.getPayPlateTextColor();
                licensePlate = viewModel.getPayPlateLicensePlate();
                statusText = viewModel.getPayPlateStatusText();
                cardMasked = viewModel.getPayPlatePaymentCardMasked();
                cardType = viewModel.getPayPlatePaymentCardType();
                manualPayment = viewModel.getPayPlatePaymentMethod();
                stateChangeDisabled = viewModel.isDisabledStateChange();
                blocked = viewModel.getPayPlateBlocked();
                optionsDisabled = viewModel.getOptionsDisabled();
                pendingAgreements = viewModel.getPendingAgreements();
                spinnerVisibility = viewModel.getPayPlateSpinnerVisibility();
                phoneFieldAvailable = viewModel.isPhoneFieldAvailable();
                clickListener = viewModel.getClickListener();
            }
        }
        // 0x580 is 0x400, 0x100 and 0x80 together. With no presenter, agreements stays null.
        if ((dirtyFlags & 0x580L) != 0 && viewModel != null) {
            agreements = viewModel.getAgreementAdapter();
        }
        // Runs only on full invalidation: placeholders, fixed titles, caret icons and insets.
        if ((dirtyFlags & 0x400L) != 0) {
            BindingUtilsKt.applyInsetsFromBooleans(this.mIcon2, false, false, false, false, false, false, false, false, false, false, true, false,
                    false, false, false, false, false);
            this.mRow1.setDescription(getRoot().getResources().getString(R.string.payplate_edit_vehicle_placeholder));
            this.mRow1.setIcon(AppCompatResources.getDrawable(getRoot().getContext(), R.drawable.ic_right_caret_green));
            this.mRow2.setDescription(getRoot().getResources().getString(R.string.edit_profile_phone_hint));
            this.mRow2.setIcon(AppCompatResources.getDrawable(getRoot().getContext(), R.drawable.ic_right_caret_green));
            this.mRow3.setSubtitle(getRoot().getResources().getString(R.string.payplate_payment_card_tile_header));
            this.mRow3.setIcon(AppCompatResources.getDrawable(getRoot().getContext(), R.drawable.ic_right_caret_green));
            this.mRow4.setSubtitle(getRoot().getResources().getString(R.string.payplate_payment_options_title));
            this.mRow4.setIcon(AppCompatResources.getDrawable(getRoot().getContext(), R.drawable.ic_right_caret_green));
            this.mRow5.setIcon(AppCompatResources.getDrawable(getRoot().getContext(), R.drawable.ic_right_caret_green));
            // mRow6 has a fixed title. mRow5's title depends on blocked, so it is set in the block
            // below.
            this.mRow6.setTitle(getRoot().getResources().getString(R.string.payplate_detail_cancel_payplate_title));
            this.mRow6.setIcon(AppCompatResources.getDrawable(getRoot().getContext(), R.drawable.ic_right_caret_green));
            // mRow7 only gets its text here. Its visibility follows pendingAgreements below.
            this.mRow7.setDescription(getRoot().getResources().getString(R.string.identification_affiliate_empty));
        }
        // These setters run even with no presenter. Texts become null, the status icon gets 0 and
        // each click listener becomes null, which removes the earlier one. spinnerVisibility stays
        // 0, which is View.VISIBLE, so the loading overlay shows.
        if ((dirtyFlags & 0x680L) != 0) {
            BindingUtilsKt.setImageRes(this.mIcon1, statusIcon);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mText1, title);
            BindingUtilsKt.setTextColorRes(this.mText1, titleColor);
            // The title text and the close icon share one listener, which tells them apart by view
            // id.
            this.mText1.setOnClickListener(clickListener);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mText2, statusText);
            this.mIcon2.setOnClickListener(clickListener);
            // The raw int goes straight to setVisibility, so the presenter must supply one of
            // View.VISIBLE, INVISIBLE or GONE.
            this.mLoading.setVisibility(spinnerVisibility);
            // mText3 is the phone info text in slot 7.
            BindingUtilsKt.setVisibleOrGone(this.mText3, phoneFieldAvailable);
            // When cardMasked is null, the title built below is null whatever the card type. When
            // only cardType is null, the title is the masked number alone.
            this.mRow1.setTitle(licensePlate);
            this.mRow1.setClickListener(clickListener);
            this.mRow2.setSelected(phoneFieldAvailable);
            this.mRow2.setClickListener(clickListener);
            // the card type and its last four digits, e.g. "Visa 1234"
            this.mRow3.setTitle(cardMasked == null ? null : (cardType == null ? cardMasked : cardType + " " + cardMasked));
            this.mRow3.setClickListener(clickListener);
            // mRow3 and mRow4 both take optionsDisabled for their chevron, while mRow5 takes
            // stateChangeDisabled.
            this.mRow3.setChevronVisible(optionsDisabled);
            // With no presenter manualPayment stays false, which selects body_one.
            this.mRow4.setTitle(getRoot().getResources().getString(manualPayment
                    ? R.string.payplate_payment_options_radio_body_two : R.string.payplate_payment_options_radio_body_one));
            this.mRow4.setClickListener(clickListener);
            this.mRow4.setChevronVisible(optionsDisabled);
            // a blocked plate offers the unlock action, any other plate the lock action
            this.mRow5.setTitle(getRoot().getResources().getString(blocked
                    ? R.string.unlock_payplate_dialog_header : R.string.lock_payplate_dialog_header));
            this.mRow5.setClickListener(clickListener);
            this.mRow5.setChevronVisible(stateChangeDisabled);
            this.mRow6.setClickListener(clickListener);
            // The placeholder tile's root is shown or removed directly instead of through a tile
            // variable.
            this.mRow7.getRoot().setVisibility(pendingAgreements ? View.VISIBLE : View.GONE);
        }
        if ((dirtyFlags & 0x580L) != 0) {
            // A null presenter passes null agreements.
            ViewBindingsKt.bindAgreements(this.mContainer, agreements);
        }
        // Runs last, so each tile applies the values set on it earlier in this same pass.
        executeBindingsOn(mRow1);
        executeBindingsOn(mRow2);
        executeBindingsOn(mRow3);
        executeBindingsOn(mRow4);
        executeBindingsOn(mRow5);
        executeBindingsOn(mRow6);
        executeBindingsOn(mRow7);
    }
}

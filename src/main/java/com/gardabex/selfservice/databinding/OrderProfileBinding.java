/*
 * Binds a BizzOrderBasicsPresenter to an order profile screen made of one included delivery
 * address tile, three included profile menu tiles, two text views and a button that saves the
 * order. The presenter arrives through setOrderDevice or setVariable, which registers it for
 * property changes. Each change callback, and invalidateAll, sets a bit in m_dirtyFlags and
 * requests a rebind. executeBindings takes and clears those bits, re-reads only the presenter
 * getters whose masks match, pushes the values into the views and nested bindings, and flushes the
 * nested bindings last.
 */
package com.gardabex.selfservice.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.gardabex.selfservice.R;
import com.gardabex.selfservice.devices.gardabex.order.BizzOrderBasicsPresenter;
import com.gardabex.selfservice.generated.callback.ClickCallback;
import com.gardabex.selfservice.util.binding.BindingUtilsKt;

public class OrderProfileBinding extends MenuBinding implements ClickCallback.ClickHandler {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        // There are ten binding slots. Slot 1, the LinearLayout, holds the four included layouts,
        // which mapBindings places in slots 5 to 8: three profile_menu_tile layouts and one
        // gardabex_delivery_address_menu_tile.
        sIncludes = new ViewDataBinding.IncludedLayouts(10);
        sIncludes.setIncludes(
                1, new String[] {"profile_menu_tile", "profile_menu_tile", "profile_menu_tile", "gardabex_delivery_address_menu_tile"},
                new int[] {5, 6, 7, 8},
                new int[] {R.layout.profile_menu_tile, R.layout.profile_menu_tile, R.layout.profile_menu_tile, R.layout.gardabex_delivery_address_menu_tile});
        sViewsWithIds = new SparseIntArray();
        // A view with an id but no expression also gets a slot, so payplate_payment_method_info
        // lands in slot 9 and can be passed to the superclass as a TextView.
        sViewsWithIds.put(R.id.payplate_payment_method_info, 9);
    }
    /**
     * Wraps this binding as its ClickHandler with source id 1. executeBindings installs it on
     * helpButton during a full rebind.
     */
    private final View.OnClickListener mCallback1;
    // views
    private final ScrollView mboundView0;
    private final LinearLayout mboundView1;
    private final TextView mboundView2;
    private final TextView mboundView3;
    /**
     * Bits 0x1, 0x2, 0x4 and 0x8 mark changes in the four nested bindings. 0x10 marks a new or
     * wholly changed presenter, 0x20 to 0x1000 each mark one presenter property, and 0x2000 marks
     * a full invalidation. Starting at -1 marks every bit dirty until the constructor's
     * invalidateAll narrows it to 0x2000.
     */
    private long m_dirtyFlags = -1L;

    public OrderProfileBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    /**
     * Reports pending work if this binding has dirty bits or any nested binding still has some.
     * Its own flags are read under the lock, and the children are asked afterwards without holding
     * it.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (m_dirtyFlags != 0) {
                return true;
            }
        }
        if (this.firstItem.hasPendingBindings()) {
            return true;
        }
        if (this.thirdItem.hasPendingBindings()) {
            return true;
        }
        if (this.secondItem.hasPendingBindings()) {
            return true;
        }
        if (this.header.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Replaces the flags with 0x2000 rather than adding to them. Every mask in executeBindings
     * includes that bit, so the next pass recomputes everything, and the nested bindings are
     * invalidated too so the whole tree rebinds.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            m_dirtyFlags = 8192;
        }
        this.firstItem.invalidateAll();
        this.thirdItem.invalidateAll();
        this.secondItem.invalidateAll();
        this.header.invalidateAll();
        requestRebind();
    }

    private OrderProfileBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are handed to MenuBinding by position: slot 8 is the delivery address tile
        // binding, then slots 5, 7 and 6 are the profile tiles in that order, then slot 9 and the
        // slot 4 button. The 5 is the local field count, matching ids 0 to 4 in onFieldChange.
        super(bindingComponent, root, 5,
                (CardItemBinding) bindings[8]
                , (ProfileMenuTileBinding) bindings[5]
                , (ProfileMenuTileBinding) bindings[7]
                , (ProfileMenuTileBinding) bindings[6]
                , (TextView) bindings[9]
                , (Button) bindings[4]
        );

        setContainedBinding(this.header);
        setContainedBinding(this.firstItem);
        setContainedBinding(this.secondItem);
        setContainedBinding(this.thirdItem);
        this.mboundView0 = (ScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.helpButton.setTag(null);
        setRootTag(root);
        // listeners
        this.mCallback1 = new ClickCallback(this, 1);
        // Runs last, after mCallback1 is assigned, so the first pass scheduled here can install it
        // on helpButton.
        invalidateAll();
    }
    /**
     * Routes a change from a registered local field id to the handler that sets that source's
     * dirty bit. An unknown id returns false, so no rebind follows.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeUnitModel((ProfileMenuTileBinding) object, fieldId);
            case 1 :
                return onChangeDeliveryModel((CardItemBinding) object, fieldId);
            case 2 :
                return onChangeProfileModel((ProfileMenuTileBinding) object, fieldId);
            case 3 :
                return onChangeAddressModel((ProfileMenuTileBinding) object, fieldId);
            case 4 :
                return onChangeOrderDevice((BizzOrderBasicsPresenter) object, fieldId);
        }
        return false;
    }
    /**
     * fieldId 0 is data binding's all-properties id. Any other id from a nested binding is ignored
     * and returns false.
     */
    private boolean onChangeDeliveryModel(CardItemBinding DeliveryModel, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                m_dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeAddressModel(ProfileMenuTileBinding AddressModel, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                m_dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeProfileModel(ProfileMenuTileBinding ProfileModel, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                m_dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeUnitModel(ProfileMenuTileBinding UnitModel, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                m_dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    // fieldId values are the generated property ids of the presenter's bindable getters
    private boolean onChangeOrderDevice(BizzOrderBasicsPresenter OrderDevice, int fieldId) {
        // fieldId 0 marks the whole presenter dirty with 0x10, which every presenter mask in
        // executeBindings includes. Each other id sets one bit that one getter reads; for example,
        // 77 sets 0x800, which only the 0x2810 mask tests, so only getDeliveryName and the header
        // button text are refreshed.
        if (fieldId == 0) {
            synchronized (this) {
                m_dirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == 149) {
            synchronized (this) {
                m_dirtyFlags |= 0x20L;
            }
            return true;
        }
        else if (fieldId == 126) {
            synchronized (this) {
                m_dirtyFlags |= 0x40L;
            }
            return true;
        }
        else if (fieldId == 189) {
            synchronized (this) {
                m_dirtyFlags |= 0x80L;
            }
            return true;
        }
        else if (fieldId == 187) {
            synchronized (this) {
                m_dirtyFlags |= 0x100L;
            }
            return true;
        }
        else if (fieldId == 6) {
            synchronized (this) {
                m_dirtyFlags |= 0x200L;
            }
            return true;
        }
        else if (fieldId == 3) {
            synchronized (this) {
                m_dirtyFlags |= 0x400L;
            }
            return true;
        }
        else if (fieldId == 77) {
            synchronized (this) {
                m_dirtyFlags |= 0x800L;
            }
            return true;
        }
        else if (fieldId == 102) {
            synchronized (this) {
                m_dirtyFlags |= 0x1000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Passes the owner on to all four nested bindings so any LiveData they observe follows the
     * same lifecycle.
     */
    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.firstItem.setLifecycleOwner(lifecycleOwner);
        this.thirdItem.setLifecycleOwner(lifecycleOwner);
        this.secondItem.setLifecycleOwner(lifecycleOwner);
        this.header.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * Only variable id 257 is accepted and is routed to setOrderDevice. A value of another type
     * under that id makes the cast throw ClassCastException, and every other id returns false
     * without changing state.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (257 == variableId) {
            setOrderDevice((BizzOrderBasicsPresenter) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * sourceId is not consulted because mCallback1 is the only callback here. mMenuViewModel is
     * read into a local once, so the null check and saveOrder use the same presenter, and a click
     * with no presenter does nothing.
     */
    @Override
    public final void handleClick(int sourceId, View callbackArg_0) {
        // localize variables for thread safety
        // menuViewModel != null
        boolean menuViewModelJavaLangObjectNull = false;
        // menuViewModel
        BizzOrderBasicsPresenter menuViewModel = mMenuViewModel;

        menuViewModelJavaLangObjectNull = (menuViewModel) != (null);
        if (menuViewModelJavaLangObjectNull) {
            menuViewModel.saveOrder();
        }
    }
    /**
     * updateRegistration ties local field 4 to this presenter and drops any earlier one, so its
     * property changes arrive in onChangeOrderDevice; passing null just unregisters. Setting 0x10
     * re-reads every presenter-derived value but leaves the content set only under 0x2000
     * untouched.
     */
    public void setOrderDevice(BizzOrderBasicsPresenter OrderDevice) {
        updateRegistration(4, OrderDevice);
        this.mMenuViewModel = OrderDevice;
        synchronized(this) {
            m_dirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(257);
        super.requestRebind();
    }

    /**
     * Copies and zeroes the flags under the lock, so a change that arrives mid-pass sets fresh
     * bits for the next pass instead of being lost. All getters then run against one local
     * presenter reference, and a null presenter leaves every value at null or false.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = m_dirtyFlags;
            m_dirtyFlags = 0;
        }
        // menuViewModel
        BizzOrderBasicsPresenter menuViewModel = mMenuViewModel;
        // header arrow, only shown when the cell phone is not required
        Drawable headerArrowViewAndroidDrawableDrawableNull = null;
        // menuViewModel.isPhoneFieldAvailable()
        boolean menuViewModelIsPhoneFieldAvailable3 = false;
        // menuViewModel.getFullCellPhone()
        String menuViewModelGetFullCellPhone = null;
        // menuViewModel.getClickListener()
        View.OnClickListener menuViewModelGetClickListener = null;
        // menuViewModel.isCellPhoneRequired()
        boolean menuViewModelIsCellPhoneRequired = false;
        // menuViewModel.getDeliveryName()
        String menuViewModelGetDeliveryName = null;
        // menuViewModel.hasAddress()
        boolean menuViewModelHasAddress = false;
        // menuViewModel.getReference()
        String menuViewModelGetReference = null;
        // menuViewModel.getFormattedAddress()
        String menuViewModelGetFormattedAddress = null;
        // menuViewModel.getCarRegistrationNumber()
        String menuViewModelGetCarRegistrationNumber = null;

        // Each mask combines 0x2000 (full rebind), 0x10 (presenter replaced) and one property bit.
        // Here 0x200 comes from fieldId 6, so isCellPhoneRequired is re-read only on those three
        // events.
        if ((dirtyFlags & 0x2210L) != 0) {

            if (menuViewModel != null) {
                menuViewModelIsCellPhoneRequired = menuViewModel.isCellPhoneRequired();
            }
            if ((dirtyFlags & 0x2210L) != 0) {
                if (menuViewModelIsCellPhoneRequired) {
                    dirtyFlags |= 0x8000L;
                }
                else {
                    dirtyFlags |= 0x4000L;
                }
            }

            // The caret drawable is loaded only when the phone is not required. When it is
            // required, setLoading below receives true and the icon stays null.
            if (!menuViewModelIsCellPhoneRequired) {
                headerArrowViewAndroidDrawableDrawableNull = androidx.appcompat.content.res.AppCompatResources.getDrawable(getRoot().getContext(), R.drawable.ic_right_caret_green);
            }
        }

        if ((dirtyFlags & 0x2010L) != 0) {

            if (menuViewModel != null) {
                menuViewModelGetClickListener = menuViewModel.getClickListener();
            }
        }

        if ((dirtyFlags & 0x2810L) != 0) {

            if (menuViewModel != null) {
                menuViewModelGetDeliveryName = menuViewModel.getDeliveryName();
            }
        }

        if ((dirtyFlags & 0x2050L) != 0) {

            if (menuViewModel != null) {
                menuViewModelGetCarRegistrationNumber = menuViewModel.getCarRegistrationNumber();
            }
        }

        if ((dirtyFlags & 0x3010L) != 0) {

            if (menuViewModel != null) {
                menuViewModelHasAddress = menuViewModel.getHasAddress();
            }
        }

        if ((dirtyFlags & 0x2090L) != 0) {

            if (menuViewModel != null) {
                menuViewModelIsPhoneFieldAvailable3 = menuViewModel.isPhoneFieldAvailable();
            }
        }

        if ((dirtyFlags & 0x2110L) != 0) {

            if (menuViewModel != null) {
                menuViewModelGetFullCellPhone = menuViewModel.getFullCellPhone();
            }
        }

        if ((dirtyFlags & 0x2410L) != 0) {

            if (menuViewModel != null) {
                menuViewModelGetFormattedAddress = menuViewModel.getFormattedAddress();
            }
        }

        if ((dirtyFlags & 0x2030L) != 0) {

            if (menuViewModel != null) {
                menuViewModelGetReference = menuViewModel.getReference();
            }
        }

        // The presenter's single click listener is shared by the header and all three tiles.
        if ((dirtyFlags & 0x2010L) != 0) {

            this.header.setClickListener(menuViewModelGetClickListener);
            this.firstItem.setClickListener(menuViewModelGetClickListener);
            this.secondItem.setClickListener(menuViewModelGetClickListener);
            this.thirdItem.setClickListener(menuViewModelGetClickListener);
        }
        if ((dirtyFlags & 0x2810L) != 0) {

            this.header.setButtonText(menuViewModelGetDeliveryName);
        }
        if ((dirtyFlags & 0x2210L) != 0) {

            this.header.setLoading(menuViewModelIsCellPhoneRequired);
            this.header.setIcon(headerArrowViewAndroidDrawableDrawableNull);
        }
        if ((dirtyFlags & 0x2410L) != 0) {

            this.header.setSubtitle(menuViewModelGetFormattedAddress);
        }
        // Applied only on a full rebind: the header's placeholder title, each tile's placeholder
        // description and caret icon, the insets on the tile container, the starred address header
        // text and the save listener.
        if ((dirtyFlags & 0x2000L) != 0) {

            this.header.setTitle(getRoot().getResources().getString(R.string.order_new_profile_empty_row_placeholder));
            this.firstItem.setDescription(getRoot().getResources().getString(R.string.order_new_profile_empty_row_placeholder));
            this.firstItem.setIcon(androidx.appcompat.content.res.AppCompatResources.getDrawable(getRoot().getContext(), R.drawable.ic_right_caret_green));
            this.secondItem.setDescription(getRoot().getResources().getString(R.string.order_new_profile_empty_row_placeholder));
            this.secondItem.setIcon(androidx.appcompat.content.res.AppCompatResources.getDrawable(getRoot().getContext(), R.drawable.ic_right_caret_green));
            this.thirdItem.setDescription(getRoot().getResources().getString(R.string.order_new_profile_empty_row_placeholder));
            this.thirdItem.setIcon(androidx.appcompat.content.res.AppCompatResources.getDrawable(getRoot().getContext(), R.drawable.ic_right_caret_green));
            com.gardabex.selfservice.util.binding.BindingUtilsKt.applyInsetsFromBooleans(this.mboundView1, false, false, false, false, true, false, false, false, false, false, false, false, false, false,
                    false, false, false);
            BindingUtilsKt.setTextWithAsterisk(this.mboundView3, this.mboundView3.getResources().getString(R.string.order_unit_delivery_address_header), false);
            this.helpButton.setOnClickListener(this.mCallback1);
        }
        if ((dirtyFlags & 0x2050L) != 0) {

            this.thirdItem.setTitle(menuViewModelGetCarRegistrationNumber);
        }
        // With no presenter, or no address, the button stays disabled and cannot deliver the
        // saveOrder click.
        if ((dirtyFlags & 0x3010L) != 0) {

            this.helpButton.setEnabled(menuViewModelHasAddress);
        }
        if ((dirtyFlags & 0x2110L) != 0) {

            this.secondItem.setTitle(menuViewModelGetFullCellPhone);
        }
        // One flag both selects the second tile and shows or hides mboundView2, keeping the two in
        // step.
        if ((dirtyFlags & 0x2090L) != 0) {

            this.secondItem.setSelected(menuViewModelIsPhoneFieldAvailable3);
            BindingUtilsKt.setVisibleOrGone(this.mboundView2, menuViewModelIsPhoneFieldAvailable3);
        }
        if ((dirtyFlags & 0x2030L) != 0) {

            this.firstItem.setTitle(menuViewModelGetReference);
        }
        // Nested bindings run last so the setters called on them above reach their views in this
        // same pass.
        ViewDataBinding.executeBindingsOn(this.firstItem);
        ViewDataBinding.executeBindingsOn(this.thirdItem);
        ViewDataBinding.executeBindingsOn(this.secondItem);
        ViewDataBinding.executeBindingsOn(this.header);
    }
}

/*
 * Keeps a layout of tiles, buttons and text views in step with a GardaBexDetailPresenter through
 * dirty bits. setDevice, and property callbacks routed through onFieldChange, set bits in
 * mDirtyFlags and request a rebind. executeBindings later takes and clears those bits and rewrites
 * only the views whose mask overlaps them. Each mask combines the full-refresh bit 0x40000000 from
 * invalidateAll, the device bit 0x10 and the bits of the presenter properties that view depends
 * on. The six contained tile bindings are invalidated, given the lifecycle owner, checked for
 * pending work and executed together with this binding.
 */
package com.gardabex.selfservice.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import com.gardabex.selfservice.devices.gardabex.GardaBexDetailPresenter;
import com.gardabex.selfservice.util.binding.BindingUtilsKt;
import com.gardabex.selfservice.util.views.TransparentLoadingView;
import androidx.appcompat.content.res.AppCompatResources;

/**
 * Binds a GardaBexDetailPresenter to the profile menu layout. It drives six included profile tiles
 * and the title, number, image and button views. Each view is written only when a dirty bit it
 * depends on is set.
 */
public class ProfileMenuBindingImpl extends GardabexDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view ids to binding indices 17 to 26, so mapBindings can place views it finds by id
     * into those slots of the bindings array.
     */
    private static final SparseIntArray sViewsWithIds;
    private final FrameLayout boundView0;
    private final LinearLayout boundView1;
    private final TransparentLoadingView loadingView;
    /**
     * Starts with every bit set, and the constructor's invalidateAll then replaces it with
     * 0x40000000 alone. Bits 0x1 to 0x40 are 1 shifted left by the local field id, so bit 0x10
     * belongs to the device in slot 4. Bits 0x80 to 0x20000000 stand for single device properties.
     * Every read and write happens inside synchronized(this).
     */
    private long mDirtyFlags = -1L;

    static {
        // the six profile tiles are included into the layout at index 1
        sIncludes = new ViewDataBinding.IncludedLayouts(27);
        sIncludes.setIncludes(1, new String[]{"profile_menu_tile", "profile_menu_tile", "profile_menu_tile",
                "profile_menu_tile", "profile_menu_tile", "profile_menu_tile"}, new int[]{11, 12, 13, 14, 15, 16},
                new int[]{com.gardabex.selfservice.R.layout.profile_menu_tile,
                com.gardabex.selfservice.R.layout.profile_menu_tile, com.gardabex.selfservice.R.layout.profile_menu_tile,
                com.gardabex.selfservice.R.layout.profile_menu_tile, com.gardabex.selfservice.R.layout.profile_menu_tile,
                com.gardabex.selfservice.R.layout.profile_menu_tile});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.gardabex.selfservice.R.id.top_section_tile, 17);
        sViewsWithIds.put(com.gardabex.selfservice.R.id.bizz_watermark_icon, 18);
        sViewsWithIds.put(com.gardabex.selfservice.R.id.gardabex_card_header, 19);
        sViewsWithIds.put(com.gardabex.selfservice.R.id.gardabex_car_header, 20);
        sViewsWithIds.put(com.gardabex.selfservice.R.id.gardabex_car_info, 21);
        sViewsWithIds.put(com.gardabex.selfservice.R.id.gardabex_commuter_header, 22);
        sViewsWithIds.put(com.gardabex.selfservice.R.id.gardabex_commuter_info, 23);
        sViewsWithIds.put(com.gardabex.selfservice.R.id.gardabex_affiliate_header, 24);
        sViewsWithIds.put(com.gardabex.selfservice.R.id.affiliate_tile_container, 25);
        sViewsWithIds.put(com.gardabex.selfservice.R.id.gardabex_affiliate_info, 26);
    }

    public ProfileMenuBindingImpl(DataBindingComponent bindingComponent, View root) {
        // mapBindings walks the root view and fills an array of 27 entries, one per binding index,
        // using the include and id tables above. The private constructor then casts each entry to
        // its view or included binding type.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 27, sIncludes, sViewsWithIds));
    }

    private ProfileMenuBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 7 is the number of observable local fields and matches cases 0 to 6 in
        // onFieldChange. Index 0 is the root FrameLayout, 1 is the LinearLayout that holds the
        // tiles, 10 is the loading view, 11 to 16 are the tile bindings and 17 to 26 are the views
        // found by id.
        super(bindingComponent, root, 7
                , (LinearLayout) bindings[25]
                , (ImageView) bindings[18]
                , (TextView) bindings[24]
                , (TextView) bindings[26]
                , (ProfileMenuTileBinding) bindings[14]
                , (ProfileMenuTileBinding) bindings[16]
                , (TextView) bindings[20]
                , (TextView) bindings[21]
                , (ProfileMenuTileBinding) bindings[12]
                , (TextView) bindings[19]
                , (TextView) bindings[22]
                , (TextView) bindings[23]
                , (ProfileMenuTileBinding) bindings[13]
                , (ProfileMenuTileBinding) bindings[11]
                , (ImageView) bindings[3]
                , (TextView) bindings[5]
                , (Button) bindings[7]
                , (Button) bindings[9]
                , (TextView) bindings[6]
                , (TextView) bindings[8]
                , (ProfileMenuTileBinding) bindings[15]
                , (TextView) bindings[4]
                , (ImageView) bindings[2]
                , (ConstraintLayout) bindings[17]
        );
        // Registers each included tile as a child binding of this one. There are six calls, one
        // per tile, spread over the lines below.
        setContainedBinding(this.affiliateTile);
        setContainedBinding(this.statusTile);
        setContainedBinding(this.carTile);
        setContainedBinding(this.commuterTile);
        setContainedBinding(this.identificationTile);
        // The tags that mapBindings read are only needed during mapping, so they are cleared. The
        // root instead gets this binding attached by setRootTag.
        this.actionIcon.setTag(null);
        this.numberView.setTag(null);
        this.activeButton.setTag(null);
        this.inactiveButton.setTag(null);
        this.detailView.setTag(null);
        this.phoneInfoView.setTag(null);
        setContainedBinding(this.phoneTile);
        this.titleView.setTag(null);
        this.boundView0 = (FrameLayout) bindings[0];
        this.boundView0.setTag(null);
        this.boundView1 = (LinearLayout) bindings[1];
        this.boundView1.setTag(null);
        this.loadingView = (TransparentLoadingView) bindings[10];
        this.loadingView.setTag(null);
        this.deviceImageView.setTag(null);
        setRootTag(root);
        // Sets only the full-refresh bit and schedules the first executeBindings. That first pass
        // also runs the block of fixed tile settings guarded by 0x40000000.
        invalidateAll();

    }
    /**
     * Like every onChangeTile method, this records only fieldId 0, a change of the whole tile
     * object, and sets its slot bit, here 0x4. No mask in executeBindings tests bits 0x1 to 0x8,
     * 0x20 or 0x40, so a tile change writes no view of this layout. It only makes
     * hasPendingBindings true, and the tiles themselves are brought up to date by the
     * executeBindingsOn calls at the end of each pass. Any other field id returns false.
     */
    private boolean onChangeTile2(ProfileMenuTileBinding Tile2, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeTile1(ProfileMenuTileBinding Tile1, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeTile6(ProfileMenuTileBinding Tile6, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeTile0(ProfileMenuTileBinding Tile0, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeTile5(ProfileMenuTileBinding Tile5, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeTile3(ProfileMenuTileBinding Tile3, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * Maps each observed property id of the device to its own bit. fieldId 0, a whole-object
     * change, maps to 0x10, the same bit setDevice sets. Example: fieldId 29 sets 0x40000, which
     * overlaps only the mask 0x40040010, so the next pass rewrites just carTile's subtitle. Ids 18
     * and 42 (0x1000, 0x2000) feed both buttons, while 17 (0x10000000) feeds only the inactive
     * button. Ids not listed return false.
     */
    private boolean onChangeDevice(GardaBexDetailPresenter Device, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == 37) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        else if (fieldId == 40) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        else if (fieldId == 39) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        else if (fieldId == 36) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        else if (fieldId == 38) {
            synchronized(this) {
                    mDirtyFlags |= 0x800L;
            }
            return true;
        }
        else if (fieldId == 18) {
            synchronized(this) {
                    mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        else if (fieldId == 42) {
            synchronized(this) {
                    mDirtyFlags |= 0x2000L;
            }
            return true;
        }
        else if (fieldId == 34) {
            synchronized(this) {
                    mDirtyFlags |= 0x4000L;
            }
            return true;
        }
        else if (fieldId == 35) {
            synchronized(this) {
                    mDirtyFlags |= 0x8000L;
            }
            return true;
        }
        else if (fieldId == 31) {
            synchronized(this) {
                    mDirtyFlags |= 0x10000L;
            }
            return true;
        }
        else if (fieldId == 32) {
            synchronized(this) {
                    mDirtyFlags |= 0x20000L;
            }
            return true;
        }
        else if (fieldId == 29) {
            synchronized(this) {
                    mDirtyFlags |= 0x40000L;
            }
            return true;
        }
        else if (fieldId == 28) {
            synchronized(this) {
                    mDirtyFlags |= 0x80000L;
            }
            return true;
        }
        else if (fieldId == 59) {
            synchronized(this) {
                    mDirtyFlags |= 0x100000L;
            }
            return true;
        }
        else if (fieldId == 60) {
            synchronized(this) {
                    mDirtyFlags |= 0x200000L;
            }
            return true;
        }
        else if (fieldId == 27) {
            synchronized(this) {
                    mDirtyFlags |= 0x400000L;
            }
            return true;
        }
        else if (fieldId == 189) {
            synchronized(this) {
                    mDirtyFlags |= 0x800000L;
            }
            return true;
        }
        else if (fieldId == 243) {
            synchronized(this) {
                    mDirtyFlags |= 0x1000000L;
            }
            return true;
        }
        else if (fieldId == 25) {
            synchronized(this) {
                    mDirtyFlags |= 0x2000000L;
            }
            return true;
        }
        else if (fieldId == 81) {
            synchronized(this) {
                    mDirtyFlags |= 0x4000000L;
            }
            return true;
        }
        else if (fieldId == 26) {
            synchronized(this) {
                    mDirtyFlags |= 0x8000000L;
            }
            return true;
        }
        else if (fieldId == 17) {
            synchronized(this) {
                    mDirtyFlags |= 0x10000000L;
            }
            return true;
        }
        else if (fieldId == 230) {
            synchronized(this) {
                    mDirtyFlags |= 0x20000000L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean hasPendingBindings() {
        // Reports pending work if this binding has any dirty bit, including a bare tile bit, or if
        // any of the six tiles has its own. The lock is released before the tiles are asked.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (identificationTile.hasPendingBindings()) {
            return true;
        }
        if (carTile.hasPendingBindings()) {
            return true;
        }
        if (commuterTile.hasPendingBindings()) {
            return true;
        }
        if (affiliateTile.hasPendingBindings()) {
            return true;
        }
        if (phoneTile.hasPendingBindings()) {
            return true;
        }
        if (statusTile.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        // Assigns rather than ORs, so any pending property bits are replaced by 0x40000000, which
        // every mask in executeBindings contains. The tiles are invalidated as well, and then a
        // single rebind is requested for the whole tree.
        synchronized(this) {
                mDirtyFlags = 0x40000000L;
        }
        identificationTile.invalidateAll();
        carTile.invalidateAll();
        commuterTile.invalidateAll();
        affiliateTile.invalidateAll();
        phoneTile.invalidateAll();
        statusTile.invalidateAll();
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot a value was registered under with updateRegistration. setDevice
        // uses slot 4, so case 4 reaches onChangeDevice. A true return means a bit was set and a
        // rebind is wanted; unknown slots return false.
        switch (localFieldId) {
            case 0 :
                return onChangeTile0((ProfileMenuTileBinding) object, fieldId);
            case 1 :
                return onChangeTile1((ProfileMenuTileBinding) object, fieldId);
            case 2 :
                return onChangeTile2((ProfileMenuTileBinding) object, fieldId);
            case 3 :
                return onChangeTile3((ProfileMenuTileBinding) object, fieldId);
            case 4 :
                return onChangeDevice((GardaBexDetailPresenter) object, fieldId);
            case 5 :
                return onChangeTile5((ProfileMenuTileBinding) object, fieldId);
            case 6 :
                return onChangeTile6((ProfileMenuTileBinding) object, fieldId);
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Each tile gets the same lifecycle owner as this binding, so observation inside the tiles
        // follows the same lifecycle.
        identificationTile.setLifecycleOwner(lifecycleOwner);
        carTile.setLifecycleOwner(lifecycleOwner);
        commuterTile.setLifecycleOwner(lifecycleOwner);
        affiliateTile.setLifecycleOwner(lifecycleOwner);
        phoneTile.setLifecycleOwner(lifecycleOwner);
        statusTile.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Only variable id 257 is accepted, and its value is cast before setDevice, so a value of
        // another type throws ClassCastException. Any other id changes nothing and returns false.
        if (257 == variableId) {
            setDevice((GardaBexDetailPresenter) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setDevice(GardaBexDetailPresenter device) {
        // Registering first moves the property listener to the new device, so its later changes
        // arrive as slot 4 in onFieldChange. Bit 0x10 is in every device-dependent mask, so the
        // next pass recomputes and rewrites all such views. The fixed block under 0x40000000 is
        // not run.
        updateRegistration(4, device);
        this.mViewModel = device;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(257);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            // Copies and clears the flags under the lock, so a change that arrives while views are
            // being written sets fresh bits for the next pass instead of being lost. Extra branch
            // bits are later ORed only into this local copy, never back into mDirtyFlags.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        GardaBexDetailPresenter device = mViewModel;
        boolean commuterHighlighted;
        String identificationNumber;
        boolean hasIdentificationNumber;
        boolean active;
        boolean inactive;
        String gardabexNumber;
        String statusText;
        boolean statusActionEnabled;
        String identificationLabel;
        boolean hasTitle;
        Drawable statusIcon;
        String carLabel;
        int affiliateVisibility;
        int identificationLabelColor;
        CharSequence detailText;
        boolean statusHighlighted;
        CharSequence commuterText;
        int titleColor;
        String carText;
        boolean loading;
        Drawable deviceImage;
        String title;
        View.OnClickListener clickListener;
        boolean phoneVisible;
        // 0x7fffff90 covers 0x10, every property bit from 0x80 up and 0x40000000. When none of
        // them is set, every value takes its default, no view of this layout is written, and only
        // the tile passes at the end run.
        if ((dirtyFlags & 0x7fffff90L) != 0L) {
            // Negates isCommuterSectionEnabled. With a null device the inner value is false, so
            // commuterHighlighted becomes true and commuterTile is set to loading.
            commuterHighlighted = (dirtyFlags & 0x40100010L) != 0L
                    ? !(device != null ? device.isCommuterSectionEnabled() : false) : false;
            if ((dirtyFlags & 0x40040010L) != 0L && device != null) {
                carLabel = device.getGardaBexCarRegistration();
            } else {
                carLabel = null;
            }
            long affiliateFlags = dirtyFlags & 0x40400010L;
            if (affiliateFlags != 0L) {
                boolean affiliateVisible;
                if (device != null) {
                    affiliateVisible = device.getGardaBexAgreementPlaceholderVisible();
                } else {
                    affiliateVisible = false;
                }
                if (affiliateFlags != 0L) {
                    // Records which branch was taken as a bit in the local flags only. The
                    // visibility itself follows from affiliateVisible on the next lines: GONE when
                    // false and VISIBLE when true.
                    dirtyFlags |= affiliateVisible ? 274877906944L : 137438953472L;
                }
                if (!affiliateVisible) {
                    affiliateVisibility = View.GONE;
                } else {
                    affiliateVisibility = View.VISIBLE;
                }
            } else {
                affiliateVisibility = 0;
            }
            long identificationFlags = dirtyFlags & 0x40030010L;
            if (identificationFlags != 0L) {
                if (device != null) {
                    identificationNumber = device.getGardaBexCardNumberMasked();
                } else {
                    identificationNumber = null;
                }
                // When a masked card number exists, bit 0x1000000000 is set and the formatted
                // identification text is built further down. Otherwise the tile title later falls
                // back to empty_init_string.
                hasIdentificationNumber = identificationNumber != null;
                if (identificationFlags != 0L) {
                    if (hasIdentificationNumber) {
                        dirtyFlags |= 0x1000000000L;
                    } else {
                        dirtyFlags |= 0x800000000L;
                    }
                }
            } else {
                hasIdentificationNumber = false;
                identificationNumber = null;
            }
            // getBizzShouldBeReplaced chooses which button path runs. When it is true, bit
            // 0x400000000 leads to the business-customer check for the active button. When it is
            // false, bit 0x100000000 leads to the replacement check for the inactive button.
            if ((dirtyFlags & 0x50003010L) != 0L) {
                if (device != null) {
                    active = device.getBizzShouldBeReplaced();
                } else {
                    active = false;
                }
                // This mask leaves out 0x10000000, so a change of that property alone updates only
                // the inactive-button path, not the active one.
                if ((dirtyFlags & 0x40003010L) != 0L) {
                    if (active) {
                        dirtyFlags |= 0x400000000L;
                    } else {
                        dirtyFlags |= 0x200000000L;
                    }
                }
                inactive = !active;
                if ((dirtyFlags & 0x50003010L) != 0L) {
                    if (inactive) {
                        dirtyFlags |= 0x100000000L;
                    } else {
                        dirtyFlags |= 0x80000000L;
                    }
                }
            } else {
                active = false;
                inactive = false;
            }
            if ((dirtyFlags & 0x40800010L) != 0L && device != null) {
                phoneVisible = device.isPhoneFieldAvailable();
            } else {
                phoneVisible = false;
            }
            if ((dirtyFlags & 0x40008010L) != 0L && device != null) {
                identificationLabelColor = device.getGardaBexInfoColor();
            } else {
                identificationLabelColor = 0;
            }
            if ((dirtyFlags & 0x40000810L) != 0L && device != null) {
                detailText = device.getGardaBexStatusText();
            } else {
                detailText = null;
            }
            if ((dirtyFlags & 0x41000010L) != 0L && device != null) {
                statusHighlighted = device.getUseRedIcon();
            } else {
                statusHighlighted = false;
            }
            if ((dirtyFlags & 0x40200010L) != 0L && device != null) {
                commuterText = device.getCommuterStatusText();
            } else {
                commuterText = null;
            }
            if ((dirtyFlags & 0x40000210L) != 0L && device != null) {
                titleColor = device.getGardaBexTextColor();
            } else {
                titleColor = 0;
            }
            if ((dirtyFlags & 0x40080010L) != 0L && device != null) {
                carText = device.getGardaBexCarName();
            } else {
                carText = null;
            }
            if ((dirtyFlags & 0x60000010L) != 0L && device != null) {
                loading = device.isSpinnerVisible();
            } else {
                loading = false;
            }
            if ((dirtyFlags & 0x40000010L) != 0L && device != null) {
                clickListener = device.getClickListener();
            } else {
                clickListener = null;
            }
            if ((dirtyFlags & 0x40000410L) != 0L) {
                // With a null device the argument is null, but gardabex_detail_number is still
                // formatted and shown in numberView.
                String number = device != null ? device.getGardaBexNumber() : null;
                gardabexNumber = numberView.getResources().getString(com.gardabex.selfservice.R.string.gardabex_detail_number, number);
            } else {
                gardabexNumber = null;
            }
            if ((dirtyFlags & 0x48000010L) != 0L) {
                int statusTextRes = device != null ? device.getGardaBexActivateOrBlockText() : 0;
                statusText = getRoot().getContext().getResources().getString(statusTextRes);
            } else {
                statusText = null;
            }
            if ((dirtyFlags & 0x40000090L) != 0L) {
                int deviceImageRes = device != null ? device.getGardaBexStatusIcon() : 0;
                deviceImage = getRoot().getContext().getResources().getDrawable(deviceImageRes);
            } else {
                deviceImage = null;
            }
            // The ternary binds looser than &&, so the device is read only when the mask overlaps
            // and the device is non-null; otherwise the value is false. It reaches statusTile
            // negated, as the chevron's visibility.
            statusActionEnabled = (dirtyFlags & 0x44000010L) != 0L && device != null ? !device.isDisabledStateChange() : false;
            if ((dirtyFlags & 0x40004010L) != 0L) {
                int identificationLabelRes = device != null ? device.getGardaBexInfo() : 0;
                identificationLabel = getRoot().getContext().getResources().getString(identificationLabelRes);
            } else {
                identificationLabel = null;
            }
            long titleFlags = dirtyFlags & 0x40000110L;
            if (titleFlags != 0L) {
                if (device != null) {
                    title = device.getGardaBexTitle();
                } else {
                    title = null;
                }
                hasTitle = title != null;
                if (titleFlags != 0L) {
                    dirtyFlags |= hasTitle ? 4398046511104L : 2199023255552L;
                }
            } else {
                hasTitle = false;
                title = null;
            }
            if ((dirtyFlags & 0x42000010L) != 0L) {
                int statusIconRes = device != null ? device.getGardaBexActivateOrBlockIcon() : 0;
                statusIcon = getRoot().getContext().getResources().getDrawable(statusIconRes);
            } else {
                statusIcon = null;
            }
        } else {
            commuterHighlighted = false;
            statusActionEnabled = false;
            hasTitle = false;
            active = false;
            hasIdentificationNumber = false;
            inactive = false;
            affiliateVisibility = 0;
            phoneVisible = false;
            identificationLabelColor = 0;
            statusHighlighted = false;
            titleColor = 0;
            loading = false;
            statusIcon = null;
            deviceImage = null;
            identificationLabel = null;
            carLabel = null;
            gardabexNumber = null;
            statusText = null;
            title = null;
            identificationNumber = null;
            detailText = null;
            commuterText = null;
            carText = null;
            clickListener = null;
        }
        String identificationText;
        // This bit is set only when a masked number was found above. It formats
        // identification_card_tile_text with the card type first and the number second.
        if ((dirtyFlags & 0x1000000000L) != 0L) {
            String identificationType = device != null ? device.getGardaBexCardType() : null;
            identificationText = getRoot().getResources()
                    .getString(com.gardabex.selfservice.R.string.identification_card_tile_text, identificationType, identificationNumber);
        } else {
            identificationText = null;
        }
        if ((dirtyFlags & 0x40000110L) != 0L) {
            // A null title shows gardabex_title_default; a non-null title is shown as is.
            if (!hasTitle) {
                title = titleView.getResources().getString(com.gardabex.selfservice.R.string.gardabex_title_default);
            }
        } else {
            title = null;
        }
        boolean blocked;
        boolean notBlocked;
        // This bit is set only when getBizzShouldBeReplaced was true. notBlocked becomes the
        // negation of isBusinessCustomer and decides the active button.
        if ((dirtyFlags & 0x400000000L) != 0L) {
            if (device != null) {
                blocked = device.isBusinessCustomer();
            } else {
                blocked = false;
            }
            notBlocked = !blocked;
        } else {
            blocked = false;
            notBlocked = false;
        }
        boolean inactiveNotPending;
        // This bit is set only when getBizzShouldBeReplaced was false. The inactive button needs
        // getBizzIsBeingReplaced to be false, and with a null device the value here is true.
        if ((dirtyFlags & 0x100000000L) != 0L) {
            inactiveNotPending = !(device != null ? device.getBizzIsBeingReplaced() : false);
        } else {
            inactiveNotPending = false;
        }
        long inactiveFlags = dirtyFlags & 0x50003010L;
        if (inactiveFlags != 0L) {
            // Forces the value to false for an active device. The outcome is then stored as bit
            // 0x10000000000, which gates the second business-customer check below.
            if (!inactive) {
                inactiveNotPending = false;
            }
            if (inactiveFlags != 0L) {
                if (inactiveNotPending) {
                    dirtyFlags |= 0x10000000000L;
                } else {
                    dirtyFlags |= 0x8000000000L;
                }
            }
        } else {
            inactiveNotPending = false;
        }
        long activeFlags = dirtyFlags & 0x40003010L;
        boolean activeButtonVisible;
        if (activeFlags != 0L) {
            // This must be computed before notBlocked is reused for the inactive button further
            // down. Example: active true and isBusinessCustomer false give notBlocked true, so the
            // active button shows; any active device of a business customer hides it.
            activeButtonVisible = active ? notBlocked : false;
        } else {
            activeButtonVisible = false;
        }
        long identificationTextFlags = dirtyFlags & 0x40030010L;
        if (identificationTextFlags != 0L) {
            // Without a masked number, the null left above is replaced by empty_init_string. The
            // formatted text built above stays when a number existed.
            if (!hasIdentificationNumber) {
                identificationText = getRoot().getResources().getString(com.gardabex.selfservice.R.string.empty_init_string);
            }
        } else {
            identificationText = null;
        }
        if ((dirtyFlags & 0x10000000000L) != 0L) {
            // Recomputes notBlocked for the inactive path. Example with a null device: active is
            // false, so inactive and inactiveNotPending are true, blocked stays false, and
            // notBlocked becomes true, so the inactive button is shown.
            notBlocked = !(device != null ? device.isBusinessCustomer() : blocked);
        }
        long inactiveButtonFlags = dirtyFlags & 0x50003010L;
        // the inactive button is shown only for an inactive, non-pending and non-blocked device
        if (inactiveButtonFlags == 0L || !inactiveNotPending) {
            notBlocked = false;
        }
        if ((dirtyFlags & 0x40400010L) != 0L) {
            affiliateTile.getRoot().setVisibility(affiliateVisibility);
        }
        // Runs only on a full refresh from invalidateAll, including the one from the constructor.
        // It writes placeholder descriptions, caret icons, loading off and the fixed inset flags
        // for actionIcon. Because this block runs before the value writes below, the later
        // setLoading calls on statusTile and commuterTile in the same pass win.
        if ((dirtyFlags & 0x40000000L) != 0L) {
            affiliateTile.setLoading(false);
            affiliateTile.setDescription(getRoot().getResources().getString(com.gardabex.selfservice.R.string.identification_affiliate_empty));
            statusTile.setLoading(false);
            carTile.setLoading(false);
            carTile.setDescription(getRoot().getResources().getString(com.gardabex.selfservice.R.string.gardabex_detail_vehicle_placeholder));
            carTile.setIcon(AppCompatResources.getDrawable(getRoot().getContext(), com.gardabex.selfservice.R.drawable.ic_right_caret_green));
            commuterTile.setLoading(false);
            commuterTile.setDescription(getRoot().getResources().getString(com.gardabex.selfservice.R.string.gardabex_detail_commute_placeholder));
            commuterTile.setIcon(AppCompatResources.getDrawable(getRoot().getContext(), com.gardabex.selfservice.R.drawable.ic_right_caret_green));
            identificationTile.setLoading(false);
            identificationTile.setIcon(AppCompatResources.getDrawable(getRoot().getContext(), com.gardabex.selfservice.R.drawable.ic_right_caret_green));
            BindingUtilsKt.applyInsetsFromBooleans(actionIcon, false, false, false, false, false, false, false, false, false, false, true, false,
                    false, false, false, false, false);
            phoneTile.setLoading(false);
            phoneTile.setDescription(getRoot().getResources().getString(com.gardabex.selfservice.R.string.edit_profile_phone_hint));
            phoneTile.setIcon(AppCompatResources.getDrawable(getRoot().getContext(), com.gardabex.selfservice.R.drawable.ic_right_caret_green));
        }
        if ((dirtyFlags & 0x40000010L) != 0L) {
            // One listener from the presenter is shared by five tiles, both buttons, the action
            // icon and the title. No property bit is in its mask, so it is rewritten only when the
            // device is replaced or on a full refresh.
            statusTile.setClickListener(clickListener);
            carTile.setClickListener(clickListener);
            commuterTile.setClickListener(clickListener);
            identificationTile.setClickListener(clickListener);
            actionIcon.setOnClickListener(clickListener);
            activeButton.setOnClickListener(clickListener);
            inactiveButton.setOnClickListener(clickListener);
            phoneTile.setClickListener(clickListener);
            titleView.setOnClickListener(clickListener);
        }
        if ((dirtyFlags & 0x41000010L) != 0L) {
            statusTile.setLoading(statusHighlighted);
        }
        if ((dirtyFlags & 0x42000010L) != 0L) {
            statusTile.setIcon(statusIcon);
        }
        if ((dirtyFlags & 0x44000010L) != 0L) {
            statusTile.setChevronVisible(!statusActionEnabled);
        }
        if ((dirtyFlags & 0x48000010L) != 0L) {
            statusTile.setTitle(statusText);
        }
        if ((dirtyFlags & 0x40040010L) != 0L) {
            carTile.setSubtitle(carLabel);
        }
        if ((dirtyFlags & 0x40080010L) != 0L) {
            carTile.setTitle(carText);
        }
        if ((dirtyFlags & 0x40100010L) != 0L) {
            commuterTile.setLoading(commuterHighlighted);
        }
        if ((dirtyFlags & 0x40200010L) != 0L) {
            commuterTile.setTitle(commuterText);
        }
        if ((dirtyFlags & 0x40004010L) != 0L) {
            // The subtitle is the string looked up from the resource id that getGardaBexInfo
            // returned above.
            identificationTile.setSubtitle(identificationLabel);
        }
        if ((dirtyFlags & 0x40008010L) != 0L) {
            identificationTile.setTintColor(identificationLabelColor);
        }
        // Uses the mask saved before any branch bits were added, the same one that chose between
        // formatted and empty text.
        if (identificationTextFlags != 0L) {
            identificationTile.setTitle(identificationText);
        }
        if ((dirtyFlags & 0x40000410L) != 0L) {
            TextViewBindingAdapter.setText(numberView, gardabexNumber);
        }
        if (activeFlags != 0L) {
            BindingUtilsKt.setVisible(activeButton, activeButtonVisible);
        }
        if (inactiveButtonFlags != 0L) {
            // At this point notBlocked holds the inactive-button result from the steps above, not
            // the value used for the active button.
            BindingUtilsKt.setVisible(inactiveButton, notBlocked);
        }
        if ((dirtyFlags & 0x40000810L) != 0L) {
            TextViewBindingAdapter.setText(detailView, detailText);
        }
        if ((dirtyFlags & 0x40800010L) != 0L) {
            BindingUtilsKt.setVisible(phoneInfoView, phoneVisible);
            // The same availability flag both shows phoneInfoView and marks phoneTile as selected.
            phoneTile.setSelected(phoneVisible);
        }
        if ((dirtyFlags & 0x40000110L) != 0L) {
            TextViewBindingAdapter.setText(titleView, title);
        }
        if ((dirtyFlags & 0x40000210L) != 0L) {
            BindingUtilsKt.setTextColorRes(titleView, titleColor);
        }
        if ((dirtyFlags & 0x60000010L) != 0L) {
            // The loading view follows isSpinnerVisible and is refreshed by property bit
            // 0x20000000, the device bit or a full refresh.
            BindingUtilsKt.setVisible(loadingView, loading);
        }
        if ((dirtyFlags & 0x40000090L) != 0L) {
            ImageViewBindingAdapter.setImageDrawable(deviceImageView, deviceImage);
        }
        // Called on every pass, whatever bits were set, so values handed to the tiles above take
        // effect in this same pass.
        executeBindingsOn(identificationTile);
        executeBindingsOn(carTile);
        executeBindingsOn(commuterTile);
        executeBindingsOn(affiliateTile);
        executeBindingsOn(phoneTile);
        executeBindingsOn(statusTile);
    }


}

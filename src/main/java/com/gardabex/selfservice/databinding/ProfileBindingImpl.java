/*
 * Binds a profile view model to the profile screen: name, customer number and VAT number texts,
 * tag and pay-plate counters with optional warning icons, pending-state visibility, a version
 * label and six included menu tiles. Observers registered through updateRegistration report
 * changes to onFieldChange, which routes them by local id to the onChange handlers; each handler
 * ORs a bit into mDirtyFlags. When requestRebind leads to executeBindings, that method takes and
 * clears those bits and refreshes only the views whose masks overlap them. invalidateAll sets
 * 0x80000, a bit that every mask reading the view model contains, so the first pass after
 * construction writes every view and the fixed tile setup.
 */
package com.gardabex.selfservice.databinding;

import android.graphics.drawable.Drawable;
import android.view.View;

import com.gardabex.selfservice.R;

public class ProfileBindingImpl extends ProfileBinding {

    /**
     * Root FrameLayout taken from slot 0; it only has its tag cleared and gets no bound values.
     */
    private final android.widget.FrameLayout mboundView0;

    /**
     * LinearLayout from slot 7 that hosts the six included tiles declared in sIncludes.
     */
    private final android.widget.LinearLayout mboundView7;

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        // The binding array has 25 slots; the view in slot 7 includes six profile_menu_tile
        // layouts, and their bindings land in slots 15 to 20.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(25);
        sIncludes.setIncludes(7,
                new String[]{"profile_menu_tile", "profile_menu_tile", "profile_menu_tile",
                        "profile_menu_tile", "profile_menu_tile", "profile_menu_tile"},
                new int[]{15, 16, 17, 18, 19, 20},
                new int[]{R.layout.profile_menu_tile, R.layout.profile_menu_tile,
                        R.layout.profile_menu_tile, R.layout.profile_menu_tile,
                        R.layout.profile_menu_tile, R.layout.profile_menu_tile});
        // Four views that are looked up only by id take slots 21 to 24, after the tagged views and
        // includes.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.gardabex_open_icon, 21);
        sViewsWithIds.put(R.id.bizz_tile_divider, 22);
        sViewsWithIds.put(R.id.payplate_open_icon, 23);
        sViewsWithIds.put(R.id.payplate_tile_divider, 24);
    }

    /**
     * Starts with every bit set, so the binding counts as pending until invalidateAll replaces the
     * value in the constructor.
     */
    private long mDirtyFlags = -1L;

    /**
     * mapBindings walks the root once and fills an Object[25] with views and included bindings at
     * the slots given by sIncludes and sViewsWithIds.
     */
    public ProfileBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root,
                mapBindings(bindingComponent, root, 25, sIncludes, sViewsWithIds));
    }

    private ProfileBindingImpl(androidx.databinding.DataBindingComponent bindingComponent,
                            View root, Object[] bindings) {
        // The 7 is the number of local field ids observed, matching cases 0 to 6 in onFieldChange;
        // each cast must agree with what mapBindings put in that slot, or construction throws
        // ClassCastException.
        super(bindingComponent, root, 7
                , (android.view.View) bindings[22]
                , (android.widget.TextView) bindings[10]
                , (android.widget.ImageView) bindings[21]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[8]
                , (android.widget.TextView) bindings[9]
                , (android.widget.TextView) bindings[2]
                , (android.widget.TextView) bindings[4]
                , (android.widget.TextView) bindings[3]
                , (android.widget.TextView) bindings[5]
                , (android.widget.TextView) bindings[6]
                , (com.gardabex.selfservice.databinding.ProfileMenuTileBinding) bindings[16]
                , (com.gardabex.selfservice.databinding.ProfileMenuTileBinding) bindings[20]
                , (com.gardabex.selfservice.databinding.ProfileMenuTileBinding) bindings[17]
                , (android.widget.TextView) bindings[13]
                , (android.widget.ImageView) bindings[23]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[11]
                , (android.view.View) bindings[24]
                , (android.widget.TextView) bindings[12]
                , (com.gardabex.selfservice.databinding.ProfileMenuTileBinding) bindings[19]
                , (com.gardabex.selfservice.databinding.ProfileMenuTileBinding) bindings[15]
                , (com.gardabex.selfservice.databinding.ProfileMenuTileBinding) bindings[18]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
                , (io.shortcut.widgets.versionlabel.VersionLabelView) bindings[14]
        );
        // Clearing the tags removes the markers these views carried for mapBindings.
        this.mTagCounter.setTag(null);
        this.mTagTile.setTag(null);
        this.mTagTitle.setTag(null);
        this.mName.setTag(null);
        this.mCustomerNumber.setTag(null);
        this.mVatNumber.setTag(null);
        this.mProfileLink.setTag(null);
        this.mPendingLabel.setTag(null);
        // Links the included tile binding to this one as its containing binding, so the tile's
        // rebind requests go through this parent.
        setContainedBinding(this.mTileCounter);
        setContainedBinding(this.mTileIcon);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView7 = (android.widget.LinearLayout) bindings[7];
        this.mboundView7.setTag(null);
        setContainedBinding(this.mTileLogout);
        this.mPayplateCounter.setTag(null);
        this.mPayplateTile.setTag(null);
        this.mPayplateTitle.setTag(null);
        setContainedBinding(this.mTileNotifications);
        setContainedBinding(this.mTileReadMore);
        setContainedBinding(this.mTileTerms);
        this.mContentLayout.setTag(null);
        this.mVersionLabel.setTag(null);
        // Associates this binding with the root view so it can be looked up from that view later.
        setRootTag(root);
        // Called last, after every field is assigned, because it touches the tile bindings and
        // schedules the first executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x80000L;
        }
        mTileReadMore.invalidateAll();
        mTileCounter.invalidateAll();
        mTileLogout.invalidateAll();
        mTileTerms.invalidateAll();
        mTileNotifications.invalidateAll();
        mTileIcon.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (mTileReadMore.hasPendingBindings()) {
            return true;
        }
        if (mTileCounter.hasPendingBindings()) {
            return true;
        }
        if (mTileLogout.hasPendingBindings()) {
            return true;
        }
        if (mTileTerms.hasPendingBindings()) {
            return true;
        }
        if (mTileNotifications.hasPendingBindings()) {
            return true;
        }
        if (mTileIcon.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * The tile handlers react only to fieldId 0, a change of the whole observed object, and mark
     * bits 0x1 to 0x20. No mask tested in executeBindings covers those bits, so they keep
     * hasPendingBindings true until the next pass clears them but refresh no view here.
     */
    private boolean onChangeTileCounter(ProfileMenuTileBinding TileCounter, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeTileIcon(ProfileMenuTileBinding TileIcon, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeTileTerms(ProfileMenuTileBinding TileTerms, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeTileTitle(ProfileMenuTileBinding TileTitle, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeTileSubtitle(ProfileMenuTileBinding TileSubtitle, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeTileLabel(ProfileMenuTileBinding TileLabel, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    /**
     * Maps each listed property id of the view model to its own dirty bit, and fieldId 0 to 0x40,
     * which every view-model mask includes. An id that is not listed returns false, so the change
     * is ignored. For example, fieldId 258 sets 0x2000, which is part of both 0x8a040 and 0x83040,
     * so it refreshes the pay-plate warning and the tag warning together.
     */
    private boolean onChangeProfile(com.gardabex.selfservice.profile.ProfileViewModel Profile,
                                    int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        } else if (fieldId == 149) {
            synchronized (this) {
                mDirtyFlags |= 0x80L;
            }
            return true;
        } else if (fieldId == 249) {
            synchronized (this) {
                mDirtyFlags |= 0x100L;
            }
            return true;
        } else if (fieldId == 42) {
            synchronized (this) {
                mDirtyFlags |= 0x200L;
            }
            return true;
        } else if (fieldId == 72) {
            synchronized (this) {
                mDirtyFlags |= 0x400L;
            }
            return true;
        } else if (fieldId == 202) {
            synchronized (this) {
                mDirtyFlags |= 0x800L;
            }
            return true;
        } else if (fieldId == 223) {
            synchronized (this) {
                mDirtyFlags |= 0x1000L;
            }
            return true;
        } else if (fieldId == 258) {
            synchronized (this) {
                mDirtyFlags |= 0x2000L;
            }
            return true;
        } else if (fieldId == 33) {
            synchronized (this) {
                mDirtyFlags |= 0x4000L;
            }
            return true;
        } else if (fieldId == 224) {
            synchronized (this) {
                mDirtyFlags |= 0x8000L;
            }
            return true;
        } else if (fieldId == 172) {
            synchronized (this) {
                mDirtyFlags |= 0x10000L;
            }
            return true;
        } else if (fieldId == 255) {
            synchronized (this) {
                mDirtyFlags |= 0x20000L;
            }
            return true;
        } else if (fieldId == 203) {
            synchronized (this) {
                mDirtyFlags |= 0x40000L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local ids come from updateRegistration: 6 is the view model registered in setViewModel,
        // and ids 0 to 5 route to the tile handlers.
        switch (localFieldId) {
            case 0:
                return onChangeTileTerms((ProfileMenuTileBinding) object, fieldId);
            case 1:
                return onChangeTileTitle((ProfileMenuTileBinding) object, fieldId);
            case 2:
                return onChangeTileCounter((ProfileMenuTileBinding) object, fieldId);
            case 3:
                return onChangeTileSubtitle((ProfileMenuTileBinding) object, fieldId);
            case 4:
                return onChangeTileIcon((ProfileMenuTileBinding) object, fieldId);
            case 5:
                return onChangeTileLabel((ProfileMenuTileBinding) object, fieldId);
            case 6:
                return onChangeProfile((com.gardabex.selfservice.profile.ProfileViewModel) object,
                        fieldId);
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // Forwards the owner to all six tiles, so the included bindings follow the same lifecycle
        // as this one.
        super.setLifecycleOwner(lifecycleOwner);
        mTileReadMore.setLifecycleOwner(lifecycleOwner);
        mTileCounter.setLifecycleOwner(lifecycleOwner);
        mTileLogout.setLifecycleOwner(lifecycleOwner);
        mTileTerms.setLifecycleOwner(lifecycleOwner);
        mTileNotifications.setLifecycleOwner(lifecycleOwner);
        mTileIcon.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet;
        if (257 == variableId) {
            setViewModel((com.gardabex.selfservice.profile.ProfileViewModel) variable);
            variableSet = true;
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * updateRegistration swaps the observed object under local id 6, so property changes of the
     * new model reach onChangeProfile. Bit 0x40 then reruns every view-model section of
     * executeBindings. A null model is accepted, and those sections then write their defaults.
     */
    public void setViewModel(com.gardabex.selfservice.profile.ProfileViewModel viewModel) {
        updateRegistration(6, viewModel);
        this.mViewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(257);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        // Copies and clears the dirty bits under the lock, so a change reported during this pass
        // sets fresh bits and schedules another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // These defaults are what views receive when the model is null: null texts, false flags
        // and 0 ids. For example, a null model leaves profilePending false, so the profile link is
        // shown and the pending label hidden.
        java.lang.String paymentCounterText = null;
        java.lang.String customerNumberText = null;
        java.lang.String tagCounterText = null;
        java.lang.String pushToken = null;
        java.lang.String versionText = null;
        java.lang.String customerNumber = null;
        boolean profilebusinessCustomer = false;
        java.lang.String nameText = null;
        java.lang.Integer profiletagCount = null;
        java.lang.String vatNumber = null;
        java.lang.String vatNumberText = null;
        int profileLinkVisibility = 0;
        int pendingLabelVisibility = 0;
        java.lang.Integer profilepayPlateCount = null;
        boolean profileshowWarningPayPlate = false;
        Drawable payPlateWarningDrawable = null;
        boolean profileprofilePending = false;
        android.view.View.OnClickListener mboundView1AndroidViewViewXprofileIsBusinessCustomerC = null;
        int profileisBusinessCustomerC = 0;
        com.gardabex.selfservice.profile.ProfileViewModel profile = mViewModel;
        Drawable tagWarningDrawable = null;
        boolean profileshowWarningTag = false;
        int warningIconNavicon = 0;
        Drawable warningIconDrawable = null;

        // 0xfffc0 spans bits 0x40 through 0x80000, every bit that needs a read of the view model;
        // the tile bits 0x1 to 0x20 fall outside it.
        if ((dirtyFlags & 0xfffc0L) != 0) {

            // Mask 0x90040 is the model bit 0x40, the property bit 0x10000 set for fieldId 172,
            // and the full-refresh bit 0x80000; each read below follows this pattern. The counter
            // string is formatted even when the count is null.
            if ((dirtyFlags & 0x90040L) != 0) {
                if (profile != null) {
                    // read profile.payPlateCount
                    profilepayPlateCount = profile.getPayPlateCount();
                }
                paymentCounterText = mPayplateCounter.getResources().getString(R.string
                        .profile_payment_tile_counter, profilepayPlateCount);
            }

            if ((dirtyFlags & 0x80440L) != 0) {
                if (profile != null) {
                    // read profile.customerNumber
                    customerNumber = profile.getCustomerNumber();
                }
                customerNumberText = mCustomerNumber.getResources().getString(R.string
                        .profile_customer_number, customerNumber);
            }

            // The tag counter reuses the pay-plate counter's format string, filled with the value
            // from getGardaBexCount.
            if ((dirtyFlags & 0x84040L) != 0) {
                if (profile != null) {
                    // read profile.tagCount
                    profiletagCount = profile.getGardaBexCount();
                }
                tagCounterText = mTagCounter.getResources().getString(R.string
                        .profile_payment_tile_counter, profiletagCount);
            }

            if ((dirtyFlags & 0xc0040L) != 0) {
                if (profile != null) {
                    // read profile.pushToken
                    pushToken = profile.getPushToken();
                }
            }

            // versionText first holds the raw version and is then replaced by the formatted
            // string, so the label never receives the bare value.
            if ((dirtyFlags & 0xa0040L) != 0) {
                if (profile != null) {
                    // read profile.version
                    versionText = profile.getVersion();
                }
                versionText = mVersionLabel.getResources().getString(R.string.profile_version_text,
                        versionText);
            }

            // The two visibilities are exclusive: pending true gives the link GONE and the label
            // VISIBLE, and pending false gives the reverse.
            if ((dirtyFlags & 0x80840L) != 0) {

                if (profile != null) {
                    // read profile.profilePending
                    profileprofilePending = profile.getProfilePending();
                }

                if ((dirtyFlags & 0x80840L) != 0) {
                    if (profileprofilePending) {
                        dirtyFlags |= 0x2000000L;
                        dirtyFlags |= 0x8000000L;
                    } else {
                        dirtyFlags |= 0x1000000L;
                        dirtyFlags |= 0x4000000L;
                    }
                }

                // read profile.profilePending ? View.GONE : View.VISIBLE
                profileLinkVisibility =
                        ((profileprofilePending) ? (android.view.View.GONE) :
                                (android.view.View.VISIBLE));
                // read profile.profilePending ? View.VISIBLE : View.GONE
                pendingLabelVisibility =
                        ((profileprofilePending) ? (android.view.View.VISIBLE) :
                                (android.view.View.GONE));
            }

            if ((dirtyFlags & 0x80140L) != 0) {
                if (profile != null) {
                    // read profile.vatNumber
                    vatNumber = profile.getVatNumber();
                }
                vatNumberText = mVatNumber.getResources().getString(R.string.profile_vat_number,
                        vatNumber);
            }

            // The click listener has no property bit of its own, so it is reread only when the
            // model is replaced or on a full refresh.
            if ((dirtyFlags & 0x80040L) != 0) {
                if (profile != null) {
                    // read profile.clickListener
                    mboundView1AndroidViewViewXprofileIsBusinessCustomerC = profile.getClickListener();
                }
            }

            // businessCustomer drives only the VAT number's visibility: VISIBLE for business
            // customers and GONE otherwise.
            if ((dirtyFlags & 0x80240L) != 0) {
                if (profile != null) {
                    // read profile.businessCustomer
                    profilebusinessCustomer = profile.isBusinessCustomer();
                }
                if ((dirtyFlags & 0x80240L) != 0) {
                    if (profilebusinessCustomer) {
                        dirtyFlags |= 0x800000L;
                    } else {
                        dirtyFlags |= 0x400000L;
                    }
                }

                // read profile.businessCustomer ? View.VISIBLE : View.GONE
                profileisBusinessCustomerC = profilebusinessCustomer ? android.view.View.VISIBLE : android.view.View.GONE;
            }

            // Mask 0x8a040 holds two property bits, 0x8000 and 0x2000, so a change with fieldId
            // 224 or 258 rereads this flag; a true result sets 0x20000000 for the warning-icon
            // check below.
            if ((dirtyFlags & 0x8a040L) != 0) {
                if (profile != null) {
                    // read profile.showWarningPayPlate
                    profileshowWarningPayPlate = profile.getShowWarningPayPlate();
                }

                if ((dirtyFlags & 0x8a040L) != 0) {
                    if (profileshowWarningPayPlate) {
                        dirtyFlags |= 0x20000000L;
                    } else {
                        dirtyFlags |= 0x10000000L;
                    }
                }
            }

            // Same pattern for the tag warning, using bits 0x1000 and 0x2000 (fieldId 223 or 258);
            // a shown warning sets 0x200000.
            if ((dirtyFlags & 0x83040L) != 0) {
                if (profile != null) {
                    // read profile.showWarningTag
                    profileshowWarningTag = profile.getShowWarningGardaBex();
                }

                if ((dirtyFlags & 0x83040L) != 0) {
                    if (profileshowWarningTag) {
                        dirtyFlags |= 0x200000L;
                    } else {
                        dirtyFlags |= 0x100000L;
                    }
                }
            }

            // 0x800c0 adds the name's own bit 0x80, which is set for fieldId 149.
            if ((dirtyFlags & 0x800c0L) != 0) {
                if (profile != null) {
                    // read profile.name
                    nameText = profile.getName();
                }
            }
        }

        // the warning icon is only loaded while one of the warnings is shown
        if ((dirtyFlags & 0x20200000L) != 0) {
            if (profile != null) {
                // read profile.warningIcon
                warningIconNavicon = profile.getWarningIcon();
            }
            // The drawable resource id comes from the model and is resolved once per pass, then
            // shared by both titles.
            warningIconDrawable = getRoot().getContext().getResources().getDrawable(warningIconNavicon);
        }
        // A title whose warning is off gets null, which removes any end drawable left from an
        // earlier pass.
        if ((dirtyFlags & 0x83040L) != 0) {
            // read profile.showWarningTag ? warningIcon : null
            tagWarningDrawable = ((profileshowWarningTag) ? (warningIconDrawable) :
                    (android.graphics.drawable.Drawable) (null));
        }
        if ((dirtyFlags & 0x8a040L) != 0) {
            // read profile.showWarningPayPlate ? warningIcon : null
            payPlateWarningDrawable = ((profileshowWarningPayPlate) ? (warningIconDrawable) : (android.graphics.drawable.Drawable) (null));
        }

        if ((dirtyFlags & 0x84040L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mTagCounter, tagCounterText);
        }
        if ((dirtyFlags & 0x80040L) != 0) {
            // One listener object goes to all nine click targets, so any per-view behaviour has to
            // come from the View argument it receives.
            this.mTagTile.setOnClickListener(mboundView1AndroidViewViewXprofileIsBusinessCustomerC);
            this.mProfileLink.setOnClickListener(mboundView1AndroidViewViewXprofileIsBusinessCustomerC);
            this.mTileCounter.setClickListener(mboundView1AndroidViewViewXprofileIsBusinessCustomerC);
            this.mTileIcon.setClickListener(mboundView1AndroidViewViewXprofileIsBusinessCustomerC);
            this.mTileLogout.setClickListener(mboundView1AndroidViewViewXprofileIsBusinessCustomerC);
            this.mPayplateTile.setOnClickListener(mboundView1AndroidViewViewXprofileIsBusinessCustomerC);
            this.mTileNotifications.setClickListener(mboundView1AndroidViewViewXprofileIsBusinessCustomerC);
            this.mTileReadMore.setClickListener(mboundView1AndroidViewViewXprofileIsBusinessCustomerC);
            this.mTileTerms.setClickListener(mboundView1AndroidViewViewXprofileIsBusinessCustomerC);
        }
        if ((dirtyFlags & 0x83040L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setDrawableEnd(this.mTagTitle, tagWarningDrawable);
        }
        if ((dirtyFlags & 0x800c0L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mName, nameText);
        }
        if ((dirtyFlags & 0x80440L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mCustomerNumber, customerNumberText);
        }
        if ((dirtyFlags & 0x80140L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mVatNumber, vatNumberText);
        }
        if ((dirtyFlags & 0x80240L) != 0) {
            this.mVatNumber.setVisibility(profileisBusinessCustomerC);
        }
        if ((dirtyFlags & 0x80840L) != 0) {
            this.mProfileLink.setVisibility(profileLinkVisibility);
            this.mPendingLabel.setVisibility(pendingLabelVisibility);
        }
        // Bit 0x80000 is set only by invalidateAll, so the fixed tile badges, icons, titles and
        // content insets are written once per full refresh, not on property changes.
        if ((dirtyFlags & 0x80000L) != 0) {
            mTileCounter.setShowBadge(true);
            mTileCounter.setIcon(androidx.appcompat.content.res.AppCompatResources.getDrawable(getRoot().getContext(), R.drawable.ic_link));
            mTileCounter.setTitle(getRoot().getResources().getString(R.string.profile_help_tile));
            mTileIcon.setIcon(androidx.appcompat.content.res.AppCompatResources.getDrawable(getRoot().getContext(), R.drawable.ic_log_out_icon));
            mTileIcon.setTitle(getRoot().getResources().getString(R.string.profile_logout_tile));
            mTileLogout.setIcon(androidx.appcompat.content.res.AppCompatResources.getDrawable(getRoot().getContext(), R.drawable.ic_link));
            mTileLogout.setTitle(getRoot().getResources().getString(R.string.profile_notifications_tile));
            mTileNotifications.setIcon(androidx.appcompat.content.res.AppCompatResources.getDrawable(getRoot().getContext(), R.drawable.ic_link));
            mTileNotifications.setTitle(getRoot().getResources().getString(R.string.privacy_policy_title));
            mTileReadMore.setShowBadge(false);
            mTileReadMore.setIcon(androidx.appcompat.content.res.AppCompatResources.getDrawable(getRoot().getContext(), R.drawable.ic_link));
            mTileReadMore.setTitle(getRoot().getResources().getString(R.string.profile_read_more_tile));
            mTileTerms.setShowBadge(true);
            mTileTerms.setIcon(androidx.appcompat.content.res.AppCompatResources.getDrawable(getRoot().getContext(), R.drawable.ic_link));
            mTileTerms.setTitle(getRoot().getResources().getString(R.string.terms_title));
            com.gardabex.selfservice.util.binding.BindingUtilsKt.applyInsetsFromBooleans(this.mContentLayout, false, false, true, false, false, false, false, false, false, false, false, false, false, false, false, false, false);
        }
        if ((dirtyFlags & 0x90040L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mPayplateCounter, paymentCounterText);
        }
        if ((dirtyFlags & 0x8a040L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setDrawableEnd(this.mPayplateTitle, payPlateWarningDrawable);
        }
        if ((dirtyFlags & 0xa0040L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mVersionLabel, versionText);
        }
        // The push token reaches the version label through its own setter and is reread on a model
        // change, a full refresh or bit 0x40000 (fieldId 203).
        if ((dirtyFlags & 0xc0040L) != 0) {
            this.mVersionLabel.setPushToken(pushToken);
        }
        // The tiles run their pending bindings after this pass has set their titles and listeners,
        // so the new values reach the tile views in the same pass.
        executeBindingsOn(mTileReadMore);
        executeBindingsOn(mTileCounter);
        executeBindingsOn(mTileLogout);
        executeBindingsOn(mTileTerms);
        executeBindingsOn(mTileNotifications);
        executeBindingsOn(mTileIcon);
    }
}

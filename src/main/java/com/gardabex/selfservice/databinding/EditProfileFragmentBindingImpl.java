/*
 * Binds the edit-profile screen's views to an EditProfileViewModel and to six included bindings:
 * one header and five profile tiles. Each change sets a bit in mDirtyFlags. Whole-object changes
 * from the includes set bits 0x1–0x20, and the view model sets 0x40 plus one bit per property from
 * 0x100 to 0x20000. invalidateAll sets 0x40000. executeBindings takes the flags under the lock,
 * reads only the getters whose masks match, pushes the values into views and tiles, and then runs
 * each include's own pending bindings. The terms checkbox is two-way, writing its checked state
 * back through setAcceptOfferEmail.
 */
package com.gardabex.selfservice.databinding;

import android.text.method.LinkMovementMethod;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.lifecycle.LifecycleOwner;

import com.gardabex.selfservice.R;
import com.gardabex.selfservice.profile.nav_edit.EditProfileViewModel;
import com.gardabex.selfservice.util.binding.BindingUtilsKt;
import com.gardabex.selfservice.util.views.TransparentLoadingView;

public class EditProfileFragmentBindingImpl extends EditProfileFragmentBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    private final LinearLayout mboundView2;
    @NonNull
    private final TextView mboundView3;
    @NonNull
    private final TextView mboundView4;
    private final TransparentLoadingView loadingView;
    /**
     * Write-back half of the checkbox two-way binding. When the box's checked state changes, the
     * new value is copied into the current view model. If no view model is set, the change goes
     * nowhere. It is attached to the checkbox only in the 0x40000 block of executeBindings.
     */
    @NonNull
    private InverseBindingListener termsCheckBoxandroidCheckedAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            boolean termsCheckBoxAcceptOfferEmail = termsCheckBox.isChecked();
            EditProfileViewModel viewModel = mViewModel;
            if ((viewModel) != (null)) {
                ((viewModel)).setAcceptOfferEmail(termsCheckBoxAcceptOfferEmail);
            }
        }
    };
    /**
     * Starts as all ones, so every bit reads dirty until the constructor's invalidateAll replaces
     * it with 0x40000. Access happens under synchronized(this) because change callbacks and
     * executeBindings can touch it from different calls.
     */
    private long mDirtyFlags = -1L;

    static {
        // Seventeen slots are filled by mapBindings. The root (slot 0) includes the top bar at
        // slot 9. The LinearLayout at slot 2 holds five profile_menu_tile includes at slots 10 to
        // 14. Two id-only newsletter views are mapped to slots 15 and 16.
        sIncludes = new ViewDataBinding.IncludedLayouts(17);
        sIncludes.setIncludes(0, new String[]{"top_bar_layout"}, new int[]{9}, new int[]{R.layout.top_bar_layout});
        sIncludes.setIncludes(2,
                new String[]{"profile_menu_tile", "profile_menu_tile", "profile_menu_tile", "profile_menu_tile", "profile_menu_tile"},
                new int[]{10, 11, 12, 13, 14},
                new int[]{R.layout.profile_menu_tile, R.layout.profile_menu_tile, R.layout.profile_menu_tile, R.layout.profile_menu_tile, R.layout.profile_menu_tile});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.newsletter_title, 15);
        sViewsWithIds.put(R.id.newsletter_note, 16);
    }

    public EditProfileFragmentBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated root once and returns the 17-slot array that the private
        // constructor unpacks by index.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }

    private EditProfileFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 7 is the number of local observable slots, which matches the ids 0 to 6 handled in
        // onFieldChange.
        super(bindingComponent, root, 7
                , (ProfileMenuTileBinding) bindings[10]
                , (ProfileMenuTileBinding) bindings[14]
                , (ProfileMenuTileBinding) bindings[11]
                , (ProfileMenuTileBinding) bindings[12]
                , (ProfileMenuTileBinding) bindings[13]
                , (HeaderBinding) bindings[9]
                , (ScrollView) bindings[1]
                , (TextView) bindings[7]
                , (AppCompatCheckBox) bindings[6]
                , (ConstraintLayout) bindings[5]
                , (TextView) bindings[16]
                , (TextView) bindings[15]
        );
        // Attaching each include as a contained binding lets its rebind requests go through this
        // binding, so one executeBindings pass covers them.
        this.setContainedBinding(nameCard);
        this.setContainedBinding(emailCard);
        this.setContainedBinding(phoneCard);
        this.setContainedBinding(addressCard);
        this.setContainedBinding(paswordCard);
        this.setContainedBinding(appbarInclude);
        // Clears the tag that mapBindings used to find each bound view, once the view is held in a
        // field.
        this.scrollView.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (LinearLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.loadingView = (TransparentLoadingView) bindings[8];
        this.loadingView.setTag(null);
        this.termsText.setTag(null);
        this.termsCheckBox.setTag(null);
        this.contentLayout.setTag(null);
        this.setRootTag(root);
        // Sets the 0x40000 bit so the first executeBindings pass runs the one-time setup and every
        // view-model-driven block.
        this.invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        // Checks this binding's own flags under the lock first, then each include in turn,
        // returning as soon as any of them has work pending.
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (appbarInclude.hasPendingBindings()) {
            return true;
        }
        if (nameCard.hasPendingBindings()) {
            return true;
        }
        if (phoneCard.hasPendingBindings()) {
            return true;
        }
        if (addressCard.hasPendingBindings()) {
            return true;
        }
        if (paswordCard.hasPendingBindings()) {
            return true;
        }
        if (emailCard.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        // Assigns 0x40000 instead of OR-ing it, which is enough because every mask tested in
        // executeBindings contains 0x40000. The includes are invalidated too, so a full refresh
        // reaches their views.
        synchronized (this) {
            mDirtyFlags = 0x40000L;
        }
        appbarInclude.invalidateAll();
        nameCard.invalidateAll();
        phoneCard.invalidateAll();
        addressCard.invalidateAll();
        paswordCard.invalidateAll();
        emailCard.invalidateAll();
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration. Ids 0 to 5 are the includes and 6
        // is the view model. The handler returns true only when it marked something dirty, and an
        // unknown slot returns false.
        switch (localFieldId) {
            case 0:
                return onChangeAppbarInclude((HeaderBinding) object, fieldId);
            case 1:
                return onChangeEmailCard((ProfileMenuTileBinding) object, fieldId);
            case 2:
                return onChangeNameCard((ProfileMenuTileBinding) object, fieldId);
            case 3:
                return onChangeAddressCard((ProfileMenuTileBinding) object, fieldId);
            case 4:
                return onChangePhoneCard((ProfileMenuTileBinding) object, fieldId);
            case 5:
                return onChangeLogoutTile((ProfileMenuTileBinding) object, fieldId);
            case 6:
                return onChangeViewModel((EditProfileViewModel) object, fieldId);
        }
        return false;
    }

    private boolean onChangeAppbarInclude(HeaderBinding AppbarInclude, int fieldId) {
        // fieldId 0 is the id data binding uses for a change to the whole object. Only that marks
        // the include's bit, and the bit just keeps hasPendingBindings true until the next pass.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeNameCard(ProfileMenuTileBinding NameCard, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeEmailCard(ProfileMenuTileBinding EmailCard, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeAddressCard(ProfileMenuTileBinding AddressCard, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangePhoneCard(ProfileMenuTileBinding PhoneCard, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeLogoutTile(ProfileMenuTileBinding LogoutTile, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModel(EditProfileViewModel viewModel, int fieldId) {
        // Each property id sets its own bit, and that bit appears in exactly one mask in
        // executeBindings. For example, id 190 sets 0x4000, so only the 0x44040 mask matches:
        // getPhoneNumber is read and only paswordCard's title is set. fieldId 0 sets 0x40, which
        // is in every mask, so it refreshes all view-model values.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        } else if (fieldId == 58) {
            synchronized (this) {
                mDirtyFlags |= 0x100L;
            }
            return true;
        } else if (fieldId == 42) {
            synchronized (this) {
                mDirtyFlags |= 0x200L;
            }
            return true;
        } else if (fieldId == 149) {
            synchronized (this) {
                mDirtyFlags |= 0x400L;
            }
            return true;
        } else if (fieldId == 67) {
            synchronized (this) {
                mDirtyFlags |= 0x800L;
            }
            return true;
        } else if (fieldId == 64) {
            synchronized (this) {
                mDirtyFlags |= 0x1000L;
            }
            return true;
        } else if (fieldId == 90) {
            synchronized (this) {
                mDirtyFlags |= 0x2000L;
            }
            return true;
        } else if (fieldId == 190) {
            synchronized (this) {
                mDirtyFlags |= 0x4000L;
            }
            return true;
        } else if (fieldId == 3) {
            synchronized (this) {
                mDirtyFlags |= 0x8000L;
            }
            return true;
        } else if (fieldId == 152) {
            synchronized (this) {
                mDirtyFlags |= 0x10000L;
            }
            return true;
        } else if (fieldId == 137) {
            synchronized (this) {
                mDirtyFlags |= 0x20000L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        // Passes the owner on to every include, so each of them observes with the same lifecycle
        // as this binding.
        super.setLifecycleOwner(lifecycleOwner);
        appbarInclude.setLifecycleOwner(lifecycleOwner);
        nameCard.setLifecycleOwner(lifecycleOwner);
        phoneCard.setLifecycleOwner(lifecycleOwner);
        addressCard.setLifecycleOwner(lifecycleOwner);
        paswordCard.setLifecycleOwner(lifecycleOwner);
        emailCard.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns false for any id other than 256 and 257, so the caller knows the variable was
        // not used by this layout.
        boolean variableSet = true;
        if (256 == variableId) {
            onClickView((View) variable);
        } else if (257 == variableId) {
            setViewModel((EditProfileViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(@Nullable EditProfileViewModel ViewModel) {
        // Registers the new view model in slot 6, replacing any earlier registration, so its
        // property changes reach onChangeViewModel.
        updateRegistration(6, ViewModel);
        this.mViewModel = ViewModel;
        synchronized (this) {
            // 0x40 is part of every view-model mask, so a new view model, including null,
            // refreshes every derived value.
            mDirtyFlags |= 0x40L;
        }
        // Notifies this binding's own listeners that its view model changed, and then schedules a
        // rebind.
        notifyPropertyChanged(257);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long flag = 0;
        int viewModelIsBusinessCustomerViewGONEViewVISIBLE = 0;
        java.lang.String viewModelAddressText = null;
        boolean viewModelIsAcceptOfferEmail = false;
        java.lang.String viewModelContact = null;
        int viewModelIsContactVisibleViewVISIBLEViewGONE = 0;
        java.lang.String viewModelEmailText = null;
        java.lang.String viewModelPhoneNumber = null;
        View.OnClickListener viewModelOnClickListener = null;
        java.lang.String viewModelNameText = null;
        // The flags are read and cleared in one locked step. A change that arrives while the views
        // are being updated sets a fresh bit and gets its own later pass.
        synchronized (this) {
            flag = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.gardabex.selfservice.profile.nav_edit.EditProfileViewModel viewModel = mViewModel;
        boolean viewModelIsBusinessCustomer = false;
        boolean viewModelIsContactVisible = false;
        boolean viewModelIsLoadingVisibility2 = false;

        // 0x7ff40 covers 0x40, every property bit from 0x100 to 0x20000, and 0x40000. Each inner
        // mask is 0x40040 plus one property bit.
        if ((flag & 0x7ff40L) != 0) {
            if ((flag & 0x41040L) != 0) {
                // A null view model leaves each value at its default: null titles, false flags and
                // 0 ints.
                if (viewModel != null) {
                    viewModelContact = viewModel.getContact();
                }
            }
            if ((flag & 0x50040L) != 0) {
                if (viewModel != null) {
                    viewModelIsAcceptOfferEmail = viewModel.isAcceptOfferEmail();
                }
            }
            if ((flag & 0x40140L) != 0) {
                if ((viewModel) != (null)) {
                    viewModelOnClickListener = (viewModel).getOnClickListener();
                }
            }
            if ((flag & 0x60040L) != 0) {
                if ((viewModel) != (null)) {
                    viewModelIsLoadingVisibility2 = (viewModel).isLoadingVisibility();
                }
            }
            if ((flag & 0x44040L) != 0) {
                if ((viewModel) != (null)) {
                    viewModelPhoneNumber = (viewModel).getPhoneNumber();
                }
            }
            if ((flag & 0x40840L) != 0) {
                if ((flag & 0x40840L) != 0) {
                    if ((viewModel) != (null)) {
                        viewModelIsContactVisible = (viewModel).isContactEditable();
                    }
                }
                if ((flag & 0x40840L) != 0) {
                    flag |= viewModelIsContactVisible ? 0x100000L : 0x80000L;
                }
                // An editable contact shows the phone tile and its companion text. With false,
                // including a null view model, both are GONE.
                viewModelIsContactVisibleViewVISIBLEViewGONE = viewModelIsContactVisible ? View.VISIBLE : View.GONE;
            }
            if ((flag & 0x42040L) != 0) {
                if ((viewModel) != (null)) {
                    viewModelEmailText = (viewModel).getEmail();
                }
            }
            if ((flag & 0x40240L) != 0) {
                if ((flag & 0x40240L) != 0) {
                    if ((viewModel) != (null)) {
                        viewModelIsBusinessCustomer = (viewModel).isBusinessCustomer();
                    }
                }
                if ((flag & 0x40240L) != 0) {
                    flag |= viewModelIsBusinessCustomer ? 0x400000L : 0x200000L;
                }
                // This mapping is inverted: business customers get GONE for the name tile and its
                // companion text, and everyone else gets VISIBLE.
                viewModelIsBusinessCustomerViewGONEViewVISIBLE = viewModelIsBusinessCustomer ? View.GONE : View.VISIBLE;
            }
            if ((flag & 0x48040L) != 0) {
                if ((viewModel) != (null)) {
                    viewModelAddressText = (viewModel).getAddress();
                }
            }
            if ((flag & 0x40440L) != 0) {
                if ((viewModel) != (null)) {
                    viewModelNameText = (viewModel).getName();
                }
            }
        }
        if ((flag & 0x40240L) != 0) {
            this.nameCard.getRoot().setVisibility(viewModelIsBusinessCustomerViewGONEViewVISIBLE);
            this.mboundView3.setVisibility(viewModelIsBusinessCustomerViewGONEViewVISIBLE);
        }
        // One listener from the view model is shared by all five tiles and the header's navigation
        // button. The view model therefore has to tell the click sources apart itself.
        if ((flag & 0x40140L) != 0) {
            this.nameCard.setClickListener(viewModelOnClickListener);
            this.emailCard.setClickListener(viewModelOnClickListener);
            this.phoneCard.setClickListener(viewModelOnClickListener);
            this.addressCard.setClickListener(viewModelOnClickListener);
            this.paswordCard.setClickListener(viewModelOnClickListener);
            this.appbarInclude.setNavigationListener(viewModelOnClickListener);
        }
        // Runs only on a full invalidate. It sets the fixed icons, fixed texts, the header title
        // and back icon, insets, the HTML terms text and the content background.
        if ((flag & 0x40000L) != 0) {
            this.nameCard.setIcon(AppCompatResources.getDrawable(this.getRoot().getContext(), R.drawable.ic_right_caret_green));
            this.emailCard.setIcon(AppCompatResources.getDrawable(this.getRoot().getContext(), R.drawable.ic_right_caret_green));
            this.phoneCard.setIcon(AppCompatResources.getDrawable(this.getRoot().getContext(), R.drawable.ic_right_caret_green));
            this.addressCard.setDescription(this.getRoot().getResources().getString(R.string.profile_email_hint));
            this.addressCard.setIcon(AppCompatResources.getDrawable(this.getRoot().getContext(), R.drawable.ic_right_caret_green));
            this.paswordCard.setDescription(this.getRoot().getResources().getString(R.string.edit_profile_phone_hint));
            this.paswordCard.setIcon(AppCompatResources.getDrawable(this.getRoot().getContext(), R.drawable.ic_right_caret_green));
            this.appbarInclude.setIcon(AppCompatResources.getDrawable(this.getRoot().getContext(), R.drawable.ic_back));
            this.appbarInclude.setShowNavigation(Boolean.TRUE);
            this.appbarInclude.setTitle(this.getRoot().getResources().getString(R.string.edit_profile_toolbar_title));
            com.gardabex.selfservice.util.binding.BindingUtilsKt.applyInsetsFromBooleans(this.scrollView, false, false, false, false, true, false, false, false, false, false, false, false, false, false, false, false, false);
            BindingUtilsKt.setHtmlText(this.termsText, this.termsText.getResources().getString(R.string.newsletter_terms_and_conditions));
            // LinkMovementMethod makes the links in the HTML terms text respond to taps.
            this.termsText.setMovementMethod(LinkMovementMethod.getInstance());
            // Attaches the write-back listener. The first argument is null, so no extra
            // checked-change callback is added.
            CompoundButtonBindingAdapter.setListeners(this.termsCheckBox, null, termsCheckBoxandroidCheckedAttrChanged);
            BindingUtilsKt.setBackgroundColor(this.contentLayout, ViewDataBinding.getColorFromResource(this.contentLayout, R.color.white));
        }
        if ((flag & 0x40440L) != 0) {
            this.nameCard.setTitle(viewModelNameText);
        }
        if ((flag & 0x48040L) != 0) {
            this.emailCard.setTitle(viewModelAddressText);
        }
        if ((flag & 0x40840L) != 0) {
            this.phoneCard.getRoot().setVisibility(viewModelIsContactVisibleViewVISIBLEViewGONE);
            this.mboundView4.setVisibility(viewModelIsContactVisibleViewVISIBLEViewGONE);
        }
        if ((flag & 0x41040L) != 0) {
            this.phoneCard.setTitle(viewModelContact);
        }
        if ((flag & 0x42040L) != 0) {
            this.addressCard.setTitle(viewModelEmailText);
        }
        if ((flag & 0x44040L) != 0) {
            this.paswordCard.setTitle(viewModelPhoneNumber);
        }
        if ((flag & 0x60040L) != 0) {
            // The view model's boolean is passed straight to the helper that switches the overlay.
            BindingUtilsKt.setVisibleOrGone(this.loadingView, viewModelIsLoadingVisibility2);
        }
        if ((flag & 0x50040L) != 0) {
            // setChecked updates the box only when the value differs from its current state. This
            // stops the write-back listener from looping on its own change.
            CompoundButtonBindingAdapter.setChecked(this.termsCheckBox, viewModelIsAcceptOfferEmail);
        }
        // The include bindings run after this binding has pushed titles, icons and listeners into
        // them, so they draw the new values in the same pass.
        ViewDataBinding.executeBindingsOn(appbarInclude);
        ViewDataBinding.executeBindingsOn(nameCard);
        ViewDataBinding.executeBindingsOn(phoneCard);
        ViewDataBinding.executeBindingsOn(addressCard);
        ViewDataBinding.executeBindingsOn(paswordCard);
        ViewDataBinding.executeBindingsOn(emailCard);
    }

    public void onClickView(@Nullable View view) {

    }
}

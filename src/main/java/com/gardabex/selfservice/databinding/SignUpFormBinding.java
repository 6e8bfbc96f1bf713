/*
 * Binds a sign-up presenter to a profile summary screen made of six included menu-tile rows, a
 * newsletter checkbox, a loading overlay, header texts and a continue button. Change events arrive
 * through onFieldChange, where the six tiles and the presenter each have a slot whose handler sets
 * bits in one shared dirty mask; setSignUpViewModel re-registers the presenter slot and marks
 * 0x40. executeBindings takes and clears the mask, reads only the presenter values whose bits are
 * set, writes the matching views, and then flushes each included tile. The checkbox writes its
 * state back to the presenter through an inverse listener, and two click callbacks route to
 * presenter actions by source id.
 */
package com.gardabex.selfservice.databinding;

import android.text.method.LinkMovementMethod;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.gardabex.selfservice.signup.SignUpFinishPresenter;
import com.gardabex.selfservice.util.binding.BindingUtilsKt;

public class SignUpFormBinding extends SignupFormBinding implements com.gardabex.selfservice.generated.callback.ClickCallback.ClickHandler {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        // 25 is the number of slots filled by mapBindings. Indices 19–22 are four
        // profile_menu_tile includes placed under the view at index 3, and 17–18 are two more
        // under the view at index 5.
        sIncludes = new ViewDataBinding.IncludedLayouts(25);
        sIncludes.setIncludes(3, new String[] {"profile_menu_tile", "profile_menu_tile", "profile_menu_tile", "profile_menu_tile"},
                new int[] {19, 20, 21, 22},
                new int[] {com.gardabex.selfservice.R.layout.profile_menu_tile,
                com.gardabex.selfservice.R.layout.profile_menu_tile, com.gardabex.selfservice.R.layout.profile_menu_tile,
                com.gardabex.selfservice.R.layout.profile_menu_tile});
        sIncludes.setIncludes(5, new String[] {"profile_menu_tile", "profile_menu_tile"},
                new int[] {17, 18},
                new int[] {com.gardabex.selfservice.R.layout.profile_menu_tile,
                com.gardabex.selfservice.R.layout.profile_menu_tile});
        sViewsWithIds = new SparseIntArray();
        // Views 23 and 24 are located by resource id rather than by tag and are passed to the
        // superclass at those indices.
        sViewsWithIds.put(com.gardabex.selfservice.R.id.relativeLayout, 23);
        sViewsWithIds.put(com.gardabex.selfservice.R.id.news_letter_title, 24);
    }
    // views
    private final android.widget.FrameLayout headerContainer;
    private final android.widget.FrameLayout backgroundContainer;
    private final android.widget.TextView addressValue;
    private final android.widget.TextView passwordValue;
    private final com.gardabex.selfservice.util.views.TransparentLoadingView loadingView;
    private final android.widget.LinearLayout emailRow;
    private final android.widget.LinearLayout phoneRow;
    private final android.widget.TextView companyNameValue;
    private final android.widget.TextView cvrNumberValue;
    private final android.widget.TextView phoneValue;
    private final android.widget.TextView mobilePhoneValue;
    // listeners
    private InverseBindingListener termsCheckedListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.newsLetterAccepted
            //         is viewModel.setNewsLetterAccepted((val))
            boolean viewModelNewsLetterAccepted = termsCheckBox.isChecked();
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.setNewsLetterAccepted((val))
            com.gardabex.selfservice.signup.SignUpFinishPresenter viewModel = mViewModel;

            viewModelJavaLangObjectNull = (viewModel != null);
            if (viewModelJavaLangObjectNull) {




                viewModel.setNewsLetterAccepted(viewModelNewsLetterAccepted);
            }
        }
    };
    /**
     * Bits 0x1–0x20 are the six tiles, 0x40 is the presenter object, 0x80–0x20000 are eleven
     * presenter properties, and 0x40000 is a full refresh. Bits 0x80000 and above are added only
     * to the local copy inside executeBindings to select branches. The value starts with all bits
     * set.
     */
    private long dirtyFlags = -1L;
    private final android.view.View.OnClickListener termsClickListener;
    private final android.view.View.OnClickListener privacyClickListener;

    public SignUpFormBinding(DataBindingComponent bindingComponent, View root) {
        // mapBindings walks the root and fills the 25-slot array with the tagged views, the two
        // id-located views and the six included tile bindings.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 25, sIncludes, sViewsWithIds));
    }
    private SignUpFormBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 7 is the number of observable slots: onFieldChange sends slots 0–5 to the tile handlers
        // and slot 6 to the presenter handler.
        super(bindingComponent, root, 7
            , (android.widget.ImageView) bindings[2]
            , (com.gardabex.selfservice.databinding.ProfileMenuTileBinding) bindings[21]
            , (com.gardabex.selfservice.databinding.ProfileMenuTileBinding) bindings[17]
            , (com.gardabex.selfservice.databinding.ProfileMenuTileBinding) bindings[18]
            , (com.gardabex.selfservice.databinding.ProfileMenuTileBinding) bindings[19]
            , (com.gardabex.selfservice.databinding.ProfileMenuTileBinding) bindings[22]
            , (com.gardabex.selfservice.databinding.ProfileMenuTileBinding) bindings[20]
            , (androidx.appcompat.widget.AppCompatCheckBox) bindings[12]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[24]
            , (android.widget.TextView) bindings[14]
            , (android.widget.RelativeLayout) bindings[23]
            , (android.widget.Button) bindings[15]
            );
        // register included ViewDataBinding
        this.profileImage.setTag(null);
        // Links each included tile binding to this parent binding.
        setContainedBinding(this.rowOne);
        setContainedBinding(this.rowTwo);
        setContainedBinding(this.rowThree);
        setContainedBinding(this.rowFour);
        setContainedBinding(this.rowFive);
        setContainedBinding(this.rowSix);
        this.termsCheckBox.setTag(null);
        this.titleText.setTag(null);
        this.headerContainer = (android.widget.FrameLayout) bindings[0];
        // Each bound view's tag is cleared once it has been mapped, and setRootTag then attaches
        // this binding to the root.
        this.headerContainer.setTag(null);
        this.backgroundContainer = (android.widget.FrameLayout) bindings[1];
        this.backgroundContainer.setTag(null);
        this.addressValue = (android.widget.TextView) bindings[10];
        this.addressValue.setTag(null);
        this.passwordValue = (android.widget.TextView) bindings[11];
        this.passwordValue.setTag(null);
        this.loadingView = (com.gardabex.selfservice.util.views.TransparentLoadingView) bindings[16];
        this.loadingView.setTag(null);
        this.emailRow = (android.widget.LinearLayout) bindings[3];
        this.emailRow.setTag(null);
        this.phoneRow = (android.widget.LinearLayout) bindings[5];
        this.phoneRow.setTag(null);
        this.companyNameValue = (android.widget.TextView) bindings[6];
        this.companyNameValue.setTag(null);
        this.cvrNumberValue = (android.widget.TextView) bindings[7];
        this.cvrNumberValue.setTag(null);
        this.phoneValue = (android.widget.TextView) bindings[8];
        this.phoneValue.setTag(null);
        this.mobilePhoneValue = (android.widget.TextView) bindings[9];
        this.mobilePhoneValue.setTag(null);
        this.subtitleText.setTag(null);
        this.linkText.setTag(null);
        this.continueButton.setTag(null);
        setRootTag(root);
        // listeners
        this.termsClickListener = new com.gardabex.selfservice.generated.callback.ClickCallback(this, 1);
        this.privacyClickListener = new com.gardabex.selfservice.generated.callback.ClickCallback(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only the full-refresh bit remains set. Each tile is invalidated as well, so the
                // tiles' own views refresh in the same pass.
                dirtyFlags = 0x40000L;
        }
        this.rowTwo.invalidateAll();
        this.rowThree.invalidateAll();
        this.rowFour.invalidateAll();
        this.rowSix.invalidateAll();
        this.rowOne.invalidateAll();
        this.rowFive.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Work is pending if this mask is nonzero or any included tile still reports pending
        // bindings.
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        if (rowTwo.hasPendingBindings()) {
            return true;
        }
        if (rowThree.hasPendingBindings()) {
            return true;
        }
        if (rowFour.hasPendingBindings()) {
            return true;
        }
        if (rowSix.hasPendingBindings()) {
            return true;
        }
        if (rowOne.hasPendingBindings()) {
            return true;
        }
        if (rowFive.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (257 == variableId) {
            setSignUpViewModel((com.gardabex.selfservice.signup.SignUpFinishPresenter) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setSignUpViewModel(com.gardabex.selfservice.signup.SignUpFinishPresenter SignUpViewModel) {
        // Slot 6 watches the presenter. Bit 0x40 appears in every presenter-dependent mask in
        // executeBindings, so a new presenter rereads everything.
        updateRegistration(6, SignUpViewModel);
        this.mViewModel = SignUpViewModel;
        synchronized(this) {
            dirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(257);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        // Passes the owner down to every tile so that each tile observes with the same lifecycle
        // owner as the parent.
        super.setLifecycleOwner(lifecycleOwner);
        this.rowTwo.setLifecycleOwner(lifecycleOwner);
        this.rowThree.setLifecycleOwner(lifecycleOwner);
        this.rowFour.setLifecycleOwner(lifecycleOwner);
        this.rowSix.setLifecycleOwner(lifecycleOwner);
        this.rowOne.setLifecycleOwner(lifecycleOwner);
        this.rowFive.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Routes events by slot; any slot outside 0–6 is ignored.
        switch (localFieldId) {
            case 0 :
                return onChangeNameTile((com.gardabex.selfservice.databinding.ProfileMenuTileBinding) object, fieldId);
            case 1 :
                return onChangeAddressTile((com.gardabex.selfservice.databinding.ProfileMenuTileBinding) object, fieldId);
            case 2 :
                return onChangePhoneTile((com.gardabex.selfservice.databinding.ProfileMenuTileBinding) object, fieldId);
            case 3 :
                return onChangePasswordTile((com.gardabex.selfservice.databinding.ProfileMenuTileBinding) object, fieldId);
            case 4 :
                return onChangeCompanyTile((com.gardabex.selfservice.databinding.ProfileMenuTileBinding) object, fieldId);
            case 5 :
                return onChangeCvrTile((com.gardabex.selfservice.databinding.ProfileMenuTileBinding) object, fieldId);
            case 6 :
                return onChangeSignUpViewModel((com.gardabex.selfservice.signup.SignUpFinishPresenter) object, fieldId);
        }
        return false;
    }
    /**
     * Reacts only to field id 0. Bits 0x1–0x20 lie outside every mask tested in executeBindings,
     * so a tile change schedules a pass that only flushes the tiles.
     */
    private boolean onChangeNameTile(com.gardabex.selfservice.databinding.ProfileMenuTileBinding NameTile, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeAddressTile(com.gardabex.selfservice.databinding.ProfileMenuTileBinding AddressTile, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangePhoneTile(com.gardabex.selfservice.databinding.ProfileMenuTileBinding PhoneTile, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangePasswordTile(com.gardabex.selfservice.databinding.ProfileMenuTileBinding PasswordTile, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeCompanyTile(com.gardabex.selfservice.databinding.ProfileMenuTileBinding CompanyTile, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeCvrTile(com.gardabex.selfservice.databinding.ProfileMenuTileBinding CvrTile, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    /**
     * Field ids map to bits in order: 0 to 0x40, 90 to 0x80, 43 to 0x100, 149 to 0x200, 73 to
     * 0x400, 66 to 0x800, 147 to 0x1000, 3 to 0x2000, 168 to 0x4000, 151 to 0x8000, 102 to 0x10000
     * and 134 to 0x20000. Unknown ids return false and cause no rebind.
     */
    private boolean onChangeSignUpViewModel(com.gardabex.selfservice.signup.SignUpFinishPresenter SignUpViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x40L;
            }
            return true;
        }
        else if (fieldId == 90) {
            synchronized(this) {
                    dirtyFlags |= 0x80L;
            }
            return true;
        }
        else if (fieldId == 43) {
            synchronized(this) {
                    dirtyFlags |= 0x100L;
            }
            return true;
        }
        else if (fieldId == 149) {
            synchronized(this) {
                    dirtyFlags |= 0x200L;
            }
            return true;
        }
        else if (fieldId == 73) {
            synchronized(this) {
                    dirtyFlags |= 0x400L;
            }
            return true;
        }
        else if (fieldId == 66) {
            synchronized(this) {
                    dirtyFlags |= 0x800L;
            }
            return true;
        }
        else if (fieldId == 147) {
            synchronized(this) {
                    dirtyFlags |= 0x1000L;
            }
            return true;
        }
        else if (fieldId == 3) {
            synchronized(this) {
                    dirtyFlags |= 0x2000L;
            }
            return true;
        }
        else if (fieldId == 168) {
            synchronized(this) {
                    dirtyFlags |= 0x4000L;
            }
            return true;
        }
        else if (fieldId == 151) {
            synchronized(this) {
                    dirtyFlags |= 0x8000L;
            }
            return true;
        }
        else if (fieldId == 102) {
            synchronized(this) {
                    dirtyFlags |= 0x10000L;
            }
            return true;
        }
        else if (fieldId == 134) {
            synchronized(this) {
                    dirtyFlags |= 0x20000L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The snapshot is taken and the field is zeroed under the lock, so events arriving during
        // the pass set bits for the next pass instead of being lost. Bits added to this local copy
        // below never reach the field.
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        // Read once into a local variable so that every read in this pass uses the same presenter
        // instance.
        SignUpFinishPresenter viewModel = mViewModel;
        String viewModelProfileImage;
        String nameRowHeader;
        String viewModelEmail;
        String emailConfirmedText;
        String viewModelGetFormattedAddress;
        String viewModelPlaintextPassword;
        String viewModelGetUserRoleText;
        String viewModelGetFormattedEmail;
        boolean isViewAttached;
        boolean viewModelIsLoading;
        View.OnClickListener viewModelGetOpenProfileClickListener;
        boolean viewModelIsFormDataValid;
        boolean viewModelNewsLetterAccepted;
        // 0x7ffc0 covers the presenter bit, the eleven property bits and the full-refresh bit, so
        // a change that touches only tiles skips all presenter reads.
        if ((dirtyFlags & 0x7ffc0L) != 0L) {
            // read viewModel.profileImage
            viewModelProfileImage = (dirtyFlags & 0x41040L) != 0L && viewModel != null ? viewModel.getFormattedCellPhone() : null;
            if ((dirtyFlags & 0x40440L) != 0L && viewModel != null) {
                // read viewModel.getVatNumber()
                viewModelGetFormattedEmail = viewModel.getVatNumber();
            } else {
                viewModelGetFormattedEmail = null;
            }
            // 0x40b40 = 0x40|0x100|0x200|0x800|0x40000. The business-customer flag is read when
            // the presenter, property 43, property 149 or property 66 changes, or on a full
            // refresh.
            long attachedDirtyFlags = dirtyFlags & 0x40b40L;
            if (attachedDirtyFlags != 0L) {
                if (viewModel != null) {
                    // read viewModel.isViewAttached
                    isViewAttached = viewModel.isBusinessCustomer();
                } else {
                    isViewAttached = false;
                }
                // Picks the source of row four's title for later in the pass: 0x100000 means a
                // business customer and reads the contact person name, while 0x80000 reads the
                // name.
                if (attachedDirtyFlags != 0L) {
                    if (isViewAttached) {
                        dirtyFlags |= 0x100000L;
                    } else {
                        dirtyFlags |= 0x80000L;
                    }
                }
                if ((dirtyFlags & 0x40140L) != 0L) {
                    dirtyFlags |= isViewAttached ? 0x400000L : 0x200000L;
                }
                if ((dirtyFlags & 0x40140L) != 0L) {
                    // A business customer's phone label shows the contact-person row header; any
                    // other customer gets the name row header.
                    nameRowHeader = isViewAttached ? this.phoneValue.getResources()
                            .getString(com.gardabex.selfservice.R.string.order_new_profile_edit_contact_person_row_header)
                            : this.phoneValue.getResources()
                            .getString(com.gardabex.selfservice.R.string.order_new_profile_edit_name_row_header);
                } else {
                    nameRowHeader = null;
                }
            } else {
                isViewAttached = false;
                nameRowHeader = null;
            }
            if ((dirtyFlags & 0x400c0L) != 0L) {
                if (viewModel != null) {
                    // read viewModel.getEmail()
                    viewModelEmail = viewModel.getEmail();
                } else {
                    viewModelEmail = null;
                }
                // Recomputed when the presenter or property 90 (0x80) changes. The formatted
                // string and the raw email are later passed together to setTextWithHighlight.
                emailConfirmedText = this.titleText.getResources()
                        .getString(com.gardabex.selfservice.R.string.order_new_profile_email_confirmed, viewModelEmail);
            } else {
                viewModelEmail = null;
                emailConfirmedText = null;
            }
            // read viewModel.getFormattedAddress()
            viewModelGetFormattedAddress = (dirtyFlags & 0x42040L) != 0L && viewModel != null ? viewModel.getFormattedAddress() : null;
            // read viewModel.getMaskedPassword()
            viewModelPlaintextPassword = (dirtyFlags & 0x44040L) != 0L && viewModel != null ? viewModel.getMaskedPassword() : null;
            // 0x60040 ties the loading overlay to property 134 (0x20000); with no presenter the
            // overlay is hidden.
            if ((dirtyFlags & 0x60040L) != 0L && viewModel != null) {
                viewModelIsLoading = viewModel.isLoading();
            } else {
                viewModelIsLoading = false;
            }
            if ((dirtyFlags & 0x40040L) != 0L && viewModel != null) {
                // read viewModel::getOpenProfileClickListener
                viewModelGetOpenProfileClickListener = viewModel.getContinueClickListener();
            } else {
                viewModelGetOpenProfileClickListener = null;
            }
            // 0x50040 ties the continue button to property 102 (0x10000); with no presenter the
            // button is disabled.
            if ((dirtyFlags & 0x50040L) != 0L && viewModel != null) {
                viewModelIsFormDataValid = viewModel.isProfileComplete();
            } else {
                viewModelIsFormDataValid = false;
            }
            // 0x48040 ties the checkbox to property 151 (0x8000); with no presenter it is
            // unchecked.
            if ((dirtyFlags & 0x48040L) != 0L && viewModel != null) {
                // read viewModel.getNewsLetterAccepted()
                viewModelNewsLetterAccepted = viewModel.getNewsLetterAccepted();
            } else {
                viewModelNewsLetterAccepted = false;
            }
            // 0x40240 covers property 149 (0x200). The name read here fills row two and also
            // serves as the fallback for row two's title below.
            if ((dirtyFlags & 0x40240L) != 0L && viewModel != null) {
                // read viewModel.getName()
                viewModelGetUserRoleText = viewModel.getName();
            } else {
                viewModelGetUserRoleText = null;
            }
        } else {
            isViewAttached = false;
            viewModelIsLoading = false;
            viewModelIsFormDataValid = false;
            viewModelNewsLetterAccepted = false;
            viewModelProfileImage = null;
            nameRowHeader = null;
            viewModelEmail = null;
            emailConfirmedText = null;
            viewModelGetFormattedAddress = null;
            viewModelGetFormattedEmail = null;
            viewModelPlaintextPassword = null;
            viewModelGetOpenProfileClickListener = null;
            viewModelGetUserRoleText = null;
        }
        // read viewModel.getContactPersonName()
        String viewModelGetCompanyName = (dirtyFlags & 0x100000L) != 0L && viewModel != null ? viewModel.getContactPersonName() : null;
        // For a non-business customer (0x80000) the name is read again. Otherwise the value read
        // under 0x40240 is reused, and it is null when that mask was clear.
        String rowTwoTitle = (dirtyFlags & 0x80000L) != 0L && viewModel != null ? viewModel.getName() : viewModelGetUserRoleText;
        // Masking again after the branch bits were added gives the same value as before, because
        // 0x40b40 excludes 0x80000 and above.
        long attachedDirtyFlags = dirtyFlags & 0x40b40L;
        // Example: on a full refresh with a non-business presenter, 0x80000 is set and row four
        // shows getName(). A business presenter sets 0x100000 and row four shows
        // getContactPersonName(). If no bit of 0x40b40 is set, row four is not written.
        String rowFourTitle = attachedDirtyFlags != 0L ? !isViewAttached ? rowTwoTitle : viewModelGetCompanyName : null;
        if ((dirtyFlags & 0x40040L) != 0L) {
            // A single listener from the presenter is shared by the profile image and all six
            // tiles; with a null presenter they all receive null.
            this.profileImage.setOnClickListener(viewModelGetOpenProfileClickListener);
            this.rowOne.setClickListener(viewModelGetOpenProfileClickListener);
            this.rowTwo.setClickListener(viewModelGetOpenProfileClickListener);
            this.rowThree.setClickListener(viewModelGetOpenProfileClickListener);
            this.rowFour.setClickListener(viewModelGetOpenProfileClickListener);
            this.rowFive.setClickListener(viewModelGetOpenProfileClickListener);
            this.rowSix.setClickListener(viewModelGetOpenProfileClickListener);
        }
        if ((dirtyFlags & 0x40000L) != 0L) {
                // These writes run only on a full refresh and do not depend on the presenter:
                // placeholders, icons, labels, the checkbox listener, insets, link texts and click
                // callbacks.
                this.rowOne.setDescription(this.getRoot().getResources().getString(com.gardabex.selfservice.R.string.order_new_profile_empty_row_placeholder));
                this.rowOne.setIcon(androidx.appcompat.content.res.AppCompatResources.getDrawable(this.getRoot().getContext(), com.gardabex.selfservice.R.drawable.ic_right_caret_green));
                this.rowTwo.setDescription(this.getRoot().getResources().getString(com.gardabex.selfservice.R.string.order_new_profile_empty_row_placeholder));
                this.rowTwo.setIcon(androidx.appcompat.content.res.AppCompatResources.getDrawable(this.getRoot().getContext(), com.gardabex.selfservice.R.drawable.ic_right_caret_green));
                this.rowThree.setDescription(this.getRoot().getResources().getString(com.gardabex.selfservice.R.string.order_new_profile_empty_row_placeholder));
                this.rowThree.setIcon(androidx.appcompat.content.res.AppCompatResources.getDrawable(this.getRoot().getContext(), com.gardabex.selfservice.R.drawable.ic_right_caret_green));
                this.rowFour.setDescription(this.getRoot().getResources().getString(com.gardabex.selfservice.R.string.order_new_profile_empty_row_placeholder));
                this.rowFour.setIcon(androidx.appcompat.content.res.AppCompatResources.getDrawable(this.getRoot().getContext(), com.gardabex.selfservice.R.drawable.ic_right_caret_green));
                this.rowFive.setDescription(this.getRoot().getResources().getString(com.gardabex.selfservice.R.string.order_new_profile_empty_row_placeholder));
                this.rowFive.setIcon(androidx.appcompat.content.res.AppCompatResources.getDrawable(this.getRoot().getContext(), com.gardabex.selfservice.R.drawable.ic_right_caret_green));
                this.rowSix.setDescription(this.getRoot().getResources().getString(com.gardabex.selfservice.R.string.order_new_profile_empty_row_placeholder));
                this.rowSix.setIcon(androidx.appcompat.content.res.AppCompatResources.getDrawable(this.getRoot().getContext(), com.gardabex.selfservice.R.drawable.ic_right_caret_green));
                // Installs the inverse listener, so later user toggles of the checkbox are sent to
                // the presenter through termsCheckedListener.
                androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.termsCheckBox, null, termsCheckedListener);
                com.gardabex.selfservice.util.binding.BindingUtilsKt.applyInsetsFromBooleans(this.backgroundContainer, false, false, true, false, false, false, false, false, false, false, false, false, false, false,
                        false, false, false);
                com.gardabex.selfservice.util.binding.BindingUtilsKt.setTextWithAsterisk(this.addressValue, this.addressValue.getResources().getString(com.gardabex.selfservice.R.string.order_new_profile_edit_address_row_header),false);
                com.gardabex.selfservice.util.binding.BindingUtilsKt.setTextWithAsterisk(this.passwordValue, this.passwordValue.getResources().getString(com.gardabex.selfservice.R.string.order_new_profile_edit_password_row_header),false);
                com.gardabex.selfservice.util.binding.BindingUtilsKt.setTextWithAsterisk(this.companyNameValue, this.companyNameValue.getResources().getString(com.gardabex.selfservice.R.string.order_new_profile_edit_companyname_row_header),false);
                com.gardabex.selfservice.util.binding.BindingUtilsKt.setTextWithAsterisk(this.cvrNumberValue, this.cvrNumberValue.getResources().getString(com.gardabex.selfservice.R.string.order_new_profile_edit_cvr_number_row_header),false);
                com.gardabex.selfservice.util.binding.BindingUtilsKt.setHtmlText(this.subtitleText, this.subtitleText.getResources().getString(com.gardabex.selfservice.R.string.newsletter_terms_and_conditions));
                // LinkMovementMethod makes the links inside the HTML subtitle clickable.
                this.subtitleText.setMovementMethod(LinkMovementMethod.getInstance());
                // linkText gets source 1, which calls onPrivacyPolicyClicked; continueButton gets
                // source 2, which calls submitProfile.
                this.linkText.setOnClickListener(termsClickListener);
                com.gardabex.selfservice.util.binding.BindingUtilsKt.setHtmlText(this.linkText, this.linkText.getResources().getString(com.gardabex.selfservice.R.string.sign_up_privacy_policy_text));
                this.continueButton.setOnClickListener(privacyClickListener);
        }
        if ((dirtyFlags & 0x42040L) != 0L) {
            this.rowOne.setTitle(viewModelGetFormattedAddress);
        }
        if ((dirtyFlags & 0x40240L) != 0L) {
            this.rowTwo.setTitle(rowTwoTitle);
        }
        if ((dirtyFlags & 0x40440L) != 0L) {
            this.rowThree.setTitle(viewModelGetFormattedEmail);
        }
        if (attachedDirtyFlags != 0L) {
            this.rowFour.setTitle(rowFourTitle);
        }
        if ((dirtyFlags & 0x44040L) != 0L) {
            this.rowFive.setTitle(viewModelPlaintextPassword);
        }
        if ((dirtyFlags & 0x41040L) != 0L) {
            this.rowSix.setTitle(viewModelProfileImage);
        }
        if ((dirtyFlags & 0x48040L) != 0L) {
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.termsCheckBox, viewModelNewsLetterAccepted);
        }
        if ((dirtyFlags & 0x400c0L) != 0L) {
            BindingUtilsKt.setTextWithHighlight(this.titleText, emailConfirmedText, viewModelEmail);
        }
        if ((dirtyFlags & 0x60040L) != 0L) {
            BindingUtilsKt.setVisible(this.loadingView, viewModelIsLoading);
        }
        if ((dirtyFlags & 0x40140L) != 0L) {
            // The phone row is visible only for a business customer, and the same flag sets the
            // asterisk on the mobile phone label.
            BindingUtilsKt.setVisible(this.phoneRow, isViewAttached);
            BindingUtilsKt.setTextWithAsterisk(this.phoneValue, nameRowHeader, false);
            BindingUtilsKt.setTextWithAsterisk(this.mobilePhoneValue,
                    this.mobilePhoneValue.getResources()
                    .getString(com.gardabex.selfservice.R.string.order_new_profile_edit_mobile_phone_row_header), isViewAttached);
        }
        if ((dirtyFlags & 0x50040L) != 0L) {
            this.continueButton.setEnabled(viewModelIsFormDataValid);
        }
        // Flushes each tile after this pass has set its titles, listeners and icons, so the tile
        // views update in the same frame.
        executeBindingsOn(rowTwo);
        executeBindingsOn(rowThree);
        executeBindingsOn(rowFour);
        executeBindingsOn(rowSix);
        executeBindingsOn(rowOne);
        executeBindingsOn(rowFive);
    }
    // callback impls
    @Override
    public final void handleClick(int sourceId , android.view.View callbackArg_0) {
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel.onPrivacyPolicyClicked()
        com.gardabex.selfservice.signup.SignUpFinishPresenter viewModel2 = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull2 = false;
        // viewModel.submitProfile()
        com.gardabex.selfservice.signup.SignUpFinishPresenter viewModel1 = mViewModel;

        // Source 1 calls onPrivacyPolicyClicked and source 2 calls submitProfile. Both do nothing
        // when no presenter is set, and any other id is ignored.
        switch(sourceId) {
            case 1: {
                viewModelJavaLangObjectNull = (viewModel2 != null);
                if (viewModelJavaLangObjectNull) {




                    viewModel2.onPrivacyPolicyClicked();
                }
                break;
            }
            case 2: {
                viewModelJavaLangObjectNull2 = (viewModel1 != null);
                if (viewModelJavaLangObjectNull2) {




                    viewModel1.submitProfile();
                }
                break;
            }
        }
    }
}

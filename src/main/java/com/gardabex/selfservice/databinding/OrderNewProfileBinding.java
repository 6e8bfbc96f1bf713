/*
 * Binds a SignUpProfilePresenter to a sign-up profile form. The form has two radio tiles for
 * private or business, three rows for email, name or contact person and repeat email, a progress
 * bar and a next button. Each change notice from the presenter or from the five included bindings
 * sets one bit in mDirtyFlags. executeBindings then snapshots those bits and rewrites only the
 * views whose mask overlaps them. A full invalidation sets 0x2000, which every mask contains, so
 * the first pass fills every view. The included bindings are invalidated, queried, given the
 * lifecycle owner and executed together with this one.
 */
package com.gardabex.selfservice.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.gardabex.selfservice.R;

public class OrderNewProfileBinding extends SignupProgressBindingBase {
  /**
   * Tells mapBindings which included layouts sit under which parent slot, so that each included
   * binding lands at a known array index.
   */
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  private static final android.util.SparseIntArray sViewsWithIds;

  static {
    // There are 17 slots. View slot 3 includes two radio_button_layout tiles at slots 10 and 11.
    // View slot 4 includes three profile_menu_tile rows at slots 12 to 14.
    sIncludes = new ViewDataBinding.IncludedLayouts(17);
    sIncludes.setIncludes(3, 
            new String[] {"radio_button_layout", "radio_button_layout"},
            new int[] {10, 11},
            new int[] {R.layout.radio_button_layout,
                    R.layout.radio_button_layout});
    sIncludes.setIncludes(4, 
            new String[] {"profile_menu_tile", "profile_menu_tile", "profile_menu_tile"},
            new int[] {12, 13, 14},
            new int[] {R.layout.profile_menu_tile,
                    R.layout.profile_menu_tile,
                    R.layout.profile_menu_tile});
    // main_header goes to slot 15 and sub_header to slot 16 by view id. The remaining slots are
    // found through their binding tags.
    sViewsWithIds = new android.util.SparseIntArray();
    sViewsWithIds.put(R.id.main_header, 15);
    sViewsWithIds.put(R.id.sub_header, 16);
  }
  /**
   * Starts with every bit set, and the constructor's invalidateAll then replaces it with 0x2000.
   * Bits 0x1 to 0x1000 come from change callbacks and setViewModel, and 0x2000 means full rebind.
   * Bits above 0x2000 are set only on the local copy inside executeBindings.
   */
  private long mDirtyFlags = -1L;
  private final android.widget.FrameLayout firstSectionFrame;
  private final android.widget.FrameLayout secondSectionFrame;
  private final android.widget.LinearLayout sectionLayout;
  private final android.widget.TextView emailHeaderText;
  private final android.widget.TextView nameHeaderText;
  private final android.widget.TextView repeatEmailHeaderText;
  public OrderNewProfileBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
    // mapBindings walks the root once and returns 17 entries indexed by the slots above. The
    // private constructor casts those entries into fields.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
  }
  private OrderNewProfileBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Each cast must match the view type at its slot, or a ClassCastException is thrown when the
    // layout is bound. Slot 13 is passed before slot 12, so this order follows the base
    // constructor's parameters and not the slot numbers.
    super(bindingComponent, root, 6
        , (android.widget.ImageView) bindings[2]
        , (com.gardabex.selfservice.databinding.ProfileMenuTileBinding) bindings[13]
        , (com.gardabex.selfservice.databinding.ProfileMenuTileBinding) bindings[12]
        , (com.gardabex.selfservice.databinding.ProfileMenuTileBinding) bindings[14]
        , (android.widget.TextView) bindings[15]
        , (android.widget.ProgressBar) bindings[9]
        , (android.widget.LinearLayout) bindings[3]
        , (com.gardabex.selfservice.databinding.TileBinding) bindings[10]
        , (com.gardabex.selfservice.databinding.TileBinding) bindings[11]
        , (android.widget.Button) bindings[8]
        , (android.widget.TextView) bindings[16]
        );
    // Each setTag(null) clears the binding tag that mapBindings matched on for that view.
    this.icon.setTag(null);
    // Links each included binding to this one, so that its rebind requests go through this parent
    // binding.
    setContainedBinding(this.stepOne);
    setContainedBinding(this.stepTwo);
    setContainedBinding(this.stepThree);
    this.firstSectionFrame = (android.widget.FrameLayout) bindings[0];
    this.firstSectionFrame.setTag(null);
    this.secondSectionFrame = (android.widget.FrameLayout) bindings[1];
    this.secondSectionFrame.setTag(null);
    this.sectionLayout = (android.widget.LinearLayout) bindings[4];
    this.sectionLayout.setTag(null);
    this.emailHeaderText = (android.widget.TextView) bindings[6];
    this.emailHeaderText.setTag(null);
    this.nameHeaderText = (android.widget.TextView) bindings[5];
    this.nameHeaderText.setTag(null);
    this.progressBar.setTag(null);
    this.radioGroupLayout.setTag(null);
    this.repeatEmailHeaderText = (android.widget.TextView) bindings[7];
    this.repeatEmailHeaderText.setTag(null);
    setContainedBinding(this.firstLabel);
    setContainedBinding(this.secondLabel);
    this.nextButton.setTag(null);
    // Stores this binding on the root view, so it can be looked up again from that view.
    setRootTag(root);
    // Must come after every field is assigned, because it starts the first pass, which reads all
    // of them.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    // The flags are replaced, not ORed: 0x2000 alone is enough, since every mask tested in
    // executeBindings includes it.
    synchronized(this) {
        mDirtyFlags = 0x2000L;
    }
    // The included tiles and rows are invalidated as well, so a full refresh reaches every part of
    // the form.
    firstLabel.invalidateAll();
    secondLabel.invalidateAll();
    stepTwo.invalidateAll();
    stepOne.invalidateAll();
    stepThree.invalidateAll();
    // Asks for a rebind pass instead of binding inline.
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    // Returns true if this binding has dirty bits or if any of the five included bindings is
    // pending. The checks stop at the first true answer.
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    if (firstLabel.hasPendingBindings()) {
        return true;
    }
    if (secondLabel.hasPendingBindings()) {
        return true;
    }
    if (stepTwo.hasPendingBindings()) {
        return true;
    }
    if (stepOne.hasPendingBindings()) {
        return true;
    }
    if (stepThree.hasPendingBindings()) {
        return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object variable)  {
    // Only id 257 is handled. Any other id stores nothing and returns false.
    boolean variableSet = true;
    if (257 == variableId) {
      // The cast throws ClassCastException if id 257 arrives with an object of another type.
      setViewModel((com.gardabex.selfservice.signup.SignUpProfilePresenter) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setViewModel(com.gardabex.selfservice.signup.SignUpProfilePresenter ViewModel) {
    // Moves observation in slot 5 to the new presenter. Its changes then arrive at onFieldChange
    // case 5, and the old presenter is no longer observed.
    updateRegistration(5, ViewModel);
    this.viewModel = ViewModel;
    synchronized(this) {
        // 0x20 is part of every mask that reads the presenter in executeBindings, so a new
        // presenter refreshes every view that depends on it.
        mDirtyFlags |= 0x20L;
    }
    // Notifies observers of this binding that variable 257 changed.
    notifyPropertyChanged(257);
    super.requestRebind();
  }

  @Override
  public void setLifecycleOwner(androidx.lifecycle.LifecycleOwner lifecycleOwner) {
    // Forwards the owner to all five included bindings after the base call, so they observe under
    // the same lifecycle.
    super.setLifecycleOwner(lifecycleOwner);
    this.firstLabel.setLifecycleOwner(lifecycleOwner);
    this.secondLabel.setLifecycleOwner(lifecycleOwner);
    this.stepTwo.setLifecycleOwner(lifecycleOwner);
    this.stepOne.setLifecycleOwner(lifecycleOwner);
    this.stepThree.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // localFieldId is the index passed to updateRegistration. Returning true reports that a rebind
    // is needed, and an unknown slot returns false.
    switch (localFieldId) {
      case 0 :
        return onChangeTileZero((com.gardabex.selfservice.databinding.ProfileMenuTileBinding) object, fieldId);
      case 1 :
        return onChangeTileOne((com.gardabex.selfservice.databinding.ProfileMenuTileBinding) object, fieldId);
      case 2 :
        return onChangeRadioPrivate((com.gardabex.selfservice.databinding.TileBinding) object, fieldId);
      case 3 :
        return onChangeTileThree((com.gardabex.selfservice.databinding.ProfileMenuTileBinding) object, fieldId);
      case 4 :
        return onChangeRadioBusiness((com.gardabex.selfservice.databinding.TileBinding) object, fieldId);
      case 5 :
        return onChangeProfileViewModel((com.gardabex.selfservice.signup.SignUpProfilePresenter) object, fieldId);
    }
    return false;
  }
  /**
   * fieldId 0 means the whole object changed. Bits 0x1 to 0x10 from the five included bindings
   * appear in no mask of executeBindings. They only keep hasPendingBindings true until the next
   * pass clears them.
   */
  private boolean onChangeTileZero(com.gardabex.selfservice.databinding.ProfileMenuTileBinding TileZero, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeTileOne(com.gardabex.selfservice.databinding.ProfileMenuTileBinding TileOne, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeRadioPrivate(com.gardabex.selfservice.databinding.TileBinding RadioPrivate, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x4L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeTileThree(com.gardabex.selfservice.databinding.ProfileMenuTileBinding TileThree, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x8L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeRadioBusiness(com.gardabex.selfservice.databinding.TileBinding RadioBusiness, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x10L;
      }
      return true;
    }
    return false;
  }
  /**
   * Each property id maps to its own bit, traced through executeBindings. 43 gives 0x40 (name
   * header, tiles and step-two title), 66 gives 0x80 and 149 gives 0x100 (step-two title), and 90
   * gives 0x200 (email row). 206 gives 0x400 (repeat-email row), 102 gives 0x800 (button enabled)
   * and 134 gives 0x1000 (loading). Any other id returns false and leaves the flags alone.
   */
  private boolean onChangeProfileViewModel(com.gardabex.selfservice.signup.SignUpProfilePresenter ProfileViewModel, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x20L;
      }
      return true;
    }
    else if (fieldId == 43) {
      synchronized(this) {
          mDirtyFlags |= 0x40L;
      }
      return true;
    }
    else if (fieldId == 66) {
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
    else if (fieldId == 90) {
      synchronized(this) {
          mDirtyFlags |= 0x200L;
      }
      return true;
    }
    else if (fieldId == 206) {
      synchronized(this) {
          mDirtyFlags |= 0x400L;
      }
      return true;
    }
    else if (fieldId == 102) {
      synchronized(this) {
          mDirtyFlags |= 0x800L;
      }
      return true;
    }
    else if (fieldId == 134) {
      synchronized(this) {
          mDirtyFlags |= 0x1000L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    // Copying and clearing under the lock means that a change arriving during this pass sets a
    // fresh bit for the next pass instead of being wiped.
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // These defaults are what the views receive when no presenter is set: false flags, null
    // strings and a null listener.
    boolean viewModelIsLoading = false;
    java.lang.String nextButtonText = null;
    // The presenter is read once into a local, so the whole pass uses one presenter even if
    // setViewModel runs meanwhile.
    com.gardabex.selfservice.signup.SignUpProfilePresenter viewModel = this.viewModel;
    android.view.View.OnClickListener viewModelClickListener = null;
    boolean viewModelIsFormValid = false;
    boolean viewModelCompanySelected = false;
    boolean viewModelCompanyNotSelected = false;
    java.lang.String nameHeaderString = null;
    java.lang.String viewModelEmail = null;
    java.lang.String viewModelRepeatEmail = null;
    java.lang.String viewModelContactPersonName = null;
    java.lang.String viewModelName = null;
    java.lang.String stepTwoTitle = null;

    // For example, after setViewModel only 0x20 is set. 0x20 & 0x3020 is nonzero, so loading is
    // reread even though no loading notice arrived.
    if ((dirtyFlags & 0x3020L) != 0) {
        if (viewModel != null) {
            // read viewModel.isLoading
            viewModelIsLoading = viewModel.isLoading();
        }
        if((dirtyFlags & 0x3020L) != 0) {
            if(viewModelIsLoading) {
                    dirtyFlags |= 0x20000L;
            }
            else {
                    dirtyFlags |= 0x10000L;
            }
        }

            // While loading, the button gets an empty label and the progress bar is shown in the
            // 0x3020 block below. Otherwise the button shows the save text.
            nextButtonText = ((viewModelIsLoading) ? ("") : (this.nextButton.getResources().getString(R.string.order_new_profile_save_button)));
    }
    // No property id maps to the click listener. It is reread only when the presenter is replaced
    // or on full invalidation.
    if ((dirtyFlags & 0x2020L) != 0) {
        if (viewModel != null) {
            // read viewModel.clickListener
            viewModelClickListener = viewModel.getClickListener();
        }
    }
    if ((dirtyFlags & 0x2820L) != 0) {
        if (viewModel != null) {
            // read viewModel.formValid
            viewModelIsFormValid = viewModel.isFormValid();
        }
    }
    // A null presenter counts as not a company. The flag feeds two masks: 0x2060 drives the name
    // header and radio tiles, and 0x21e0 drives the step-two title.
    if ((dirtyFlags & 0x21e0L) != 0) {
        if (viewModel != null) {
            // read viewModel.companySelected
            viewModelCompanySelected = viewModel.isCompanySelected();
        }
        if((dirtyFlags & 0x2060L) != 0) {
            if(viewModelCompanySelected) {
                    dirtyFlags |= 0x8000L;
            }
            else {
                    dirtyFlags |= 0x4000L;
            }
        }
        // 0x80000 or 0x40000 decides which of contactPersonName or name is read below, so only the
        // value that will be shown is fetched.
        if((dirtyFlags & 0x21e0L) != 0) {
            if(viewModelCompanySelected) {
                    dirtyFlags |= 0x80000L;
            }
            else {
                    dirtyFlags |= 0x40000L;
            }
        }
        if ((dirtyFlags & 0x2060L) != 0) {
            // For example, with companySelected true the header uses the contact-person string,
            // and with false it uses the name string.
            nameHeaderString = this.nameHeaderText.getResources().getString((viewModelCompanySelected) ? (R.string.order_new_profile_edit_contact_person_row_header) : (R.string.order_new_profile_edit_name_row_header));
            viewModelCompanyNotSelected = !viewModelCompanySelected;
        }
    }
    if ((dirtyFlags & 0x2220L) != 0) {
        if (viewModel != null) {
            // read viewModel.email
            viewModelEmail = viewModel.getEmail();
        }
    }
    if ((dirtyFlags & 0x2420L) != 0) {
        if (viewModel != null) {
            // read viewModel.repeatEmail
            viewModelRepeatEmail = viewModel.getRepeatEmail();
        }
    }
    // This bit and 0x40000 are set only in the 0x21e0 block above, so at most one of these two
    // reads happens, and only when 0x21e0 was dirty.
    if ((dirtyFlags & 0x80000L) != 0) {
            if (viewModel != null) {
                // read viewModel.contactPersonName
                viewModelContactPersonName = viewModel.getContactPersonName();
            }
    }
    if ((dirtyFlags & 0x40000L) != 0) {
            if (viewModel != null) {
                // read viewModel.name
                viewModelName = viewModel.getName();
            }
    }
    if ((dirtyFlags & 0x21e0L) != 0) {
            // a company shows its contact person, a private customer its own name
            stepTwoTitle = viewModelCompanySelected ? viewModelContactPersonName : viewModelName;
    }
    if ((dirtyFlags & 0x2220L) != 0) {
        // Row titles come straight from the presenter, and a null presenter leaves each row with a
        // null title.
        this.stepOne.setTitle(viewModelEmail);
    }
    if ((dirtyFlags & 0x2420L) != 0) {
        this.stepThree.setTitle(viewModelRepeatEmail);
    }
    if ((dirtyFlags & 0x21e0L) != 0) {
        this.stepTwo.setTitle(stepTwoTitle);
    }
    // The name header and both radio tiles are refreshed together under one mask, so they always
    // agree on the customer type.
    if ((dirtyFlags & 0x2060L) != 0) {
            com.gardabex.selfservice.util.binding.BindingUtilsKt.setTextWithAsterisk(this.nameHeaderText, nameHeaderString, false);
            // Exactly one radio tile is active: firstLabel for a private customer, secondLabel for
            // a business.
            this.firstLabel.setActive(viewModelCompanyNotSelected);
            this.secondLabel.setActive(viewModelCompanySelected);
    }
    if ((dirtyFlags & 0x3020L) != 0) {
            // Spinner visibility and the button label are written under the same mask, so they
            // cannot disagree after a pass.
            com.gardabex.selfservice.util.binding.BindingUtilsKt.setVisibleOrGone(this.progressBar, viewModelIsLoading);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nextButton, nextButtonText);
    }
    // These values do not depend on the presenter: placeholders, caret icons, insets, the fixed
    // email headers and the radio subtitles. They are written only on full invalidation.
    if ((dirtyFlags & 0x2000L) != 0) {
            this.stepOne.setDescription(getRoot().getResources().getString(R.string.order_new_profile_empty_row_placeholder));
            this.stepOne.setIcon(androidx.appcompat.content.res.AppCompatResources.getDrawable(getRoot().getContext(), R.drawable.ic_right_caret_green));
            this.stepTwo.setDescription(getRoot().getResources().getString(R.string.order_new_profile_empty_row_placeholder));
            this.stepTwo.setIcon(androidx.appcompat.content.res.AppCompatResources.getDrawable(getRoot().getContext(), R.drawable.ic_right_caret_green));
            this.stepThree.setDescription(getRoot().getResources().getString(R.string.order_new_profile_empty_row_placeholder));
            this.stepThree.setIcon(androidx.appcompat.content.res.AppCompatResources.getDrawable(getRoot().getContext(), R.drawable.ic_right_caret_green));
            // Only the third of the seventeen booleans is true.
            com.gardabex.selfservice.util.binding.BindingUtilsKt.applyInsetsFromBooleans(this.secondSectionFrame, false, false, true, false, false, false, false, false, false, false, false, false, false, false, false, false, false);
            com.gardabex.selfservice.util.binding.BindingUtilsKt.setTextWithAsterisk(this.emailHeaderText, this.emailHeaderText.getResources().getString(R.string.order_new_profile_edit_email_row_header), false);
            com.gardabex.selfservice.util.binding.BindingUtilsKt.setTextWithAsterisk(this.repeatEmailHeaderText, this.repeatEmailHeaderText.getResources().getString(R.string.order_new_profile_repeat_email_row_header), false);
            this.firstLabel.setSubtitle(getRoot().getResources().getString(R.string.order_new_profile_section_radio_button_private));
            this.secondLabel.setSubtitle(getRoot().getResources().getString(R.string.order_new_profile_section_radio_button_business));
    }
    if ((dirtyFlags & 0x2020L) != 0) {
            // One presenter listener is attached to all seven clickable views. A null presenter
            // detaches it from all of them at once.
            this.icon.setOnClickListener(viewModelClickListener);
            this.firstLabel.setClickListener(viewModelClickListener);
            this.secondLabel.setClickListener(viewModelClickListener);
            this.nextButton.setOnClickListener(viewModelClickListener);
            this.stepOne.setClickListener(viewModelClickListener);
            this.stepTwo.setClickListener(viewModelClickListener);
            this.stepThree.setClickListener(viewModelClickListener);
    }
    if ((dirtyFlags & 0x2820L) != 0) {
            // The button is enabled only while the presenter reports a valid form, so with no
            // presenter it stays disabled.
            this.nextButton.setEnabled(viewModelIsFormValid);
    }
        // The included bindings run after this binding has set their values, so they render what
        // this same pass assigned.
        executeBindingsOn(this.firstLabel);
        executeBindingsOn(this.secondLabel);
        executeBindingsOn(this.stepTwo);
        executeBindingsOn(this.stepOne);
        executeBindingsOn(this.stepThree);
  }
}

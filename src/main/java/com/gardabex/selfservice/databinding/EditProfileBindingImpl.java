/*
 * Concrete binding for the profile name editor. It pushes the view model's name text, error
 * message, toolbar title and listener, save-button state and loading visibility into the views. It
 * also writes typed text back through an inverse listener and routes save clicks to the view
 * model. The included header binding is driven through its setters and executed at the end of each
 * pass. Observed property changes only set bits in dirtyFlags; executeBindings takes a snapshot of
 * them under the lock, clears them, and updates the views whose masks match, with 0x100 as the
 * full-refresh bit set by invalidateAll.
 */
package com.gardabex.selfservice.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.gardabex.selfservice.R;
import com.gardabex.selfservice.profile.nav_edit.EditProfileNameViewModel;
import com.gardabex.selfservice.util.EmptyTextWatcher;
import com.gardabex.selfservice.util.binding.BindingUtilsKt;
import com.gardabex.selfservice.util.binding.ViewBindingsKt;

public class EditProfileBindingImpl extends AbstractEditProfileBinding implements com.gardabex.selfservice.generated.callback.ClickCallback.ClickHandler {
  private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(7);
  static {
    // The container at index 1 includes the top bar layout, whose binding takes index 6 of the
    // seven-slot array and becomes the toolbar field.
    sIncludes.setIncludes(1, new String[] {"top_bar_layout"}, new int[] {6}, new int[] {R.layout.top_bar_layout});
  }
  private static final android.util.SparseIntArray sViewsWithIds = null;

  private final android.widget.FrameLayout root;

  private final androidx.constraintlayout.widget.ConstraintLayout container;

  private final com.gardabex.selfservice.util.views.TransparentLoadingView loadingView;

  private long dirtyFlags = -1L;

  public EditProfileBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }

  private EditProfileBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // There are two observer slots: slot 0 for the view model and slot 1 for the toolbar binding,
    // matching onFieldChange. Array slots are unpacked by position: 3 is the input, 2 its layout,
    // 6 the toolbar binding and 4 the save button.
    super(bindingComponent, root, 2
        , (com.google.android.material.textfield.TextInputEditText) bindings[3]
        , (com.google.android.material.textfield.TextInputLayout) bindings[2]
        , (com.gardabex.selfservice.databinding.HeaderBinding) bindings[6]
        , (android.widget.Button) bindings[4]
        );
    this.input.setTag(null);
    this.inputLayout.setTag(null);
    // Registers the toolbar binding as contained in this one.
    setContainedBinding(toolbar);
    this.root = (android.widget.FrameLayout) bindings[0];
    this.root.setTag(null);
    this.container = (androidx.constraintlayout.widget.ConstraintLayout) bindings[1];
    this.container.setTag(null);
    this.loadingView = (com.gardabex.selfservice.util.views.TransparentLoadingView) bindings[5];
    this.loadingView.setTag(null);
    this.saveButton.setTag(null);
    setRootTag(root);
    // listeners
    mCallback8 = new com.gardabex.selfservice.generated.callback.ClickCallback(this, 1);
    // The click callback is created before this call, so the first pass, which binds it on bit
    // 0x100, finds it set rather than null.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      dirtyFlags = 0x100L;
    }
    // The toolbar is invalidated too, because its title, icon and navigation values are pushed in
    // during this binding's pass.
    toolbar.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (dirtyFlags != 0) {
        return true;
      }
    }
    // Pending work in the included toolbar counts as pending here, since this binding executes it.
    if (toolbar.hasPendingBindings()) {
      return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object variable)  {
    boolean variableSet = true;
    if (257 == variableId) {
      setViewModel((EditProfileNameViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setViewModel(EditProfileNameViewModel ViewModel) {
    updateRegistration(0, ViewModel);
    this.viewModel = ViewModel;
    synchronized(this) {
      dirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(257);
    super.requestRebind();
  }

  @Override
  public void setLifecycleOwner(androidx.lifecycle.LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    // Forwarded so the included toolbar uses the same lifecycle owner as this binding.
    this.toolbar.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return handleViewModelChange((EditProfileNameViewModel) object, fieldId);
      case 1 :
        return handleToolbarChange((com.gardabex.selfservice.databinding.HeaderBinding) object, fieldId);
    }
    return false;
  }
  private boolean handleViewModelChange(EditProfileNameViewModel object, int fieldId) {
    if (fieldId == 0) {
      synchronized (this) {
          dirtyFlags |= 0x1L;
      }
      return true;
    }
    else if (fieldId == 58) {
      synchronized (this) {
          dirtyFlags |= 0x4L;
      }
      return true;
    }
    else if (fieldId == 87) {
      synchronized (this) {
          dirtyFlags |= 0x8L;
      }
      return true;
    }
    else if (fieldId == 242) {
      synchronized (this) {
          dirtyFlags |= 0x10L;
      }
      return true;
    }
    else if (fieldId == 86) {
      synchronized (this) {
          dirtyFlags |= 0x20L;
      }
      return true;
    }
    else if (fieldId == 89) {
      synchronized (this) {
          dirtyFlags |= 0x40L;
      }
      return true;
    }
    else if (fieldId == 88) {
      synchronized (this) {
          dirtyFlags |= 0x80L;
      }
      return true;
    }
    return false;
  }
  private boolean handleToolbarChange(HeaderBinding object, int fieldId) {
    // Any toolbar change sets 0x2, which no mask in executeBindings tests; the toolbar's own pass
    // at the end handles it.
    if (fieldId == 0) {
      synchronized (this) {
          dirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    boolean viewModelIsContactPerson = false;
    int viewModelEditNameSpinnerVisibility2 = 0;
    java.lang.String viewModelUpdatedName2 = null;
    EmptyTextWatcher viewModelNameWatcher = null;
    android.view.View.OnClickListener viewModelToolbarClickListener = null;
    java.lang.Integer viewModelEditNameErrorMessage2 = null;
    java.lang.String viewModelEditName2 = null;
    boolean viewModelEditProfileNameSaveButtonEnabled2 = false;

    java.lang.String nameAlternative = null;
    com.gardabex.selfservice.profile.nav_edit.EditProfileNameViewModel viewModel = this.viewModel;

    // 0x1fd covers every bit except 0x2, so a toolbar-only change skips all view-model reads.
    if ((dirtyFlags & 0x1fdL) != 0) {
      if ((dirtyFlags & 0x109L) != 0) {
        if (viewModel != null) {
          // read viewModel.editNameErrorMessage2
          viewModelEditNameErrorMessage2 = viewModel.getEditNameErrorMessage();
        }
      }
      // The contact-person state and the name watcher are read only when the whole view model
      // changes or on a full refresh, since no field id sets a bit in mask 0x101.
      if ((dirtyFlags & 0x101L) != 0) {
        if (viewModel != null) {
          // read viewModel.contactPerson
          viewModelIsContactPerson = viewModel.getIsContactPerson();
          // read viewModel.nameWatcher
          viewModelNameWatcher = viewModel.getNameWatcher();
        }

        if((dirtyFlags & 0x101L) != 0) {
          if(viewModelIsContactPerson) {
                  dirtyFlags |= 0x400L;
          }
          else {
                  dirtyFlags |= 0x200L;
          }
        }

        // read viewModel.contactPerson? @string/edit_profile_contact_toolbar_title : @string/edit_profile_name_title
        nameAlternative = ((viewModelIsContactPerson) ? (getRoot().getResources().getString(R.string.edit_profile_contact_toolbar_title)) : (getRoot().getResources().getString(R.string.edit_profile_name_title)));
      }
      if ((dirtyFlags & 0x111L) != 0) {
        if (viewModel != null) {
          // read viewModel.updatedName2
          viewModelUpdatedName2 = viewModel.getUpdatedName();
        }
      }
      if ((dirtyFlags & 0x105L) != 0) {
        if (viewModel != null) {
          // read viewModel.toolbarClickListener
          viewModelToolbarClickListener = viewModel.getToolbarClickListener();
        }
      }
      if ((dirtyFlags & 0x181L) != 0) {
        if (viewModel != null) {
          // read viewModel.editNameSpinnerVisibility2
          viewModelEditNameSpinnerVisibility2 = viewModel.getEditNameSpinnerVisibility();
        }
      }
      if ((dirtyFlags & 0x141L) != 0) {
        if (viewModel != null) {
          // read viewModel.editProfileNameSaveButtonEnabled2
          viewModelEditProfileNameSaveButtonEnabled2 = viewModel.getEditProfileNameSaveButtonEnabled();
        }
      }
      if ((dirtyFlags & 0x121L) != 0) {
        if (viewModel != null) {
          // read viewModel.editName2
          viewModelEditName2 = viewModel.getEditName();
        }
      }
    }
    if ((dirtyFlags & 0x111L) != 0) {
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.input, viewModelUpdatedName2);
    }
    if ((dirtyFlags & 0x101L) != 0) {
      this.input.addTextChangedListener(viewModelNameWatcher);
      // For the title, a contact person gives the contact toolbar title string, while false or a
      // null view model gives the name title string.
      this.toolbar.setTitle(nameAlternative);
    }
    // This runs after the updatedName write, so when both bits are pending, the input ends with
    // the editName value.
    if ((dirtyFlags & 0x121L) != 0) {
      BindingUtilsKt.setTextIfChanged(this.input, viewModelEditName2);
    }
    if ((dirtyFlags & 0x100L) != 0) {
      // The inverse listener, the fixed back icon, the navigation flag and the save click callback
      // are bound only on a full refresh, because only invalidateAll sets bit 0x100.
      androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.input, null, null, null, textWatcher);
      this.toolbar.setIcon(androidx.appcompat.content.res.AppCompatResources.getDrawable(getRoot().getContext(), R.drawable.ic_back));
      this.toolbar.setShowNavigation((java.lang.Boolean) true);
      this.saveButton.setOnClickListener(mCallback8);
    }
    if ((dirtyFlags & 0x109L) != 0) {
      // The error is a nullable Integer resource id passed straight to the helper.
      ViewBindingsKt.setErrorRes(this.inputLayout, viewModelEditNameErrorMessage2);
    }
    if ((dirtyFlags & 0x105L) != 0) {
      this.toolbar.setNavigationListener(viewModelToolbarClickListener);
    }
    if ((dirtyFlags & 0x181L) != 0) {
      this.loadingView.setVisibility(viewModelEditNameSpinnerVisibility2);
    }
    if ((dirtyFlags & 0x141L) != 0) {
      this.saveButton.setEnabled(viewModelEditProfileNameSaveButtonEnabled2);
    }
    // Runs the toolbar's pending bindings after its setters above, so the new title and listener
    // show in the same pass.
    ViewDataBinding.executeBindingsOn(this.toolbar);
  }
  /**
   * Inverse binding for the input: on each text change it copies the current text into the view
   * model's updatedName, and does nothing while no view model is set.
   */
  private androidx.databinding.InverseBindingListener textWatcher = new androidx.databinding.InverseBindingListener() {
      @Override
      public void onChange() {
          // Inverse of: viewModel.updatedName2
          java.lang.String viewModelUpdatedName2 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(input);
          com.gardabex.selfservice.profile.nav_edit.EditProfileNameViewModel viewModel = EditProfileBindingImpl.this.viewModel;
          boolean viewModelNotNull = (viewModel != null);
          if (viewModelNotNull) {
            viewModel.setUpdatedName(viewModelUpdatedName2);
          }
      }
  };
  /**
   * Click listener that forwards to handleClick with source id 1; it is final and assigned in the
   * constructor.
   */
  private final android.view.View.OnClickListener mCallback8;

  @Override
  public final void handleClick(int sourceId, android.view.View callbackArg_0) {
    // The source id is not checked because the save button's callback is the only one created;
    // with no view model set, the click is ignored.
    com.gardabex.selfservice.profile.nav_edit.EditProfileNameViewModel viewModel = EditProfileBindingImpl.this.viewModel;
    boolean viewModelNotNull = (viewModel != null);
    if (viewModelNotNull) {
    viewModel.saveName();
    }
  }
}

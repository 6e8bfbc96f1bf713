/*
 * Two-way binds an address-editing presenter to a form with five text inputs, a country spinner, a
 * submit button, a loading overlay and an included top bar. The top bar is local field 0 and the
 * presenter is local field 1. Each presenter property change sets its own dirty bit in
 * onViewModelChanged. executeBindings then rereads and pushes only the properties whose bit, the
 * whole-presenter bit 0x2, or the full-rebind bit 0x20000 is set. The reverse direction runs
 * through six InverseBindingListeners, attached on a full rebind, which copy view text or the
 * spinner position into presenter setters. Submit clicks reach handleClick, which calls
 * saveAddress.
 */
package com.gardabex.selfservice.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;

import com.gardabex.selfservice.R;
import com.gardabex.selfservice.devices.gardabex.EditDeliveryAddressPresenter;
import com.gardabex.selfservice.generated.callback.ClickCallback;
import com.gardabex.selfservice.util.EmptyTextWatcher;
import com.gardabex.selfservice.util.views.TransparentLoadingView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public class GardabexFormBindingImpl extends GardabexFormBinding implements ClickCallback.ClickHandler {
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  private static final SparseIntArray sViewsWithIds;

  /**
   * This listener is attached to firstNameInput. It copies the current text into setCity, the same
   * property executeBindings writes into firstNameInput, which closes the two-way loop. Without a
   * presenter the edit is not stored.
   */
  private InverseBindingListener line1Callback = new InverseBindingListener() {
    @Override
    public void onChange() {
      // Inverse of viewModel.city
      String newValue = TextViewBindingAdapter.getTextString(firstNameInput);
      EditDeliveryAddressPresenter viewModelVar = viewModel;
      if (viewModelVar != null) {
        viewModelVar.setCity(newValue);
      }
    }
  };
  /**
   * lastNameInput text goes to setAddress1, read at the moment of the change. Nothing happens
   * while no presenter is set.
   */
  private InverseBindingListener line2Callback = new InverseBindingListener() {
    @Override
    public void onChange() {
      // Inverse of viewModel.address1
      String newValue = TextViewBindingAdapter.getTextString(lastNameInput);
      EditDeliveryAddressPresenter viewModelVar = viewModel;
      if (viewModelVar != null) {
        viewModelVar.setAddress1(newValue);
      }
    }
  };
  /**
   * emailInput text goes to setZipCode, following the same null check as the other text callbacks.
   */
  private InverseBindingListener cityCallback = new InverseBindingListener() {
    @Override
    public void onChange() {
      // Inverse of viewModel.zipCode
      String newValue = TextViewBindingAdapter.getTextString(emailInput);
      EditDeliveryAddressPresenter viewModelVar = viewModel;
      if (viewModelVar != null) {
        viewModelVar.setZipCode(newValue);
      }
    }
  };
  /**
   * phoneInput text goes to setName.
   */
  private InverseBindingListener postcodeCallback = new InverseBindingListener() {
    @Override
    public void onChange() {
      // Inverse of viewModel.name
      String newValue = TextViewBindingAdapter.getTextString(phoneInput);
      EditDeliveryAddressPresenter viewModelVar = viewModel;
      if (viewModelVar != null) {
        viewModelVar.setName(newValue);
      }
    }
  };
  /**
   * The spinner reports -1 (AdapterView.INVALID_POSITION) when nothing is selected, and that value
   * is passed on unchanged.
   */
  private InverseBindingListener countrySelectedCallback = new InverseBindingListener() {
    @Override
    public void onChange() {
      // Inverse of viewModel.selectedSpinnerPosition
      int newValue = countrySpinner.getSelectedItemPosition();
      EditDeliveryAddressPresenter viewModelVar = viewModel;
      if (viewModelVar != null) {
        viewModelVar.setSelectedSpinnerPosition(newValue);
      }
    }
  };
  /**
   * line2Input text goes to setAddress2.
   */
  private InverseBindingListener phoneCallback = new InverseBindingListener() {
    @Override
    public void onChange() {
      // Inverse of viewModel.address2
      String newValue = TextViewBindingAdapter.getTextString(line2Input);
      EditDeliveryAddressPresenter viewModelVar = viewModel;
      if (viewModelVar != null) {
        viewModelVar.setAddress2(newValue);
      }
    }
  };
  /**
   * Bit map: 0x1 is the top bar, 0x2 the whole presenter, 0x4 to 0x10000 one presenter property
   * each, and 0x20000 a full rebind. The value stays -1 until the constructor's invalidateAll sets
   * 0x20000.
   */
  private long mDirtyFlags = -1L;
  private final RelativeLayout root;
  private final TextInputLayout line1Layout;
  private final Spinner countrySpinner;
  private final TransparentLoadingView loadingView;
  private final TextInputLayout line2Layout;
  private final TextInputEditText line2Input;
  private final TextInputLayout cityLayout;
  private final TextInputLayout phoneLayout;
  private final View.OnClickListener submitClickListener;
  static {
    // There are 15 binding slots; slot 13 is the top_bar_layout include placed inside the root
    // view in slot 0.
    sIncludes = new ViewDataBinding.IncludedLayouts(15);
    sIncludes.setIncludes(0, 
        new String[] {"top_bar_layout"},
        new int[] {13},
        new int[] {R.layout.top_bar_layout});
    sViewsWithIds = new SparseIntArray();
    // The view with id dummy is found by id rather than by tag and lands in slot 14.
    sViewsWithIds.put(R.id.dummy, 14);
  }

  public GardabexFormBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
  }
  private GardabexFormBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The two local fields are 0 for the top bar binding and 1 for the presenter, matching the
    // cases in onFieldChange.
    super(bindingComponent, root, 2
        , (android.widget.EditText) bindings[14]
        , (android.widget.Button) bindings[11]
        , (com.gardabex.selfservice.databinding.HeaderBinding) bindings[13]
        , (com.google.android.material.textfield.TextInputEditText) bindings[9]
        , (com.google.android.material.textfield.TextInputEditText) bindings[4]
        , (com.google.android.material.textfield.TextInputEditText) bindings[7]
        , (com.google.android.material.textfield.TextInputEditText) bindings[2]
        );
    this.submitButton.setTag(null);
    // This makes this binding the container of the top bar, so rebind requests from the top bar go
    // through this binding.
    setContainedBinding(this.topBar);
    this.firstNameInput.setTag(null);
    this.lastNameInput.setTag(null);
    this.emailInput.setTag(null);
    this.phoneInput.setTag(null);
    this.root = (android.widget.RelativeLayout) bindings[0];
    this.root.setTag(null);
    this.line1Layout = (com.google.android.material.textfield.TextInputLayout) bindings[1];
    this.line1Layout.setTag(null);
    this.countrySpinner = (android.widget.Spinner) bindings[10];
    this.countrySpinner.setTag(null);
    this.loadingView = (com.gardabex.selfservice.util.views.TransparentLoadingView) bindings[12];
    this.loadingView.setTag(null);
    this.line2Layout = (com.google.android.material.textfield.TextInputLayout) bindings[3];
    this.line2Layout.setTag(null);
    this.line2Input = (com.google.android.material.textfield.TextInputEditText) bindings[5];
    this.line2Input.setTag(null);
    this.cityLayout = (com.google.android.material.textfield.TextInputLayout) bindings[6];
    this.cityLayout.setTag(null);
    this.phoneLayout = (com.google.android.material.textfield.TextInputLayout) bindings[8];
    this.phoneLayout.setTag(null);
    setRootTag(root);
    // listeners
    this.submitClickListener = new com.gardabex.selfservice.generated.callback.ClickCallback(this, 1);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // This assigns 0x20000, and every read mask in executeBindings includes that bit, so the
        // next pass rereads everything and redoes the one-time wiring. The top bar is invalidated
        // separately because it keeps its own flags.
        mDirtyFlags = 0x20000L;
    }
    topBar.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    // Pending work in the included top bar counts as pending work for this binding too.
    if (topBar.hasPendingBindings()) {
        return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // 257 is the variable id of viewModel; setViewModel notifies with the same id.
    if (257 == variableId) {
      setViewModel((com.gardabex.selfservice.devices.gardabex.EditDeliveryAddressPresenter) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    // The lifecycle owner is forwarded so the included top bar observes under the same owner.
    topBar.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Changes are routed by local field. Any other id returns false, so the change causes no
    // rebind.
    switch (localFieldId) {
      case 0 :
        return onToolbarChanged((com.gardabex.selfservice.databinding.HeaderBinding) object, fieldId);
      case 1 :
        return onViewModelChanged((com.gardabex.selfservice.devices.gardabex.EditDeliveryAddressPresenter) object, fieldId);
    }
    return false;
  }
  private boolean onToolbarChanged(HeaderBinding toolbar, int fieldId) {
    // Only fieldId 0, a change of the whole top bar object, is recorded, as bit 0x1.
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  // field ids are the generated binding property ids; each maps to its own dirty flag
  private boolean onViewModelChanged(EditDeliveryAddressPresenter viewModel, int fieldId) {
    // fieldId 0 means any presenter property may have changed. It sets 0x2, which every presenter
    // read mask includes.
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x2L;
      }
      return true;
    }
    else if (fieldId == 150) {
      synchronized(this) {
        mDirtyFlags |= 0x4L;
      }
      return true;
    }
    else if (fieldId == 149) {
      synchronized(this) {
        mDirtyFlags |= 0x8L;
      }
      return true;
    }
    else if (fieldId == 8) {
      synchronized(this) {
        mDirtyFlags |= 0x10L;
      }
      return true;
    }
    else if (fieldId == 4) {
      synchronized(this) {
        mDirtyFlags |= 0x20L;
      }
      return true;
    }
    else if (fieldId == 5) {
      synchronized(this) {
        mDirtyFlags |= 0x40L;
      }
      return true;
    }
    else if (fieldId == 261) {
      synchronized(this) {
        mDirtyFlags |= 0x80L;
      }
      return true;
    }
    else if (fieldId == 259) {
      synchronized(this) {
        mDirtyFlags |= 0x100L;
      }
      return true;
    }
    else if (fieldId == 57) {
      synchronized(this) {
        mDirtyFlags |= 0x200L;
      }
      return true;
    }
    else if (fieldId == 54) {
      synchronized(this) {
        mDirtyFlags |= 0x400L;
      }
      return true;
    }
    else if (fieldId == 55) {
      synchronized(this) {
        mDirtyFlags |= 0x800L;
      }
      return true;
    }
    else if (fieldId == 221) {
      synchronized(this) {
        mDirtyFlags |= 0x1000L;
      }
      return true;
    }
    else if (fieldId == 160) {
      synchronized(this) {
        mDirtyFlags |= 0x2000L;
      }
      return true;
    }
    else if (fieldId == 69) {
      synchronized(this) {
        mDirtyFlags |= 0x4000L;
      }
      return true;
    }
    else if (fieldId == 213) {
      synchronized(this) {
        mDirtyFlags |= 0x8000L;
      }
      return true;
    }
    else if (fieldId == 137) {
      synchronized(this) {
        mDirtyFlags |= 0x10000L;
      }
      return true;
    }
    // An unrecognised property id returns false, so it triggers no rebind.
    return false;
  }

  @Override
  public final void handleClick(int sourceId, android.view.View callbackArg_0) {
    // sourceId is not checked because submit is the only click callback. Reading the presenter
    // into a local means the null check and the call use the same reference. Without a presenter
    // the click is dropped.
    EditDeliveryAddressPresenter viewModel = this.viewModel;
    if (viewModel != null) {
      viewModel.saveAddress();
    }
  }

  public void setViewModel(@Nullable EditDeliveryAddressPresenter viewModel) {
    // The observer registration on local field 1 moves from the old presenter to the new one;
    // passing null just removes it.
    updateRegistration(1, viewModel);
    this.viewModel = viewModel;
    synchronized(this) {
      // Bit 0x2 makes the next pass reread every presenter property, including the listeners that
      // only reload when the whole presenter changes.
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(257);
    super.requestRebind();
  }

  @Override
  protected void executeBindings() {
    // The flags are snapshotted and cleared under the lock, so changes arriving mid-pass set fresh
    // bits for another pass.
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    java.lang.String viewModelCity = null;
    int viewModelLoadingVisibility = 0;
    int viewModelCityBackgroundTint = 0;
    android.view.View.OnClickListener viewModelOnClickListener = null;
    android.widget.TextView.OnEditorActionListener viewModelOnEditorActionListener = null;
    EmptyTextWatcher viewModelAddress1Watcher = null;
    android.widget.AdapterView.OnItemSelectedListener viewModelOnItemSelectedListener = null;
    int viewModelSelectedSpinnerPosition2 = 0;
    java.lang.Integer viewModelNameError2 = null;
    java.lang.String viewModelAddress22 = null;
    java.lang.Integer viewModelZipCodeError2 = null;
    java.lang.String viewModelAddress12 = null;
    EmptyTextWatcher viewModelNameWatcher = null;
    boolean viewModelSaveButtonState2 = false;
    java.lang.String viewModelName2 = null;
    android.view.View.OnTouchListener viewModelOnTouchListener = null;
    android.view.View.OnFocusChangeListener viewModelOnFocusChangeListener = null;
    java.lang.Integer viewModelAddress1Error2 = null;
    java.lang.Integer viewModelCityError2 = null;
    EmptyTextWatcher viewModelCityWatcher = null;
    android.text.TextWatcher viewModelZipCodeWatcher = null;
    java.lang.String viewModelZipCode = null;
    // With a null presenter every local below keeps its default (null, 0 or false), and the view
    // setters receive those defaults.
    com.gardabex.selfservice.devices.gardabex.EditDeliveryAddressPresenter viewModel = this.viewModel;
    java.util.List<java.lang.String> viewModelCountryNames = null;

    // The mask 0x3fffe covers every bit except the top bar's 0x1, so a change to the top bar alone
    // skips all presenter reads.
    if ((dirtyFlags & 0x3fffeL) != 0) {


        // Each read mask is the property's own bit plus 0x2 and 0x20000. For zipCode: 0x20000 |
        // 0x100 | 0x2 = 0x20102.
        if ((dirtyFlags & 0x20102L) != 0) {
          if (viewModel != null) {
            // read viewModel.zipCode
            viewModelZipCode = viewModel.getZipCode();
          }
        }
        if ((dirtyFlags & 0x20802L) != 0) {
          if (viewModel != null) {
            // read viewModel.cityBackgroundTint
            viewModelCityBackgroundTint = viewModel.getCityBackgroundTint();
          }
        }
        if ((dirtyFlags & 0x22002L) != 0) {
          if (viewModel != null) {
            // read viewModel.onItemSelectedListener
            viewModelOnItemSelectedListener = viewModel.getOnItemSelectedListener();
          }
        }
        if ((dirtyFlags & 0x24002L) != 0) {
          if (viewModel != null) {
            // read viewModel.countryNames
            viewModelCountryNames = viewModel.getCountryNames();
          }
        }
        // The listeners and watchers have no bit of their own; they are reread only when the whole
        // presenter is replaced or on a full rebind.
        if ((dirtyFlags & 0x20002L) != 0) {
          if (viewModel != null) {
            // read viewModel.onClickListener
            viewModelOnClickListener = viewModel.getOnClickListener();
            // read viewModel.onEditorActionListener
            viewModelOnEditorActionListener = viewModel.getOnEditorActionListener();
            // read viewModel.nameWatcher
            viewModelNameWatcher = viewModel.getNameWatcher();
            // read viewModel.cityWatcher
            viewModelCityWatcher = viewModel.getCityWatcher();
            // read viewModel.onTouchListener
            viewModelOnTouchListener = viewModel.getOnTouchListener();
            // read viewModel.address1Watcher
            viewModelAddress1Watcher = viewModel.getAddress1Watcher();
            // read viewModel.onFocusChangeListener
            viewModelOnFocusChangeListener = viewModel.getOnFocusChangeListener();
            // read viewModel.zipCodeWatcher
            viewModelZipCodeWatcher = viewModel.getZipCodeWatcher();
          }
        }
        if ((dirtyFlags & 0x21002L) != 0) {
          if (viewModel != null) {
            // read viewModel.selectedSpinnerPosition
            viewModelSelectedSpinnerPosition2 = viewModel.getSelectedSpinnerPosition();
          }
        }
        if ((dirtyFlags & 0x20022L) != 0) {
          if (viewModel != null) {
            // read viewModel.address1
            viewModelAddress12 = viewModel.getAddress1();
          }
        }
        if ((dirtyFlags & 0x20042L) != 0) {
          if (viewModel != null) {
            // read viewModel.address2
            viewModelAddress22 = viewModel.getAddress2();
          }
        }
        if ((dirtyFlags & 0x30002L) != 0) {
          if (viewModel != null) {
            // read viewModel.loadingVisibility
            viewModelLoadingVisibility = viewModel.getLoadingVisibility();
          }
        }
        if ((dirtyFlags & 0x20006L) != 0) {
          if (viewModel != null) {
            // read viewModel.nameError
            viewModelNameError2 = viewModel.getNameError();
          }
        }
        if ((dirtyFlags & 0x20082L) != 0) {
          if (viewModel != null) {
            // read viewModel.zipCodeError
            viewModelZipCodeError2 = viewModel.getZipCodeError();
          }
        }
        if ((dirtyFlags & 0x20202L) != 0) {
          if (viewModel != null) {
            // read viewModel.cityError
            viewModelCityError2 = viewModel.getCityError();
          }
        }
        if ((dirtyFlags & 0x20402L) != 0) {
          if (viewModel != null) {
            // read viewModel.city
            viewModelCity = viewModel.getCity();
          }
        }
        if ((dirtyFlags & 0x20012L) != 0) {
          if (viewModel != null) {
            // read viewModel.address1Error
            viewModelAddress1Error2 = viewModel.getAddress1Error();
          }
        }
        if ((dirtyFlags & 0x2000aL) != 0) {
          if (viewModel != null) {
            // read viewModel.name
            viewModelName2 = viewModel.getName();
          }
        }
        if ((dirtyFlags & 0x28002L) != 0) {
          if (viewModel != null) {
            // read viewModel.saveButtonState
            viewModelSaveButtonState2 = viewModel.getSaveButtonState();
          }
        }
    }
    if ((dirtyFlags & 0x28002L) != 0) {

        this.submitButton.setEnabled(viewModelSaveButtonState2);
    }
    // Wiring that never depends on presenter values runs only on a full rebind: the submit
    // callback, the top bar's back icon, navigation flag and title, and the six inverse listeners.
    if ((dirtyFlags & 0x20000L) != 0) {

        this.submitButton.setOnClickListener(submitClickListener);
        this.topBar.setIcon(androidx.appcompat.content.res.AppCompatResources.getDrawable(getRoot().getContext(), com.gardabex.selfservice.R.drawable.ic_back));
        this.topBar.setShowNavigation(true);
        this.topBar.setTitle(getRoot().getResources().getString(com.gardabex.selfservice.R.string.edit_address_toolbar_title));
            // The before, on and after text callbacks are all null, so the only reaction to an
            // edit is the InverseBindingListener passed last.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.firstNameInput, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, line1Callback);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.lastNameInput, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, line2Callback);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.emailInput, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, cityCallback);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.phoneInput, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, postcodeCallback);
            androidx.databinding.adapters.AdapterViewBindingAdapter.setOnItemSelectedListener(this.countrySpinner, (androidx.databinding.adapters.AdapterViewBindingAdapter.OnItemSelected)null, (androidx.databinding.adapters.AdapterViewBindingAdapter.OnNothingSelected)null, countrySelectedCallback);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.line2Input, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, phoneCallback);
    }
    // All four fields share the presenter's focus-change listener. Only firstNameInput also gets
    // the editor-action and touch listeners.
    if ((dirtyFlags & 0x20002L) != 0) {

        this.topBar.setNavigationListener(viewModelOnClickListener);
        com.gardabex.selfservice.util.binding.BindingUtilsKt.setEditorActionListener(this.firstNameInput, viewModelOnEditorActionListener);
        this.firstNameInput.addTextChangedListener(viewModelCityWatcher);
        com.gardabex.selfservice.util.binding.BindingUtilsKt.setFocusChangeListener(this.firstNameInput, viewModelOnFocusChangeListener);
        com.gardabex.selfservice.util.binding.BindingUtilsKt.setTouchListener(this.firstNameInput, viewModelOnTouchListener);
        this.lastNameInput.addTextChangedListener(viewModelAddress1Watcher);
        com.gardabex.selfservice.util.binding.BindingUtilsKt.setFocusChangeListener(this.lastNameInput, viewModelOnFocusChangeListener);
        this.emailInput.addTextChangedListener(viewModelZipCodeWatcher);
        com.gardabex.selfservice.util.binding.BindingUtilsKt.setFocusChangeListener(this.emailInput, viewModelOnFocusChangeListener);
        this.phoneInput.addTextChangedListener(viewModelNameWatcher);
        com.gardabex.selfservice.util.binding.BindingUtilsKt.setFocusChangeListener(this.phoneInput, viewModelOnFocusChangeListener);
    }
    // firstNameInput shows city (bit 0x400) and takes its background tint from cityBackgroundTint
    // (bit 0x800), so either can update without the other.
    if ((dirtyFlags & 0x20402L) != 0) {

        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.firstNameInput, viewModelCity);
    }
    if ((dirtyFlags & 0x20802L) != 0) {

        com.gardabex.selfservice.util.binding.BindingUtilsKt.setBackgroundTint(this.firstNameInput, viewModelCityBackgroundTint);
    }
    if ((dirtyFlags & 0x20022L) != 0) {

        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.lastNameInput, viewModelAddress12);
    }
    if ((dirtyFlags & 0x20102L) != 0) {

        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.emailInput, viewModelZipCode);
    }
    if ((dirtyFlags & 0x2000aL) != 0) {

        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.phoneInput, viewModelName2);
    }
    // Error values are nullable Integer resource ids. nameError goes to line1Layout, address1Error
    // to line2Layout, cityError to phoneLayout and zipCodeError to cityLayout.
    if ((dirtyFlags & 0x20006L) != 0) {

        com.gardabex.selfservice.util.binding.ViewBindingsKt.setErrorRes(this.line1Layout, viewModelNameError2);
    }
    if ((dirtyFlags & 0x24002L) != 0) {

        com.gardabex.selfservice.util.binding.BindingUtilsKt.setSpinnerItems(this.countrySpinner, viewModelCountryNames);
    }
    if ((dirtyFlags & 0x21002L) != 0) {

        // Within one pass the spinner gets its items first, as a new adapter resets the selection
        // to the first entry, then its selection, then the presenter's listener.
        androidx.databinding.adapters.AdapterViewBindingAdapter.setSelection(this.countrySpinner, viewModelSelectedSpinnerPosition2);
    }
    if ((dirtyFlags & 0x22002L) != 0) {

        this.countrySpinner.setOnItemSelectedListener(viewModelOnItemSelectedListener);
    }
    // The loading overlay follows loadingVisibility, bit 0x10000.
    if ((dirtyFlags & 0x30002L) != 0) {

        this.loadingView.setVisibility(viewModelLoadingVisibility);
    }
    if ((dirtyFlags & 0x20012L) != 0) {

        com.gardabex.selfservice.util.binding.ViewBindingsKt.setErrorRes(this.line2Layout, viewModelAddress1Error2);
    }
    if ((dirtyFlags & 0x20042L) != 0) {

        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.line2Input, viewModelAddress22);
    }
    if ((dirtyFlags & 0x20202L) != 0) {

        com.gardabex.selfservice.util.binding.ViewBindingsKt.setErrorRes(this.phoneLayout, viewModelCityError2);
    }
    if ((dirtyFlags & 0x20082L) != 0) {

        com.gardabex.selfservice.util.binding.ViewBindingsKt.setErrorRes(this.cityLayout, viewModelZipCodeError2);
    }
    // Every pass ends by running the top bar's own bindings, after the values pushed to it above.
    androidx.databinding.ViewDataBinding.executeBindingsOn(topBar);
  }
}

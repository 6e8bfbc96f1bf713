/*
 * Binds the license plate edit screen to a presenter: country and vehicle spinners, the plate
 * input field and its error layout, labels, a loading overlay, a progress bar, a vehicle icon, a
 * submit button and an included top bar. Each presenter property id the binding watches maps in
 * onChangeProfile to one dirty bit. executeBindings reads only the getters behind the dirty bits
 * and then pushes those values into the views. Data also flows back: typing in the input field
 * calls updateLicensePlateInput, and the submit button calls saveChanges, both only while a
 * presenter is set.
 */
package com.gardabex.selfservice.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;

import com.gardabex.selfservice.generated.callback.ClickCallback;
import com.gardabex.selfservice.profile.edit.LicensePlateEditPresenter;
import com.gardabex.selfservice.util.EmptyTextWatcher;
import com.gardabex.selfservice.util.binding.BindingUtilsKt;
import com.gardabex.selfservice.util.binding.ViewBindingsKt;
import com.gardabex.selfservice.util.views.TransparentLoadingView;
import com.gardabex.selfservice.ws.model.CountryCode;
import com.gardabex.selfservice.ws.model.VehicleClass;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import java.util.List;

public class EditLicensePlateActivityBindingImpl extends EditLicensePlateActivityBinding implements ClickCallback.ClickHandler {
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  private static final SparseIntArray sViewsWithIds;
  static {
    // Sixteen views are mapped; the root constraint layout at index 2 includes the top bar layout,
    // whose binding lands at index 15.
    sIncludes = new ViewDataBinding.IncludedLayouts(16);
    sIncludes.setIncludes(2, new String[]{"top_bar_layout"}, new int[]{15}, new int[]{com.gardabex.selfservice.R.layout.top_bar_layout});
    // No views are looked up by id alone.
    sViewsWithIds = null;
 }

  private final ScrollView scrollView;

  private final FrameLayout frame;

  private final TransparentLoadingView loadingView;

  private final ConstraintLayout rootLayout;

  /**
   * Built once in the constructor; it sends submit button clicks to handleClick.
   */
  private final View.OnClickListener submitClickListener;

  // pushes the edited input field text back to the presenter
  private InverseBindingListener textWatcher = new InverseBindingListener() {
    @Override
    public void onChange() {
      // Attached in executeBindings only on a full rebind. It reads the field's current text and
      // does nothing while no presenter is set, so edits made before setProfile are not forwarded.
      String text = TextViewBindingAdapter.getTextString(inputField);
      LicensePlateEditPresenter presenter = mViewModel;

      boolean hasPresenter = (presenter) != (null);
      if (hasPresenter) {
        presenter.updateLicensePlateInput(text);
      }
    }
  };

  public EditLicensePlateActivityBindingImpl(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
  }
  private EditLicensePlateActivityBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Two local fields: 0 for the top bar and 1 for the presenter. The casts follow the parent
    // constructor's parameter order, so each index must stay paired with its view type.
    super(bindingComponent, root, 2
      , (Spinner) bindings[9]
      , (TextInputLayout) bindings[6]
      , (EditText) bindings[8]
      , (TextView) bindings[12]
      , (TextInputEditText) bindings[7]
      , (com.gardabex.selfservice.databinding.HeaderBinding) bindings[15]
      , (EditText) bindings[10]
      , (TextView) bindings[5]
      , (ProgressBar) bindings[4]
      , (Button) bindings[13]
      , (ImageView) bindings[3]
      , (Spinner) bindings[11]
      );
    this.spinner.setTag(null);
    this.inputLayout.setTag(null);
    this.editText.setTag(null);
    this.label.setTag(null);
    this.inputField.setTag(null);
    setContainedBinding(this.topBar);
    this.secondEditText.setTag(null);
    // Views the parent class does not expose are kept here: the scroll view at index 0, the frame
    // at 1, the loading overlay at 14 and the root layout at 2.
    this.scrollView = (ScrollView) bindings[0];
    this.scrollView.setTag(null);
    this.frame = (FrameLayout) bindings[1];
    this.frame.setTag(null);
    this.loadingView = (TransparentLoadingView) bindings[14];
    this.loadingView.setTag(null);
    this.rootLayout = (ConstraintLayout) bindings[2];
    this.rootLayout.setTag(null);
    this.contentView.setTag(null);
    this.progressBar.setTag(null);
    this.submitButton.setTag(null);
    this.vehicleIcon.setTag(null);
    this.spinner2.setTag(null);
    setRootTag(root);
    // handleClick ignores the source id 1, as the submit button is the only view given this
    // listener.
    submitClickListener = new ClickCallback(this, 1);
    // The full-bind bit 0x200000 is part of every mask in executeBindings, so the first pass reads
    // every getter.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // This is the highest bit in use: presenter property bits run from 0x4 to 0x100000, 0x2
        // marks a new presenter and 0x1 marks the top bar.
        mDirtyFlags = 0x200000L;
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
    if (topBar.hasPendingBindings()) {
      return true;
    }
    return false;
  }

  @Override
  public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    topBar.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Local field 0 is the top bar and 1 is the presenter; any other id returns false.
    switch (localFieldId) {
      case 0 :
        return onChangeTopBar((com.gardabex.selfservice.databinding.HeaderBinding) object, fieldId);
      case 1 :
        return onChangeProfile((LicensePlateEditPresenter) object, fieldId);
    }
    return false;
  }
  private boolean onChangeTopBar(com.gardabex.selfservice.databinding.HeaderBinding TopBar, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeProfile(LicensePlateEditPresenter Profile, int fieldId) {
    // Field 0 means the presenter as a whole changed and sets the same bit as setProfile. Each
    // other id sets its own bit, from 0x4 for id 58 up to 0x100000 for id 229. An id not listed
    // returns false and leaves the flags untouched.
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x2L;
      }
      return true;
    }
    else if (fieldId == 58) {
      synchronized(this) {
          mDirtyFlags |= 0x4L;
      }
      return true;
    }
    else if (fieldId == 231) {
      synchronized(this) {
          mDirtyFlags |= 0x8L;
      }
      return true;
    }
    else if (fieldId == 134) {
      synchronized(this) {
          mDirtyFlags |= 0x10L;
      }
      return true;
    }
    else if (fieldId == 253) {
      synchronized(this) {
          mDirtyFlags |= 0x20L;
      }
      return true;
    }
    else if (fieldId == 129) {
      synchronized(this) {
          mDirtyFlags |= 0x40L;
      }
      return true;
    }
    else if (fieldId == 131) {
      synchronized(this) {
          mDirtyFlags |= 0x80L;
      }
      return true;
    }
    else if (fieldId == 126) {
      synchronized(this) {
          mDirtyFlags |= 0x100L;
      }
      return true;
    }
    else if (fieldId == 207) {
      synchronized(this) {
          mDirtyFlags |= 0x200L;
      }
      return true;
    }
    else if (fieldId == 70) {
      synchronized(this) {
          mDirtyFlags |= 0x400L;
      }
      return true;
    }
    else if (fieldId == 160) {
      synchronized(this) {
          mDirtyFlags |= 0x800L;
      }
      return true;
    }
    else if (fieldId == 161) {
      synchronized(this) {
          mDirtyFlags |= 0x1000L;
      }
      return true;
    }
    else if (fieldId == 226) {
      synchronized(this) {
          mDirtyFlags |= 0x2000L;
      }
      return true;
    }
    else if (fieldId == 210) {
      synchronized(this) {
          mDirtyFlags |= 0x4000L;
      }
      return true;
    }
    else if (fieldId == 254) {
      synchronized(this) {
          mDirtyFlags |= 0x8000L;
      }
      return true;
    }
    else if (fieldId == 79) {
      synchronized(this) {
          mDirtyFlags |= 0x10000L;
      }
      return true;
    }
    else if (fieldId == 227) {
      synchronized(this) {
          mDirtyFlags |= 0x20000L;
      }
      return true;
    }
    else if (fieldId == 130) {
      synchronized(this) {
          mDirtyFlags |= 0x40000L;
      }
      return true;
    }
    else if (fieldId == 212) {
      synchronized(this) {
          mDirtyFlags |= 0x80000L;
      }
      return true;
    }
    else if (fieldId == 229) {
      synchronized(this) {
          mDirtyFlags |= 0x100000L;
      }
      return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    boolean variableSet = true;
    // 257 is the only variable id this binding accepts; any other id is reported as not set by
    // returning false.
    if (257 == variableId) {
      setProfile((LicensePlateEditPresenter) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setProfile(LicensePlateEditPresenter Profile) {
    // Registering under local field 1 routes the presenter's change notices to onChangeProfile,
    // and bit 0x2 then makes executeBindings reread every getter, since every mask includes it.
    updateRegistration(1, Profile);

    this.mViewModel = Profile;
    synchronized(this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(257);
    super.requestRebind();
  }

  @Override
  public final void handleClick(int sourceId, View view) {
    // The presenter is read at click time, so a presenter swapped in later gets the click; with
    // none set the click is dropped.
    LicensePlateEditPresenter presenter = mViewModel;

    boolean hasPresenter = (presenter) != (null);
    if (hasPresenter) {
      presenter.saveChanges();
    }
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    LicensePlateEditPresenter profile = mViewModel;
    List<CountryCode> profileCountryCodes = null;
    int profileCountrySelection = 0;
    EmptyTextWatcher profileEmptyTextWatcher = null;
    String profileTitleText = null;
    View.OnFocusChangeListener profileLicensePlateFocusChangeListener = null;
    TextView.OnEditorActionListener profileLicensePlateEditorActionListener = null;
    boolean profileRequestPlateInputFocus = false;
    Integer profileErrorMessageRes = null;
    boolean profileLoading = false;
    boolean profileNotLoading = false;
    int profileVehicleSpinnerSelection = 0;
    String profileVehicleTitle = null;
    List<VehicleClass> profileVehicleClasses = null;
    String profileLabelText = null;
    AdapterView.OnItemSelectedListener profileItemSelectedListener = null;
    View.OnTouchListener profileSpinnerTouchListener = null;
    View.OnClickListener profileClickListener = null;
    String profileLicensePlateText = null;
    boolean profileEnabled = false;
    String profileLicensePlateInputText = null;
    boolean profileRequestVehicleInputFocus = false;
    int profileVehicleIconRes = 0;
    int profileLoadingVisibility = 0;
    String profileCountryInfoText = null;

    // only the values whose flags are dirty are read from the presenter
    if ((dirtyFlags & 0x3ffffeL) != 0) {
      // Example: a notice for id 253 sets 0x20; 0x20 & 0x200022 is nonzero, so only
      // getVehicleInfoText is read here, and below only contentView gets new text.
      if ((dirtyFlags & 0x200022L) != 0) {
        if (profile != null) {
          profileCountryInfoText = profile.getVehicleInfoText();
        }
      }
      // These four are read only for a new presenter or a full rebind, since no property bit is in
      // this mask.
      if ((dirtyFlags & 0x200002L) != 0) {
        if (profile != null) {
          profileEmptyTextWatcher = profile.getTextChangeListener();
          profileTitleText = profile.getHeaderText();
          profileLicensePlateFocusChangeListener = profile.getOnFocusChangeListener();
          profileLicensePlateEditorActionListener = profile.getOnEditorActionListener();
        }
      }
      if ((dirtyFlags & 0x200202L) != 0) {
        if (profile != null) {
          profileRequestPlateInputFocus = profile.getRequestFocusCountry();
        }
      }
      // Ids 226 (0x2000) and 70 (0x400) both refresh the item list and the selected index
      // together, because setCountrySpinner takes both.
      if ((dirtyFlags & 0x202402L) != 0) {
        if (profile != null) {
          profileCountryCodes = profile.getSpinnerItemsCountry();
          profileCountrySelection = profile.getSelectedCountryIndex();
        }
      }
      if ((dirtyFlags & 0x200042L) != 0) {
        if (profile != null) {
          profileErrorMessageRes = profile.getLicensePlateErrorMessage();
        }
      }
      // With no presenter, profileLoading stays false and profileNotLoading is true, so the
      // content text and icon are shown and the progress bar is hidden.
      if ((dirtyFlags & 0x200012L) != 0) {
        if (profile != null) {
          profileLoading = profile.isLoading();
        }
        profileNotLoading = !profileLoading;
      }
      // Any of ids 254, 79 or 227 (bits 0x8000, 0x10000, 0x20000) rereads all three vehicle
      // spinner values, which are applied in one call.
      if ((dirtyFlags & 0x238002L) != 0) {
        if (profile != null) {
          profileVehicleSpinnerSelection = profile.getVehicleSpinnerPosition();
          profileVehicleTitle = profile.getDisableItem();
          profileVehicleClasses = profile.getSpinnerItemsVehicle();
        }
      }
      // Id 130 (0x40000) drives the label message, which is set on label as HTML.
      if ((dirtyFlags & 0x240002L) != 0) {
        if (profile != null) {
          profileLabelText = profile.getLicensePlateMessage();
        }
      }
      if ((dirtyFlags & 0x200802L) != 0) {
        if (profile != null) {
          profileItemSelectedListener = profile.getOnItemSelectedListener();
        }
      }
      if ((dirtyFlags & 0x201002L) != 0) {
        if (profile != null) {
          profileSpinnerTouchListener = profile.getOnTouchListener();
        }
      }
      if ((dirtyFlags & 0x200006L) != 0) {
        if (profile != null) {
          profileClickListener = profile.getOnClickListener();
        }
      }
      if ((dirtyFlags & 0x200102L) != 0) {
        if (profile != null) {
          profileLicensePlateText = profile.getLicensePlate();
        }
      }
      // Id 212 (0x80000) sets the submit button state; with no presenter the value stays false and
      // the button is disabled.
      if ((dirtyFlags & 0x280002L) != 0) {
        if (profile != null) {
          profileEnabled = profile.isSaveButtonEnabled();
        }
      }
      if ((dirtyFlags & 0x200082L) != 0) {
        if (profile != null) {
          profileLicensePlateInputText = profile.getLicensePlateInput();
        }
      }
      if ((dirtyFlags & 0x204002L) != 0) {
        if (profile != null) {
          profileRequestVehicleInputFocus = profile.getRequestFocusVehicle();
        }
      }
      if ((dirtyFlags & 0x20000aL) != 0) {
        // safeUnbox turns a null icon, or a missing presenter, into resource 0.
        profileVehicleIconRes = ViewDataBinding.safeUnbox(profile != null ? profile.getStatusIcon() : null);
      }
      if ((dirtyFlags & 0x300002L) != 0) {
        if (profile != null) {
          profileLoadingVisibility = profile.getSpinnerVisibility();
        }
      }
    }
    // Both spinners share the presenter's item-selected and touch listeners.
    if ((dirtyFlags & 0x200802L) != 0) {
      this.spinner.setOnItemSelectedListener(profileItemSelectedListener);
      this.spinner2.setOnItemSelectedListener(profileItemSelectedListener);
    }
    if ((dirtyFlags & 0x201002L) != 0) {
      this.spinner.setOnTouchListener(profileSpinnerTouchListener);
      this.spinner2.setOnTouchListener(profileSpinnerTouchListener);
    }
    if ((dirtyFlags & 0x202402L) != 0) {
      BindingUtilsKt.setCountrySpinner(this.spinner, profileCountryCodes, false, profileCountrySelection);
    }
    if ((dirtyFlags & 0x200042L) != 0) {
      ViewBindingsKt.setErrorRes(this.inputLayout, profileErrorMessageRes);
    }
    if ((dirtyFlags & 0x200202L) != 0) {
      BindingUtilsKt.requestFocusIf(this.editText, profileRequestPlateInputFocus);
    }
    if ((dirtyFlags & 0x240002L) != 0) {
      BindingUtilsKt.setHtmlText(this.label, profileLabelText);
    }
    if ((dirtyFlags & 0x200082L) != 0) {
      // The library setter skips the write when the text is unchanged, so the text watcher is not
      // triggered again with the same value.
      TextViewBindingAdapter.setText(this.inputField, profileLicensePlateInputText);
    }
    if ((dirtyFlags & 0x200002L) != 0) {
      BindingUtilsKt.setEditorActionListener(this.inputField, profileLicensePlateEditorActionListener);
      this.inputField.addTextChangedListener(profileEmptyTextWatcher);
      BindingUtilsKt.setFocusChangeListener(this.inputField, profileLicensePlateFocusChangeListener);
      this.topBar.setTitle(profileTitleText);
    }
    if ((dirtyFlags & 0x200102L) != 0) {
      // This runs after the input-text write above, so when both are dirty, as on a full rebind,
      // this value is written last.
      BindingUtilsKt.setTextIfChanged(this.inputField, profileLicensePlateText);
    }
    // Bound only on a full rebind, because none of these depend on the presenter: the inverse text
    // watcher, the back icon, the navigation flag and the submit listener.
    if ((dirtyFlags & 0x200000L) != 0) {
      TextViewBindingAdapter.setTextWatcher(this.inputField, null, null, null, textWatcher);
      this.topBar.setIcon(AppCompatResources.getDrawable(getRoot().getContext(), com.gardabex.selfservice.R.drawable.ic_back));

      this.topBar.setShowNavigation(Boolean.TRUE);
      this.submitButton.setOnClickListener(submitClickListener);
    }
    if ((dirtyFlags & 0x200006L) != 0) {
      this.topBar.setNavigationListener(profileClickListener);
    }
    if ((dirtyFlags & 0x204002L) != 0) {
      BindingUtilsKt.requestFocusIf(this.secondEditText, profileRequestVehicleInputFocus);
    }
    if ((dirtyFlags & 0x300002L) != 0) {
      // The int from getSpinnerVisibility goes straight to setVisibility.
      this.loadingView.setVisibility(profileLoadingVisibility);
    }
    if ((dirtyFlags & 0x200022L) != 0) {
      TextViewBindingAdapter.setText(this.contentView, profileCountryInfoText);
    }
    if ((dirtyFlags & 0x200012L) != 0) {
      // Loading hides the content text and the icon and shows the progress bar; not loading does
      // the reverse.
      BindingUtilsKt.setVisibleOrGone(this.contentView, profileNotLoading);
      BindingUtilsKt.setVisibleOrGone(this.progressBar, profileLoading);
      BindingUtilsKt.setVisibleOrGone(this.vehicleIcon, profileNotLoading);
    }
    if ((dirtyFlags & 0x280002L) != 0) {
      this.submitButton.setEnabled(profileEnabled);
    }
    if ((dirtyFlags & 0x20000aL) != 0) {
      BindingUtilsKt.setImageResourceInset(this.vehicleIcon, profileVehicleIconRes, null, null);
    }
    if ((dirtyFlags & 0x238002L) != 0) {
      BindingUtilsKt.setVehicleClassSpinner(this.spinner2, profileVehicleClasses, profileVehicleTitle, profileVehicleSpinnerSelection);
    }
    // The top bar's own pending bindings run last on every pass; a top bar change (bit 0x1) is
    // handled only here, as no block above tests that bit.
    ViewDataBinding.executeBindingsOn(this.topBar);
  }

  // one bit per binding that still has to be refreshed
  private  long mDirtyFlags = 0xffffffffffffffffL;
}

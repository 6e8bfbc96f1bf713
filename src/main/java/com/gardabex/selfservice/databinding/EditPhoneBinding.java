/*
 * Binds a PhoneEditPresenter to a phone-editing form with a country spinner, a phone input, an
 * error layout, a save button, a loading overlay and an included toolbar. Two local fields are
 * observed: 0 for the toolbar and 1 for the presenter. Each presenter property change sets one bit
 * in dirtyFlags. executeBindings reads only the getters whose masks intersect the copied flags,
 * then writes the matching views. Bit 0x8000, set by invalidateAll, drives the constant setup.
 * Text typed into the phone input flows back through an inverse binding listener to
 * setPhoneString, and a save button click goes through handleClick to savePhone.
 */
package com.gardabex.selfservice.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.gardabex.selfservice.R;
import com.gardabex.selfservice.generated.callback.ClickCallback;
import com.gardabex.selfservice.profile.edit.PhoneEditPresenter;
import com.gardabex.selfservice.util.EmptyTextWatcher;
import com.gardabex.selfservice.util.binding.BindingUtilsKt;
import com.gardabex.selfservice.util.binding.ViewBindingsKt;
import com.gardabex.selfservice.util.views.TransparentLoadingView;
import com.gardabex.selfservice.ws.model.CountryCode;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import java.util.List;

public class EditPhoneBinding extends EditPhoneActivityBinding implements ClickCallback.ClickHandler {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  /**
   * This is the inverse half of the two-way text binding. On each text change it reads the input's
   * current text and passes it to setPhoneString on whatever presenter is set at that moment; with
   * no presenter the edit is dropped. It is attached to the input only on a full refresh, near the
   * end of executeBindings.
   */
  private InverseBindingListener phoneModelphoneStringAndroidDatabindingInverseBindingAdapterTextAttrChanged = new InverseBindingListener() {
      @Override
      public void onChange() {
          // Inverse of phoneModel.phoneString
          //         is phoneModel.setPhoneString((java.lang.String) callbackArg_0)
          java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(inputEditText);
          com.gardabex.selfservice.profile.edit.PhoneEditPresenter phoneModel = profileModel;
          boolean phoneModelJavaLangObjectNull = false;
          phoneModelJavaLangObjectNull = (phoneModel) != (null);
          if (phoneModelJavaLangObjectNull) {
              phoneModel.setPhoneString(callbackArg_0);
          }
      }
  };

  // views
  @NonNull
  private final ScrollView scrollView;

  @NonNull
  private final FrameLayout contentFrame;

  @NonNull
  private final ConstraintLayout formLayout;

  @NonNull
  private final TransparentLoadingView loadingView;
  // listeners
  @NonNull
  private final View.OnClickListener backClick;
  /**
   * Holds the watcher most recently added to the phone input, so the next pass can remove it
   * before adding a new one.
   */
  @Nullable
  private EmptyTextWatcher addedPhoneTextWatcher;

  static {
    // There are eleven binding slots. The ConstraintLayout in slot 2 includes the top bar layout,
    // whose binding goes to slot 10 and becomes the toolbar.
    sIncludes = new ViewDataBinding.IncludedLayouts(11);
    sIncludes.setIncludes(2, new String[] {"top_bar_layout"}, new int[] {10}, 
      new int[] {R.layout.top_bar_layout});
    // No view is located by id alone, so the id table is null.
    sViewsWithIds = null;
  }

  public EditPhoneBinding(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
  }

  private EditPhoneBinding(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // The two observable local fields are 0 for the toolbar binding and 1 for the presenter,
    // matching the cases in onFieldChange.
    super(bindingComponent, root, 2
        , (Spinner) bindings[4]
        , (TextView) bindings[8]
        , (EditText) bindings[3]
        , (TextInputLayout) bindings[5]
        , (TextInputEditText) bindings[6]
        , (HeaderBinding) bindings[10]
        , (Button) bindings[7]
        );
    this.spinner.setTag(null);
    this.label.setTag(null);
    this.editText.setTag(null);
    this.inputLayout.setTag(null);
    this.inputEditText.setTag(null);
    // The toolbar binding is registered as a child, so it is invalidated, checked and executed
    // together with this binding.
    setContainedBinding(this.toolbar);
    this.scrollView = (ScrollView) bindings[0];
    this.scrollView.setTag(null);
    this.contentFrame = (FrameLayout) bindings[1];
    this.contentFrame.setTag(null);
    this.formLayout = (ConstraintLayout) bindings[2];
    this.formLayout.setTag(null);
    this.loadingView = (TransparentLoadingView) bindings[9];
    this.loadingView.setTag(null);
    this.saveButton.setTag(null);
    setRootTag(root);
    // listeners
    backClick = new ClickCallback(this, 1);
    invalidateAll();
  }
  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Every read mask contains 0x8000, so this one bit makes the next pass read every
        // presenter getter, rewrite every view and run the constant setup.
        dirtyFlags = 0x8000L;
    }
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
    // A pending change in the toolbar also counts as pending work here.
    if (toolbar.hasPendingBindings()) {
        return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    boolean variableSet = true;
    if (257 == variableId) {
      setProfileModel((PhoneEditPresenter) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setProfileModel(@Nullable PhoneEditPresenter ProfileModel) {
    // Registers the presenter as local field 1, replacing any earlier registration, so its
    // property changes reach onChangeProfileModel.
    updateRegistration(1, ProfileModel);
    this.profileModel = ProfileModel;
    synchronized(this) {
        // Bit 0x2 is in every read mask, so swapping the presenter refreshes all of its bound
        // values.
        dirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(257);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onChangeToolbar((HeaderBinding) object, fieldId);
      case 1 :
        return onChangeProfileModel((PhoneEditPresenter) object, fieldId);
    }
    return false;
  }
  /**
   * Sets bit 0x1 and returns true so that a rebind is requested. Bit 0x1 is in no mask below, so
   * the toolbar's own values are refreshed only by executeBindingsOn at the end of the pass.
   */
  private boolean onChangeToolbar(HeaderBinding toolbar, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          dirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  /**
   * Maps each observed property id to its own dirty bit, as listed in the flag mapping. Ids 228
   * and 225 feed bits 0x10 and 0x80, and both of those refresh the spinner. Unknown ids return
   * false and request no rebind.
   */
  private boolean onChangeProfileModel(PhoneEditPresenter ProfileModel, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          dirtyFlags |= 0x2L;
      }
      return true;
    }
    else if (fieldId == 58) {
        synchronized(this) {
            dirtyFlags |= 0x4L;
        }
        return true;
    }
    else if (fieldId == 208) {
        synchronized(this) {
            dirtyFlags |= 0x8L;
        }
        return true;
    }
    else if (fieldId == 228) {
        synchronized(this) {
            dirtyFlags |= 0x10L;
        }
        return true;
    }
    else if (fieldId == 160) {
        synchronized(this) {
            dirtyFlags |= 0x20L;
        }
        return true;
    }
    else if (fieldId == 161) {
        synchronized(this) {
            dirtyFlags |= 0x40L;
        }
        return true;
    }
    else if (fieldId == 225) {
        synchronized(this) {
            dirtyFlags |= 0x80L;
        }
        return true;
    }
    else if (fieldId == 188) {
        synchronized(this) {
            dirtyFlags |= 0x100L;
        }
        return true;
    }
    else if (fieldId == 194) {
        synchronized(this) {
            dirtyFlags |= 0x200L;
        }
        return true;
    }
    else if (fieldId == 209) {
        synchronized(this) {
            dirtyFlags |= 0x400L;
        }
        return true;
    }
    else if (fieldId == 190) {
        synchronized(this) {
            dirtyFlags |= 0x800L;
        }
        return true;
    }
    else if (fieldId == 193) {
        synchronized(this) {
            dirtyFlags |= 0x1000L;
        }
        return true;
    }
    else if (fieldId == 75) {
        synchronized(this) {
            dirtyFlags |= 0x2000L;
        }
        return true;
    }
    else if (fieldId == 229) {
        synchronized(this) {
            dirtyFlags |= 0x4000L;
        }
        return true;
    }
    return false;
  }

  @Override
  public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    toolbar.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  protected void executeBindings() {
    long dirtyFlagsLocal = 0;
    synchronized (this) {
      // Flags are copied and cleared under the lock, so changes reported during this pass set new
      // bits and schedule another pass.
      dirtyFlagsLocal = dirtyFlags;
      dirtyFlags = 0;
    }
    com.gardabex.selfservice.profile.edit.PhoneEditPresenter phoneModel = profileModel;
    boolean phoneNumberFieldFocusPhoneModelPhoneNumberFieldFocus = false;
    AdapterView.OnItemSelectedListener onItemSelectedListener = null;
    View.OnTouchListener onTouchListener = null;
    View.OnClickListener onClickListenerPhoneModel = null;
    TextView.OnEditorActionListener onEditorActionListenerPhoneModel = null;
    EmptyTextWatcher phoneTextWatcher = null;
    View.OnFocusChangeListener onFocusChangeInputPhoneModel = null;
    java.lang.String phoneNumberPhoneModelPhoneNumber = null;
    java.lang.String phoneModelPhoneString = null;
    List<CountryCode> spinnerItemsPhoneModel = null;
    int spinnerPositionPhoneModel = 0;
    boolean phoneSaveButtonEnabledPhoneModel = false;
    int deleteButtonVisibility = 0;
    java.lang.Integer phoneErrorMessage = null;
    boolean phoneCountrySelectorFocusPhoneModel = false;
    int loadingVisibility = 0;
    // 0xfffe covers every bit except the toolbar bit 0x1, so a change in the toolbar alone skips
    // all presenter reads.
    if ((dirtyFlagsLocal & 0xfffeL) != 0) {
        // read phoneModel.requestFocusPhoneNum
        if ((dirtyFlagsLocal & 0x8402L) != 0 && phoneModel != null) {
            phoneNumberFieldFocusPhoneModelPhoneNumberFieldFocus = phoneModel.getRequestFocusPhoneNum();
        }
        if ((dirtyFlagsLocal & 0x8022L) != 0 && phoneModel != null) {
            onItemSelectedListener = phoneModel.getOnItemSelectedListener();
        }
        if ((dirtyFlagsLocal & 0x8042L) != 0 && phoneModel != null) {
            onTouchListener = phoneModel.getOnTouchListener();
        }
        if ((dirtyFlagsLocal & 0x8006L) != 0 && phoneModel != null) {
            onClickListenerPhoneModel = phoneModel.getOnClickListener();
        }
        // The editor action listener, text watcher and focus listener have no bit of their own,
        // only 0x2 and 0x8000. They change only when the presenter is replaced or everything is
        // invalidated.
        if ((dirtyFlagsLocal & 0x8002L) != 0 && phoneModel != null) {
            onEditorActionListenerPhoneModel = phoneModel.getOnEditorActionListener();
            phoneTextWatcher = phoneModel.getTextWatcher();
            onFocusChangeInputPhoneModel = phoneModel.getOnFocusChangeListener();
        }
        if ((dirtyFlagsLocal & 0x8802L) != 0 && phoneModel != null) {
            phoneNumberPhoneModelPhoneNumber = phoneModel.getPhoneNumber();
        }
        if ((dirtyFlagsLocal & 0x8202L) != 0 && phoneModel != null) {
            phoneModelPhoneString = phoneModel.getPhoneString();
        }
        // Items and position are read together because setCountrySpinner below takes both in one
        // call.
        if ((dirtyFlagsLocal & 0x8092L) != 0 && phoneModel != null) {
            spinnerItemsPhoneModel = phoneModel.getSpinnerItems();
            spinnerPositionPhoneModel = phoneModel.getSpinnerPosition();
        }
        if ((dirtyFlagsLocal & 0x9002L) != 0 && phoneModel != null) {
            phoneSaveButtonEnabledPhoneModel = phoneModel.getPhoneSaveEnabled();
        }
        if ((dirtyFlagsLocal & 0xa002L) != 0 && phoneModel != null) {
            deleteButtonVisibility = phoneModel.getDeleteButtonVisibility();
        }
        if ((dirtyFlagsLocal & 0x8102L) != 0 && phoneModel != null) {
            phoneErrorMessage = phoneModel.getPhoneErrorMessage();
        }
        // read phoneModel.requestFocusPhoneCode
        if ((dirtyFlagsLocal & 0x800aL) != 0 && phoneModel != null) {
            phoneCountrySelectorFocusPhoneModel = phoneModel.getRequestFocusPhoneCode();
        }
        if ((dirtyFlagsLocal & 0xc002L) != 0 && phoneModel != null) {
            loadingVisibility = phoneModel.getSpinnerVisibility();
        }
    }

    // Each write below uses the same mask as its read. A null presenter therefore writes the
    // defaults: null listeners and text, false for the focus and enabled flags, and 0 for both
    // visibilities, which equals View.VISIBLE.
    if ((dirtyFlagsLocal & 0x8022L) != 0) {
        this.spinner.setOnItemSelectedListener(onItemSelectedListener);
    }
    if ((dirtyFlagsLocal & 0x8042L) != 0) {
        this.spinner.setOnTouchListener(onTouchListener);
    }
    if ((dirtyFlagsLocal & 0x8092L) != 0) {
        com.gardabex.selfservice.util.binding.BindingUtilsKt.setCountrySpinner(this.spinner, spinnerItemsPhoneModel, true, spinnerPositionPhoneModel);
    }
    if ((dirtyFlagsLocal & 0x8006L) != 0) {
        // The presenter's single click listener serves both the label and the toolbar's navigation
        // button.
        this.label.setOnClickListener(onClickListenerPhoneModel);
        this.toolbar.setNavigationListener(onClickListenerPhoneModel);
    }
    if ((dirtyFlagsLocal & 0xa002L) != 0) {
        this.label.setVisibility(deleteButtonVisibility);
    }
    if ((dirtyFlagsLocal & 0x800aL) != 0) {
        com.gardabex.selfservice.util.binding.BindingUtilsKt.requestFocusIf(this.editText, phoneCountrySelectorFocusPhoneModel);
    }
    if ((dirtyFlagsLocal & 0x8102L) != 0) {
        com.gardabex.selfservice.util.binding.ViewBindingsKt.setErrorRes(this.inputLayout, phoneErrorMessage);
    }
    if ((dirtyFlagsLocal & 0x8202L) != 0) {
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.inputEditText, phoneModelPhoneString);
    }
    if ((dirtyFlagsLocal & 0x8002L) != 0) {
        com.gardabex.selfservice.util.binding.BindingUtilsKt.setEditorActionListener(this.inputEditText, onEditorActionListenerPhoneModel);
        // The watcher from the previous pass is removed before the new one is added, so repeated
        // passes do not stack watchers on the input. A null watcher is stored but not added.
        this.inputEditText.removeTextChangedListener(addedPhoneTextWatcher);
        addedPhoneTextWatcher = phoneTextWatcher;
        if (phoneTextWatcher != null) {
            this.inputEditText.addTextChangedListener(phoneTextWatcher);
        }
        com.gardabex.selfservice.util.binding.BindingUtilsKt.setFocusChangeListener(this.inputEditText, onFocusChangeInputPhoneModel);
    }
    if ((dirtyFlagsLocal & 0x8402L) != 0) {
        com.gardabex.selfservice.util.binding.BindingUtilsKt.requestFocusIf(this.inputEditText, phoneNumberFieldFocusPhoneModelPhoneNumberFieldFocus);
    }
    if ((dirtyFlagsLocal & 0x8802L) != 0) {
        // setTextIfChanged runs after the plain setText from phoneString. When both bits are dirty
        // in one pass, the phone number call is applied last.
        com.gardabex.selfservice.util.binding.BindingUtilsKt.setTextIfChanged(this.inputEditText, phoneNumberPhoneModelPhoneNumber);
    }
    if ((dirtyFlagsLocal & 0x8000L) != 0) {
        // Attaches the inverse listener defined above. The before, on and after text callbacks are
        // passed as null, so only the attribute-change listener is set.
        androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.inputEditText, null, null, null, phoneModelphoneStringAndroidDatabindingInverseBindingAdapterTextAttrChanged);
        this.toolbar.setIcon(androidx.appcompat.content.res.AppCompatResources.getDrawable(getRoot().getContext(), R.drawable.ic_back));
        this.toolbar.setShowNavigation(Boolean.TRUE);
        this.toolbar.setTitle(getRoot().getResources().getString(R.string.edit_phone_title));
        // The save button gets the ClickCallback that handleClick answers with savePhone.
        this.saveButton.setOnClickListener(backClick);
    }
    if ((dirtyFlagsLocal & 0xc002L) != 0) {
        this.loadingView.setVisibility(loadingVisibility);
    }
    if ((dirtyFlagsLocal & 0x9002L) != 0) {
        this.saveButton.setEnabled(phoneSaveButtonEnabledPhoneModel);
    }
    // The toolbar's pending bindings run last, after its icon, title, navigation flag and listener
    // have been passed in above.
    executeBindingsOn(toolbar);
  }
  // Listener Stub Implementations
  @Override
  public final void handleClick(int sourceId , View callbackArg_0) {
    // sourceId is ignored because only one callback exists. The presenter is read at click time,
    // and nothing happens when none is set.
    com.gardabex.selfservice.profile.edit.PhoneEditPresenter ProfileModel = profileModel;
    boolean ProfileModelJavaLangObjectNull = false;
    ProfileModelJavaLangObjectNull = (ProfileModel) != (null);
    if (ProfileModelJavaLangObjectNull) {
        ProfileModel.savePhone();
    }
  }
  // dirty flag
  private  long dirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): toolbar
      flag 1 (0x2L): profileModel
      flag 2 (0x4L): profileModel.onClickListener
      flag 3 (0x8L): profileModel.requestFocusPhoneCode
      flag 4 (0x10L), flag 7 (0x80L): profileModel spinner items and position
      flag 5 (0x20L): profileModel.onItemSelectedListener
      flag 6 (0x40L): profileModel.onTouchListener
      flag 8 (0x100L): profileModel.phoneErrorMessage
      flag 9 (0x200L): profileModel.phoneString
      flag 10 (0x400L): profileModel.requestFocusPhoneNum
      flag 11 (0x800L): profileModel.phoneNumber
      flag 12 (0x1000L): profileModel.phoneSaveEnabled
      flag 13 (0x2000L): profileModel.deleteButtonVisibility
      flag 14 (0x4000L): profileModel.spinnerVisibility
      flag 15 (0x8000L): null
    flag mapping end*/
}

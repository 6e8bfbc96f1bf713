/*
 * Binds an EmailVerificationPresenter to the email verification screen. setViewModel registers the
 * presenter as observable slot 0, and markDirtyField turns each property change it reports into
 * one bit of mDirtyFlags. executeBindings then calls only the getters whose bits are set and
 * writes the results into the views. Bit 0x1 (presenter replaced) and bit 0x1000 (invalidateAll)
 * are in every property mask, so either one re-reads everything. Three ClickCallback listeners
 * send clicks back through handleClick, which calls close, the primary action or the secondary
 * action on the presenter, and every read or write of the flag word after construction happens
 * under the instance lock.
 */
package com.gardabex.selfservice.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import com.gardabex.selfservice.generated.callback.ClickCallback;
import com.gardabex.selfservice.signup.EmailVerificationPresenter;

public class EmailVerificationBinding extends SignupBinding implements ClickCallback.ClickHandler {
  private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;

  private static final android.util.SparseIntArray sViewsWithIds = null;

  private final FrameLayout frameRoot;

  private final androidx.constraintlayout.widget.ConstraintLayout containerLayout;

  private final ProgressBar progressBar;

  private final View.OnClickListener mCallback3;

  private final View.OnClickListener mCallback1;

  private final View.OnClickListener mCallback2;

  /**
   * Bits 0x1-0x800 each mark one changed presenter property and 0x1000 marks a full refresh; the
   * all-ones start value is replaced by 0x1000 when the constructor calls invalidateAll.
   */
  private long mDirtyFlags = -1L;

  public EmailVerificationBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
    // mapBindings gathers 11 views of the root into an array by position (indices 0-10), which the
    // private constructor casts and distributes.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
  }

  private EmailVerificationBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 1, (android.widget.ImageView) bindings[2], (android.widget.ImageView) bindings[3], (android.widget.Button) bindings[6], (android.widget.ProgressBar) bindings[7], (android.widget.Button) bindings[8], (android.widget.ProgressBar) bindings[9], (android.widget.TextView) bindings[5], (android.widget.TextView) bindings[4]);
    this.imageOne.setTag(null);
    this.imageTwo.setTag(null);
    this.frameRoot = (android.widget.FrameLayout) bindings[0];
    this.frameRoot.setTag(null);
    this.containerLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[1];
    this.containerLayout.setTag(null);
    this.progressBar = (android.widget.ProgressBar) bindings[10];
    this.progressBar.setTag(null);
    this.buttonOne.setTag(null);
    this.progressOne.setTag(null);
    this.buttonTwo.setTag(null);
    this.progressTwo.setTag(null);
    this.labelOne.setTag(null);
    this.labelTwo.setTag(null);
    setRootTag(root);
    // listeners
    mCallback3 = new com.gardabex.selfservice.generated.callback.ClickCallback(this, 3);
    mCallback1 = new com.gardabex.selfservice.generated.callback.ClickCallback(this, 1);
    mCallback2 = new com.gardabex.selfservice.generated.callback.ClickCallback(this, 2);
    // Schedules a first full bind even before a presenter is set; with a null presenter the
    // getters are skipped and views receive defaults (null text, false flags, icon resource 0).
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Overwrites instead of OR-ing, because 0x1000 alone already passes every property mask in
      // executeBindings.
      mDirtyFlags = 0x1000L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  /**
   * Maps the field id of a presenter property change to its dirty bit; fieldId 0 means the whole
   * presenter changed and sets 0x1, like setViewModel. Unknown ids return false, so they request
   * no rebind.
   */
  private boolean markDirtyField(EmailVerificationPresenter ViewModel, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x1L;
      }
      return true;
    }
    else if (fieldId == 103) {
        synchronized(this) {
          mDirtyFlags |= 0x2L;
        }
      return true;
    }
    else if (fieldId == 94) {
        synchronized(this) {
          mDirtyFlags |= 0x4L;
        }
      return true;
    }
    else if (fieldId == 113) {
        synchronized(this) {
          mDirtyFlags |= 0x8L;
        }
      return true;
    }
    else if (fieldId == 238) {
        synchronized(this) {
          mDirtyFlags |= 0x10L;
        }
      return true;
    }
    else if (fieldId == 232) {
        synchronized(this) {
          mDirtyFlags |= 0x20L;
        }
      return true;
    }
    else if (fieldId == 244) {
        synchronized(this) {
          mDirtyFlags |= 0x40L;
        }
      return true;
    }
    else if (fieldId == 196) {
        synchronized(this) {
          mDirtyFlags |= 0x80L;
        }
      return true;
    }
    else if (fieldId == 197) {
        synchronized(this) {
          mDirtyFlags |= 0x100L;
        }
      return true;
    }
    else if (fieldId == 217) {
        synchronized(this) {
          mDirtyFlags |= 0x200L;
        }
      return true;
    }
    else if (fieldId == 215) {
        synchronized(this) {
          mDirtyFlags |= 0x400L;
        }
      return true;
    }
    else if (fieldId == 216) {
        synchronized(this) {
          mDirtyFlags |= 0x800L;
        }
      return true;
    }
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Only slot 0 is observed, holding the presenter registered by setViewModel; other slots are
    // ignored.
    switch (localFieldId) {
        case 0 :
            return markDirtyField((EmailVerificationPresenter) object, fieldId);
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    boolean variableSet = true;
    if (257 == variableId) {
      setViewModel((EmailVerificationPresenter) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setViewModel(EmailVerificationPresenter ViewModel) {
    // Registering in slot 0 routes this presenter's property notifications to onFieldChange before
    // it is stored.
    updateRegistration(0, ViewModel);
    this.mViewModel = ViewModel;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(257);
    super.requestRebind();
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // Snapshot and clear under the lock: a change reported while views are being updated sets bits
    // in the cleared word and is handled by the next pass instead of being lost.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    java.lang.String vmSubtitle = null;
    java.lang.String stringValueOfUserEmail = null;
    java.lang.String vmSecondaryButtonText = null;
    boolean bindingUtilsKtSetShownOrGoneVmFullScreenLoading = false;
    boolean vmButtonOneLoading = false;
    int vmDesignIconRes = 0;
    boolean vmIsSecondaryButtonUnavailable = false;
    boolean vmSecondaryButtonLoading = false;
    java.lang.String vmTitle = null;
    boolean vmFullScreenLoading = false;
    com.gardabex.selfservice.verification.model.EmailVerificationDesignType vmDesignType = null;
    java.lang.String vmButtonOneText = null;
    EmailVerificationPresenter vm = mViewModel;
    boolean emailEmpty = false;

    if ((dirtyFlags & 0x1fffL) != 0) {


        // Example: field id 232 sets 0x20, which matches only this read mask, so only userEmail
        // and subtitle are fetched and only labelOne is rebound.
        if ((dirtyFlags & 0x1061L) != 0) {

                if (vm != null) {
                    // read vm.userEmail
                    stringValueOfUserEmail = vm.getUserEmail();
                    // read vm.subtitle
                    vmSubtitle = vm.getSubtitle();
                }
        }
        // The inverse is computed outside the null check, so a null presenter shows
        // containerLayout and hides progressBar.
        if ((dirtyFlags & 0x1003L) != 0) {

                if (vm != null) {
                    // read vm.fullScreenLoading
                    vmFullScreenLoading = vm.getFullScreenLoading();
                }


                // read !vm.fullScreenLoading
                bindingUtilsKtSetShownOrGoneVmFullScreenLoading = !vmFullScreenLoading;
        }
        if ((dirtyFlags & 0x1181L) != 0) {

                if (vm != null) {
                    vmButtonOneLoading = vm.getPrimaryButtonLoading();
                }
            // The branch bits 0x2000 or 0x4000 go only into the local copy and record whether the
            // primary text still has to be fetched.
            if((dirtyFlags & 0x1181L) != 0) {
                if(vmButtonOneLoading) {
                        dirtyFlags |= 0x4000L;
                }
                else {
                        dirtyFlags |= 0x2000L;
                }
            }
        }
        if ((dirtyFlags & 0x1201L) != 0) {

                if (vm != null) {
                    // read vm.secondaryButtonText
                    vmSecondaryButtonText = vm.getSecondaryButtonText();
                }
        }
        if ((dirtyFlags & 0x1011L) != 0) {

                if (vm != null) {
                    // read vm.title
                    vmTitle = vm.getTitle();
                }
        }
        if ((dirtyFlags & 0x1009L) != 0) {

                if (vm != null) {
                    // read vm.designIconRes
                    vmDesignIconRes = vm.getDesignIconRes();
                }
        }
        if ((dirtyFlags & 0x1801L) != 0) {

                if (vm != null) {
                    // read vm.secondaryButtonLoading
                    vmSecondaryButtonLoading = vm.getSecondaryButtonLoading();
                }
        }
        // emailEmpty is true for every design type other than EMAIL_CONFIRMED, including a null
        // one when no presenter is set, and decides whether imageOne is shown.
        if ((dirtyFlags & 0x1005L) != 0) {

                if (vm != null) {
                    // read vm.designType
                    vmDesignType = vm.getDesignType();
                }


                // read vm.designType != com.gardabex.selfservice.verification.model.EmailVerificationDesignType.EMAIL_CONFIRMED
                emailEmpty = (vmDesignType) != (com.gardabex.selfservice.verification.model.EmailVerificationDesignType.EMAIL_CONFIRMED);
        }
        if ((dirtyFlags & 0x1401L) != 0) {

                if (vm != null) {
                    // read vm.secondaryButtonUnavailable
                    vmIsSecondaryButtonUnavailable = vm.isSecondaryButtonUnavailable();
                }
        }
    }
        // Reached only when the primary mask matched and the presenter is not loading, so
        // getPrimaryButtonText is never called while loading.
        if ((dirtyFlags & 0x2000L) != 0) {

                if (vm != null) {
                    vmButtonOneText = vm.getPrimaryButtonText();
                }
        }

    // the button text is cleared while its progress indicator is shown
    if ((dirtyFlags & 0x1181L) != 0) {
        if(vmButtonOneLoading) {
            vmButtonOneText = "";
        }
    }
    // The listeners depend on no presenter property, so they are attached only on a full refresh
    // and not when the presenter is replaced.
    if ((dirtyFlags & 0x1000L) != 0) {

        this.imageOne.setOnClickListener(mCallback1);
        this.buttonOne.setOnClickListener(mCallback2);
        this.buttonTwo.setOnClickListener(mCallback3);
    }
    if ((dirtyFlags & 0x1005L) != 0) {

        com.gardabex.selfservice.util.binding.BindingUtilsKt.setShownOrGone(this.imageOne, emailEmpty);
    }
    if ((dirtyFlags & 0x1009L) != 0) {

        com.gardabex.selfservice.util.binding.BindingUtilsKt.setImageResourceInset(this.imageTwo, vmDesignIconRes, null, null);
    }
    if ((dirtyFlags & 0x1003L) != 0) {

        com.gardabex.selfservice.util.binding.BindingUtilsKt.setShownOrGone(this.containerLayout, bindingUtilsKtSetShownOrGoneVmFullScreenLoading);
        com.gardabex.selfservice.util.binding.BindingUtilsKt.setShownOrGone(this.progressBar, vmFullScreenLoading);
    }
    if ((dirtyFlags & 0x1181L) != 0) {

        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.buttonOne, vmButtonOneText);
    }
    if ((dirtyFlags & 0x1081L) != 0) {

        com.gardabex.selfservice.util.binding.BindingUtilsKt.setShownOrGone(this.progressOne, vmButtonOneLoading);
    }
    if ((dirtyFlags & 0x1201L) != 0) {

        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.buttonTwo, vmSecondaryButtonText);
    }
    if ((dirtyFlags & 0x1401L) != 0) {

        com.gardabex.selfservice.util.binding.BindingUtilsKt.setInvisibleIf(this.buttonTwo, vmIsSecondaryButtonUnavailable);
    }
    if ((dirtyFlags & 0x1801L) != 0) {

        com.gardabex.selfservice.util.binding.BindingUtilsKt.setShownOrGone(this.progressTwo, vmSecondaryButtonLoading);
    }
    if ((dirtyFlags & 0x1061L) != 0) {

        // labelOne takes both subtitle and email, so a change to either bit 0x20 or 0x40
        // re-applies both current values.
        com.gardabex.selfservice.util.binding.BindingUtilsKt.setTextHighlighted(this.labelOne, vmSubtitle, stringValueOfUserEmail);
    }
    if ((dirtyFlags & 0x1011L) != 0) {

        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.labelTwo, vmTitle);
    }
  }
  // Listener Stub Implementations
  @Override
  public final void handleClick(int sourceId , android.view.View callbackArg_0) {
    // Each case reads mViewModel at click time, so a click goes to whichever presenter is current
    // then and does nothing if none is set.
    switch(sourceId) {
      case 1: {
        // viewModel
        EmailVerificationPresenter vm = mViewModel;
        // viewModel != null
        boolean vmJavaLangObjectNull = false;

        vmJavaLangObjectNull = (vm) != (null);
        if (vmJavaLangObjectNull) {


          vm.close();
        }
        break;
      }
      case 2: {
        // viewModel
        EmailVerificationPresenter vm = mViewModel;
        // viewModel != null
        boolean vmJavaLangObjectNull = false;

        vmJavaLangObjectNull = (vm) != (null);
        if (vmJavaLangObjectNull) {


          vm.onPrimaryButtonClicked();
        }
        break;
      }
      case 3: {
        // viewModel
        EmailVerificationPresenter vm = mViewModel;
        // viewModel != null
        boolean vmJavaLangObjectNull = false;

        vmJavaLangObjectNull = (vm) != (null);
        if (vmJavaLangObjectNull) {


          vm.onSecondaryButtonClicked();
        }
        break;
      }
    }
  }
}

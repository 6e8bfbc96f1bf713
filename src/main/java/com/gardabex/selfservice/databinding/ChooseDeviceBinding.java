/*
 * Binds a SignUpPresenter to a device-choice screen with a title, an order label, a loading
 * overlay and two included product cards. The presenter is observed as local field 0. Its property
 * changes arrive through onFieldChange, which sets bits in dirtyFlags. Each executeBindings pass
 * copies and clears those bits, reads only the getters whose bits are set and writes the matching
 * views. Bit 0x10, set by invalidateAll, stands for the setup of card texts, icons, listeners and
 * insets. Clicks on the cards and the order label go through ClickCallback instances to
 * handleClick, which forwards them to the presenter.
 */
package com.gardabex.selfservice.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.gardabex.selfservice.R;
import com.gardabex.selfservice.generated.callback.ClickCallback;
import com.gardabex.selfservice.signup.SignUpPresenter;
import com.gardabex.selfservice.util.binding.BindingUtilsKt;
import com.gardabex.selfservice.util.views.TransparentLoadingView;

public class ChooseDeviceBinding extends FrameImageBinding implements ClickCallback.ClickHandler {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  // views
  @NonNull
  private final ConstraintLayout rootLayout;

  @NonNull
  private final LinearLayout cardContainer;

  @NonNull
  private final RowViewDataBinding payByPlateCard;

  @NonNull
  private final RowViewDataBinding bizzCard;

  @NonNull
  private final TextView titleLabel;

  @NonNull
  private final TextView orderLabel;

  @NonNull
  private final TransparentLoadingView loadingView;
  // listeners
  @NonNull
  private final View.OnClickListener payByPlateClick;

  @NonNull
  private final View.OnClickListener bizzClick;

  @NonNull
  private final View.OnClickListener closeClick;

  static {
    // The binding array has nine slots. The include entry says the LinearLayout in slot 2 holds
    // two copies of the product card layout, whose bindings go to slots 6 and 7.
    sIncludes = new ViewDataBinding.IncludedLayouts(9);
    sIncludes.setIncludes(2, new String[] {"choose_device_activity_product_card", "choose_device_activity_product_card"}, new int[] {6, 7}, 
      new int[] {R.layout.choose_device_activity_product_card, R.layout.choose_device_activity_product_card});
    sViewsWithIds = new SparseIntArray();
    // The close button has no binding expression, so it is found by its id and put in slot 8,
    // which the superclass receives as its ImageView.
    sViewsWithIds.put(R.id.close_button, 8);
  }

  public ChooseDeviceBinding(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
  }

  private ChooseDeviceBinding(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // A local field count of 1 reserves the one observable slot that setViewModel uses for the
    // presenter. Slots 8 and 1 are the views owned by the superclass.
    super(bindingComponent, root, 1
        , (ImageView) bindings[8]
        , (FrameLayout) bindings[1]
        );
    this.rootLayout = (ConstraintLayout) bindings[0];
    // Each setTag(null) here clears the tag that mapBindings used to find that view, once the
    // reference is stored.
    this.rootLayout.setTag(null);
    this.cardContainer = (LinearLayout) bindings[2];
    this.cardContainer.setTag(null);
    this.payByPlateCard = (RowViewDataBinding) bindings[6];
    // The included card bindings are registered as children of this binding. The methods below
    // invalidate them, check them for pending work and execute them together with it.
    setContainedBinding(this.payByPlateCard);
    this.bizzCard = (RowViewDataBinding) bindings[7];
    setContainedBinding(this.bizzCard);
    this.titleLabel = (TextView) bindings[3];
    this.titleLabel.setTag(null);
    this.orderLabel = (TextView) bindings[4];
    this.orderLabel.setTag(null);
    this.loadingView = (TransparentLoadingView) bindings[5];
    this.loadingView.setTag(null);
    this.frameLayout.setTag(null);
    setRootTag(root);
    // listeners
    payByPlateClick = new ClickCallback(this, 2);
    bizzClick = new ClickCallback(this, 3);
    closeClick = new ClickCallback(this, 1);
    // invalidateAll is called last, after every view and listener field is assigned, so the first
    // binding pass runs the full setup.
    invalidateAll();
  }
  @Override
  public void invalidateAll() {
    synchronized(this) {
        // This is an assignment, not an OR. Every read mask in executeBindings contains 0x10, so
        // this one bit already forces all three presenter getters to be read and every view to be
        // written.
        dirtyFlags = 0x10L;
    }
    payByPlateCard.invalidateAll();
    bizzCard.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (dirtyFlags != 0) {
            return true;
        }
    }
    // The included cards keep their own dirty state, so a pending change inside either card counts
    // even when this binding is clean.
    if (payByPlateCard.hasPendingBindings()) {
        return true;
    }
    if (bizzCard.hasPendingBindings()) {
        return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    boolean variableSet = true;
    // 257 is the id of the only variable this layout accepts. Any other id returns false, so the
    // caller can tell it was not applied.
    if (257 == variableId) {
      setViewModel((SignUpPresenter) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setViewModel(@Nullable SignUpPresenter ViewModel) {
    // updateRegistration drops the listener on any previous presenter and listens to the new one
    // as local field 0, so its later property changes reach onFieldChange.
    updateRegistration(0, ViewModel);
    this.viewModel = ViewModel;
    synchronized(this) {
        // Bit 0x1 is in every read mask, so setting a new presenter, or null, refreshes the title,
        // the bizz subtitle and the loading overlay together.
        dirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(257);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onChangeViewModel((SignUpPresenter) object, fieldId);
    }
    return false;
  }
  /**
   * fieldId 0 means the whole object changed. 115, 30 and 134 set the flags for titleString,
   * gardaBexInfo and loading. Any other id returns false and triggers no rebind.
   */
  private boolean onChangeViewModel(SignUpPresenter ViewModel, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          dirtyFlags |= 0x1L;
      }
      return true;
    }
    else if (fieldId == 115) {
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        return true;
    }
    else if (fieldId == 30) {
        synchronized(this) {
            dirtyFlags |= 0x4L;
        }
        return true;
    }
    else if (fieldId == 134) {
        synchronized(this) {
            dirtyFlags |= 0x8L;
        }
        return true;
    }
    return false;
  }

  @Override
  public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
    // The included cards get the same lifecycle owner as this binding.
    super.setLifecycleOwner(lifecycleOwner);
    payByPlateCard.setLifecycleOwner(lifecycleOwner);
    bizzCard.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  protected void executeBindings() {
    long dirtyFlagsLocal = 0;
    // Flags are copied and cleared under the lock. A change reported while this pass runs then
    // sets fresh bits and schedules another pass instead of being wiped out.
    synchronized (this) {
      dirtyFlagsLocal = dirtyFlags;
      dirtyFlags = 0;
    }
    java.lang.String titleString = null;
    boolean loadingCache = false;
    java.lang.String gardaBexInfo = null;
    com.gardabex.selfservice.signup.SignUpPresenter ViewModel = viewModel;
    // 0x1f is the union of all five flag bits, so this block is skipped only on a pass with
    // nothing dirty.
    if ((dirtyFlagsLocal & 0x1fL) != 0) {
        // read view model.loading
        if ((dirtyFlagsLocal & 0x19L) != 0 && ViewModel != null) {
            loadingCache = ViewModel.isLoading();
        }
        // read view model.gardaBexInfo
        if ((dirtyFlagsLocal & 0x15L) != 0 && ViewModel != null) {
            gardaBexInfo = ViewModel.getGardaBexInfo();
        }
        // read view model.titleString
        if ((dirtyFlagsLocal & 0x13L) != 0 && ViewModel != null) {
            titleString = ViewModel.getTitleString();
        }
    }

    // The card texts, icons, click listeners and insets are constant, so they are written only
    // when bit 0x10 is set.
    if ((dirtyFlagsLocal & 0x10L) != 0) {
        this.payByPlateCard.setDescription(getRoot().getResources().getString(R.string.create_license_plate));
        this.payByPlateCard.setIcon(androidx.appcompat.content.res.AppCompatResources.getDrawable(getRoot().getContext(), R.drawable.ic_plate_boxed));
        this.payByPlateCard.setCaption(getRoot().getResources().getString(R.string.paybyplate_restriction_info));
        this.payByPlateCard.setClickListener(payByPlateClick);
        this.payByPlateCard.setSubtitle(getRoot().getResources().getString(R.string.choose_device_payplate_card_info));
        this.payByPlateCard.setTitle(getRoot().getResources().getString(R.string.order_payplate_card_title));
        this.bizzCard.setDescription(getRoot().getResources().getString(R.string.buy_a_bizz));
        this.bizzCard.setIcon(androidx.appcompat.content.res.AppCompatResources.getDrawable(getRoot().getContext(), R.drawable.ic_bizz_boxed));
        this.bizzCard.setCaption(getRoot().getResources().getString(R.string.bizz_restriction_info));
        this.bizzCard.setClickListener(bizzClick);
        this.bizzCard.setTitle(getRoot().getResources().getString(R.string.order_bizz_card_title));
        this.orderLabel.setOnClickListener(closeClick);
        com.gardabex.selfservice.util.binding.BindingUtilsKt.applyInsetsFromBooleans(this.frameLayout, false, false, true, false, false, false, false, false, false, false, false, false, false, false,
                false, false, false);
    }
    // Each write uses the same mask as its read, so a view is touched only on passes where its
    // value was freshly fetched.
    if ((dirtyFlagsLocal & 0x15L) != 0) {
        this.bizzCard.setSubtitle(gardaBexInfo);
    }
    if ((dirtyFlagsLocal & 0x13L) != 0) {
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleLabel, titleString);
    }
    if ((dirtyFlagsLocal & 0x19L) != 0) {
        BindingUtilsKt.setVisible(this.loadingView, loadingCache);
    }
    // The included cards run their own pending bindings after the setters above, so the values
    // just passed in reach their views in this pass.
    executeBindingsOn(payByPlateCard);
    executeBindingsOn(bizzCard);
  }
  // Listener Stub Implementations
  @Override
  public final void handleClick(int sourceId , View callbackArg_0) {
    // The presenter is read at click time, so a click before a presenter is set, or after it is
    // set to null, does nothing.
    switch(sourceId) {
      case 1: {
        com.gardabex.selfservice.signup.SignUpPresenter ViewModel = viewModel;
        boolean ViewModelJavaLangObjectNull = false;
        ViewModelJavaLangObjectNull = (ViewModel) != (null);
        if (ViewModelJavaLangObjectNull) {
            ViewModel.onOrderLabelClicked();
        }
        break;
      }
      case 3: {
        com.gardabex.selfservice.signup.SignUpPresenter ViewModel = viewModel;
        boolean ViewModelJavaLangObjectNull = false;
        ViewModelJavaLangObjectNull = (ViewModel) != (null);
        if (ViewModelJavaLangObjectNull) {
            ViewModel.onBizzClicked();
        }
        break;
      }
      case 2: {
        com.gardabex.selfservice.signup.SignUpPresenter ViewModel = viewModel;
        boolean ViewModelJavaLangObjectNull = false;
        ViewModelJavaLangObjectNull = (ViewModel) != (null);
        if (ViewModelJavaLangObjectNull) {
            ViewModel.onPayByPlateClicked();
        }
        break;
      }
    }
  }
  // dirty flag
  private  long dirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): viewModel
      flag 1 (0x2L): viewModel.titleString
      flag 2 (0x4L): viewModel.gardaBexInfo
      flag 3 (0x8L): viewModel.loading
      flag 4 (0x10L): null
    flag mapping end*/
}

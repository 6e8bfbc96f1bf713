/*
 * Shows a NumberedStepViewModel as two texts inside a LinearLayout root: the step number in
 * firstText and the step text in secondText. The view model is stored but never registered as an
 * observable, so its later property changes do not reach onFieldChange. The views update only when
 * setViewModel is called again or the binding is invalidated, and both set a bit in the 0x3 mask,
 * so each pass re-reads both getters.
 */
package com.gardabex.selfservice.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

public class TextPairBinding extends NumberedStepBinding {
  private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;

  private static final android.util.SparseIntArray sViewsWithIds = null;

  private final LinearLayout rootLayout;

  private final TextView firstText;

  private final TextView secondText;

  private long mDirtyFlags = -1L;

  public TextPairBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }

  private TextPairBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The 0 declares no observer slots, matching the lack of updateRegistration in setViewModel.
    super(bindingComponent, root, 0);
    this.rootLayout = (android.widget.LinearLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.firstText = (android.widget.TextView) bindings[1];
    this.firstText.setTag(null);
    this.secondText = (android.widget.TextView) bindings[2];
    this.secondText.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Bit 0x2 marks a full refresh and bit 0x1 a new view model.
      mDirtyFlags = 0x2L;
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

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    boolean variableSet = true;
    // 257 is the view-model variable id; other ids return false.
    if (257 == variableId) {
      setViewModel((com.gardabex.selfservice.util.viewmodels.NumberedStepViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setViewModel(com.gardabex.selfservice.util.viewmodels.NumberedStepViewModel ViewModel) {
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
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    com.gardabex.selfservice.util.viewmodels.NumberedStepViewModel viewModel = mViewModel;
    java.lang.String viewModelStepNo = null;
    java.lang.String viewModelText = null;

    // With a null view model both strings stay null and both TextViews are given null text.
    if ((dirtyFlags & 0x3L) != 0) {

                if (viewModel != null) {
                    // read viewModel.stepNo
                    viewModelStepNo = viewModel.getStepNo();
                    // read viewModel.text
                    viewModelText = viewModel.getText();
                }
    }
    // Uses the same mask as the read above, so both texts are always fetched and written in the
    // same pass.
    if ((dirtyFlags & 0x3L) != 0) {

        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.firstText, viewModelStepNo);
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.secondText, viewModelText);
    }
  }
}

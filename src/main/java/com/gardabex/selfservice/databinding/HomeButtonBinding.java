/*
 * Binds a HomeItemViewModel and an Action to a home-screen row made of a label, an icon and an
 * action button; a click on the root invokes the action. Neither variable is observed, so values
 * change only through setOnClickAction and setHomeModel. Each of those setters sets a dirty bit
 * and requests a rebind. executeBindings writes the text and the icon and button visibility from
 * the model, and sets the root click listener on a full invalidation.
 */
package com.gardabex.selfservice.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.gardabex.selfservice.R;
import com.gardabex.selfservice.generated.callback.ClickCallback;
import com.gardabex.selfservice.home.HomeItemViewModel;
import com.gardabex.selfservice.util.binding.Action;
import com.gardabex.selfservice.util.binding.BindingUtilsKt;

import com.google.android.material.button.MaterialButton;

public class HomeButtonBinding extends HomeActionBinding implements ClickCallback.ClickHandler {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // The guideline has no binding expression, so it is found by its id and placed in slot 4.
    sViewsWithIds.put(R.id.guideline, 4);
  }

  // views
  @NonNull
  private final ConstraintLayout rootLayout;
  // listeners
  @NonNull
  private final View.OnClickListener buttonClick;

  public HomeButtonBinding(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }

  private HomeButtonBinding(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // There are zero observable local fields, which is why onFieldChange has no cases.
    super(bindingComponent, root, 0
        , (MaterialButton) bindings[3]
        , (Guideline) bindings[4]
        , (TextView) bindings[1]
        , (ImageView) bindings[2]
        );
    this.actionButton.setTag(null);
    this.rootLayout = (ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.label.setTag(null);
    this.icon.setTag(null);
    setRootTag(root);
    // listeners
    buttonClick = new ClickCallback(this, 1);
    invalidateAll();
  }
  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Only bit 0x4 is set. It is part of both masks in executeBindings, so the next pass
        // writes every view and the click listener.
        dirtyFlags = 0x4L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (dirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // 58 and 257 are the two variable ids this layout accepts; any other id returns false.
    if (58 == variableId) {
      setOnClickAction((com.gardabex.selfservice.util.binding.Action) variable);
    }
    else if (257 == variableId) {
      setHomeModel((com.gardabex.selfservice.home.HomeItemViewModel) variable);
    }
    else {
      variableSet = false;
    }
      return variableSet;
  }

  public void setOnClickAction(@Nullable Action OnClickAction) {
    // Bit 0x1 matches no mask in executeBindings. The action is not written into any view;
    // handleClick reads it from the field at click time.
    this.onClickAction = OnClickAction;
    synchronized(this) {
        dirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(58);
    super.requestRebind();
  }
  public void setHomeModel(@Nullable HomeItemViewModel HomeModel) {
    this.viewModel = HomeModel;
    synchronized(this) {
        dirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(257);
    super.requestRebind();
  }

  @Override
  protected void executeBindings() {
    long dirtyFlagsLocal = 0;
    synchronized (this) {
      dirtyFlagsLocal = dirtyFlags;
      dirtyFlags = 0;
    }
    java.lang.String titleString = null;
    com.gardabex.selfservice.home.HomeItemViewModel homeModel = viewModel;
    boolean homeModelHasAction = false;
    boolean homeModelHasNoAction = false;
    // 0x6 covers a new model (0x2) or a full refresh (0x4). A model with isFullWidth true shows
    // the icon and hides the action button. A null model leaves the text null and the flag false,
    // so the button is shown and the icon hidden.
    if ((dirtyFlagsLocal & 0x6L) != 0) {
        if (homeModel != null) {
            // read text
            titleString = homeModel.getText();
            // read isFullWidth
            homeModelHasAction = homeModel.isFullWidth();
        }
        homeModelHasNoAction = !homeModelHasAction;
    }

    if ((dirtyFlagsLocal & 0x6L) != 0) {
        BindingUtilsKt.setVisible(this.actionButton, homeModelHasNoAction);
        com.gardabex.selfservice.util.binding.BindingUtilsKt.setHighlightedHtml(this.label, titleString);
        BindingUtilsKt.setVisible(this.icon, homeModelHasAction);
    }
    // The root listener is constant, so it is set only on a full invalidation.
    if ((dirtyFlagsLocal & 0x4L) != 0) {
        this.rootLayout.setOnClickListener(buttonClick);
    }
  }
  // Listener Stub Implementations
  @Override
  public final void handleClick(int sourceId , View callbackArg_0) {
    // The action is read when the click happens, so an action set after binding still takes
    // effect, and a null action makes the click do nothing.
    com.gardabex.selfservice.util.binding.Action OnClickAction = onClickAction;
    boolean OnClickActionJavaLangObjectNull = false;
    OnClickActionJavaLangObjectNull = (OnClickAction) != (null);
    if (OnClickActionJavaLangObjectNull) {
        OnClickAction.invoke();
    }
  }
  // dirty flag
  private  long dirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): onClickAction
      flag 1 (0x2L): homeModel
      flag 2 (0x4L): null
    flag mapping end*/
}

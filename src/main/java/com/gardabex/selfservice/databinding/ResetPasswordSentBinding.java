/*
 * Binds a click listener and fixed content to a reset-password confirmation layout.
 * setClickListener stores the listener and sets bit 0x1, while invalidateAll sets bit 0x2.
 * executeBindings attaches the listener to icon, actionButton and subtitle when either bit is set,
 * and applies the icon insets and the HTML footer only on a full refresh. The views at indices 4-7
 * are found by id and only passed to the superclass.
 */
package com.gardabex.selfservice.databinding;

import android.view.View;

import com.gardabex.selfservice.R;

public class ResetPasswordSentBinding extends ClickableItemBinding {
  private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;

  private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
  static {
    sViewsWithIds.put(R.id.reset_password_link_sent_title, 4);
    sViewsWithIds.put(R.id.reset_sent_image, 5);
    sViewsWithIds.put(R.id.reset_sent_title, 6);
    sViewsWithIds.put(R.id.reset_password_link_sent_body, 7);
  }
  // views
  private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

  /**
   * Bit 0x1 marks a new listener and bit 0x2 a full refresh; the all-ones start value is replaced
   * by 0x2 in the constructor.
   */
  private long mDirtyFlags = -1L;

  public ResetPasswordSentBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
  }

  private ResetPasswordSentBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0, (android.widget.ImageView) bindings[1], (android.widget.TextView) bindings[7], (android.widget.LinearLayout) bindings[4], (android.widget.Button) bindings[2], (android.widget.TextView) bindings[3], (android.widget.ImageView) bindings[5], (android.widget.TextView) bindings[6]);
    this.icon.setTag(null);
    this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.actionButton.setTag(null);
    this.subtitle.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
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
    // 58 is the click-listener variable id; any other id returns false to show it was not
    // consumed.
    if (58 == variableId) {
      setClickListener((android.view.View.OnClickListener) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setClickListener(android.view.View.OnClickListener ClickListener) {
    this.mClickListener = ClickListener;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(58);
    super.requestRebind();
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    android.view.View.OnClickListener clickListener = mClickListener;

    // Because 0x3 includes the refresh bit, the first pass attaches mClickListener even if
    // setClickListener was never called, giving the three views a null listener.
    if ((dirtyFlags & 0x3L) != 0) {

        this.icon.setOnClickListener(clickListener);
        this.actionButton.setOnClickListener(clickListener);
        this.subtitle.setOnClickListener(clickListener);
    }
    // These values depend on no variable, so they are applied only on bit 0x2 and not again on
    // each listener change; the footer text is read from string resources and handed to the HTML
    // helper.
    if ((dirtyFlags & 0x2L) != 0) {

        com.gardabex.selfservice.util.binding.BindingUtilsKt.applyInsetsFromBooleans(this.icon, false, false, false, false, false, false, false, false, false, false, true, false, false, false, false, false, false);
        com.gardabex.selfservice.util.binding.BindingUtilsKt.setHtmlText(this.subtitle, this.subtitle.getResources().getString(R.string.forgot_password_sent_footer));
    }
  }
}

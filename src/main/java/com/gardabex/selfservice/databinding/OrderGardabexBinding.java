/*
 * Holds references to the views of an order layout without binding any data to them. The
 * constructor collects six views, hands five of them to the superclass and keeps the root
 * ConstraintLayout itself. With no variables or observers, the dirty-flag cycle only records one
 * full-refresh bit and then clears it.
 */
package com.gardabex.selfservice.databinding;

import android.view.View;

import com.gardabex.selfservice.R;

public class OrderGardabexBinding extends OrderGardaBexItemBinding {
  private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Maps each layout view id to its index in the bindings array; index 0 is the root, so the array
   * holds 6 entries.
   */
  private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
  static {
    sViewsWithIds.put(R.id.gardabex_device_watermark, 1);
    sViewsWithIds.put(R.id.payplate_device_status, 2);
    sViewsWithIds.put(R.id.gardabex_order_header, 3);
    sViewsWithIds.put(R.id.gardabex_order_info, 4);
    sViewsWithIds.put(R.id.order_gardabex_button, 5);
  }
  // views
  private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

  private long mDirtyFlags = -1L;

  public OrderGardabexBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }

  private OrderGardabexBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The 0 declares no observed slots, which is why onFieldChange returns false.
    super(bindingComponent, root, 0, (android.widget.ImageView) bindings[1], (android.widget.TextView) bindings[3], (android.widget.TextView) bindings[4], (android.widget.Button) bindings[5], (android.widget.ImageView) bindings[2]);
    this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      mDirtyFlags = 0x1L;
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
  public boolean setVariable(int variableId, Object variable)  {
    return true;
  }

  @Override
  protected void executeBindings() {
    // Nothing is bound; clearing the flag lets hasPendingBindings report false after the first
    // pass.
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
}

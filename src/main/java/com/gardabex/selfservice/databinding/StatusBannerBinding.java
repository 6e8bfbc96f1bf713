/*
 * Binds a status banner layout that has no variables. It finds the root and eight views by id and
 * passes those eight to ListItemBindingBase. Since nothing is observed, a rebind pass writes no
 * view and only clears the dirty flag.
 */
package com.gardabex.selfservice.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.gardabex.selfservice.R;

public class StatusBannerBinding extends ListItemBindingBase {
  /**
   * There are no included layouts, so mapBindings only needs the id table.
   */
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  private static final android.util.SparseIntArray sViewsWithIds;

  static {
    // Ids map to slots 1 to 8, and slot 0 is the root, which makes 9 slots, matching the count
    // passed to mapBindings.
    sViewsWithIds = new android.util.SparseIntArray();
    sViewsWithIds.put(R.id.status_border, 1);
    sViewsWithIds.put(R.id.status_text, 2);
    sViewsWithIds.put(R.id.units_container, 3);
    sViewsWithIds.put(R.id.status_action_text, 4);
    sViewsWithIds.put(R.id.button_spacer, 5);
    sViewsWithIds.put(R.id.status_icon, 6);
    sViewsWithIds.put(R.id.status_button_bg, 7);
    sViewsWithIds.put(R.id.status_button, 8);
  }
  private long mDirtyFlags = -1L;
  private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
  public StatusBannerBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
  }
  private StatusBannerBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // There are zero observable slots, which matches onFieldChange never reporting a change. The
    // arguments follow the base constructor's order, not the slot numbers.
    super(bindingComponent, root, 0
        , (android.view.View) bindings[5]
        , (android.widget.TextView) bindings[4]
        , (android.widget.LinearLayout) bindings[1]
        , (android.widget.Button) bindings[8]
        , (android.view.View) bindings[7]
        , (android.widget.ImageView) bindings[6]
        , (android.widget.TextView) bindings[2]
        , (android.widget.LinearLayout) bindings[3]
        );
    this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x1 is the only flag bit. It marks a pending pass until executeBindings clears it.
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
    // Returns true only between invalidateAll and the next executeBindings.
    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object variable)  {
    // No id is checked and nothing is stored, so the method returns true for every call.
    boolean variableSet = true;
      return variableSet;
  }

  @Override
  protected void executeBindings() {
    // Only clears the pending bit; no view is written here.
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }
}

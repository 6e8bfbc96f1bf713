/*
 * Base binding with no view fields or variables; it only forwards its constructor arguments to
 * ViewDataBinding.
 */
package com.gardabex.selfservice.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class EditProfileHostActivityBinding extends ViewDataBinding {

  protected EditProfileHostActivityBinding(Object bindingComponent, View root, int localFieldCount) {
    super(bindingComponent, root, localFieldCount);
  }
}

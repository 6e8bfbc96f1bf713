package com.gardabex.selfservice.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Base with no views or variables of its own. It only forwards the local field count.
 */
public abstract class ProfileNavEditBinding2 extends ViewDataBinding {

  protected ProfileNavEditBinding2(Object bindingComponent, View root, int localFieldCount) {
    super(bindingComponent, root, localFieldCount);
  }
}

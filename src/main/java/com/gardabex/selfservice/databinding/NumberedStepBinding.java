/*
 * Abstract binding for the numbered step layout that holds a numbered step view model for
 * subclasses and offers static inflate helpers returning the typed binding.
 */
package com.gardabex.selfservice.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.gardabex.selfservice.R;
import com.gardabex.selfservice.util.viewmodels.NumberedStepViewModel;

public abstract class NumberedStepBinding extends ViewDataBinding {
  protected NumberedStepViewModel mViewModel;

  protected NumberedStepBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public static NumberedStepBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    // Delegates with the default binding component, which may be null when none has been set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static NumberedStepBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    // The cast relies on the layout's binding being this type or a subclass of it.
    return (NumberedStepBinding) ViewDataBinding.inflateInternal(inflater, R.layout.view_numbered_step, root, attachToRoot, component);
  }
}

/*
 * Abstract data-binding base for the sign-up edit screen: it exposes the included header binding
 * as toolbar and holds the sign-up edit presenter as the bound variable.
 */
package com.gardabex.selfservice.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.ViewDataBinding;

import com.gardabex.selfservice.signup.SignUpEditPresenter;

public abstract class AbstractSignUpBinding extends ViewDataBinding {
  public final HeaderBinding toolbar;

  protected SignUpEditPresenter viewModel;

  protected AbstractSignUpBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout container, HeaderBinding toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.toolbar = toolbar;
  }
}

/*
 * Keeps the image view and frame layout of an inflated layout as final fields for subclasses, with
 * a SignUpPresenter slot that a subclass can fill.
 */
package com.gardabex.selfservice.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class FrameImageBinding extends ViewDataBinding {
  public final android.widget.ImageView imageView;
  public final android.widget.FrameLayout frameLayout;
  protected com.gardabex.selfservice.signup.SignUpPresenter viewModel;

  protected FrameImageBinding(Object _bindingComponent, View _root, int _localFieldCount
    , android.widget.ImageView imageView
    , android.widget.FrameLayout frameLayout
  ) {
    // _localFieldCount sets how many observable slots the binding base tracks for this layout.
    super(_bindingComponent, _root, _localFieldCount);
    this.imageView = imageView;
    this.frameLayout = frameLayout;
  }
}

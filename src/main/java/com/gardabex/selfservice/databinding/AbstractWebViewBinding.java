/*
 * Abstract data-binding base for a screen that pairs a WebView with an included header binding; it
 * has no bound variable and keeps both views as public final fields.
 */
package com.gardabex.selfservice.databinding;

import android.view.View;
import android.webkit.WebView;

import androidx.databinding.ViewDataBinding;

public abstract class AbstractWebViewBinding extends ViewDataBinding {
  public final WebView webView;

  public final HeaderBinding toolbar;

  protected AbstractWebViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      WebView webView, HeaderBinding toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.webView = webView;
    this.toolbar = toolbar;
  }
}

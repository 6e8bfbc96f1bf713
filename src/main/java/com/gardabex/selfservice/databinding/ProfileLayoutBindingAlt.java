/*
 * Holds the same kinds of list-screen views as ProfileLayoutBinding under the names header2 and
 * recyclerView2. Its constructor takes the header, list, container and loading view in that order.
 * A subclass applies the click listener variable through setClickListener, and the observable
 * field count goes straight to ViewDataBinding.
 */
package com.gardabex.selfservice.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.gardabex.selfservice.util.views.TransparentLoadingView;

public abstract class ProfileLayoutBindingAlt extends ViewDataBinding {
  @NonNull
  public final HeaderBinding header2;

  @NonNull
  public final RecyclerView recyclerView2;

  @NonNull
  public final LinearLayout emptyStateContainer;

  protected View.OnClickListener clickListener;

  protected ProfileLayoutBindingAlt(Object _bindingComponent, View _root, int _localFieldCount,
      HeaderBinding header, RecyclerView recyclerView, LinearLayout container,
      TransparentLoadingView loading) {
    super(_bindingComponent, _root, _localFieldCount);
    this.header2 = header;
    this.recyclerView2 = recyclerView;
    this.emptyStateContainer = container;
  }

  public abstract void setClickListener(@Nullable View.OnClickListener clickListener);
}

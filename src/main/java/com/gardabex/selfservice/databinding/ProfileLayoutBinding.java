/*
 * Declares the views of a list screen with a header: an empty-state container, an included
 * HeaderBinding and a RecyclerView, each assigned once in the constructor. A subclass applies the
 * click listener variable through setClickListener, and the observable field count goes straight
 * to ViewDataBinding.
 */
package com.gardabex.selfservice.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.gardabex.selfservice.util.views.TransparentLoadingView;

public abstract class ProfileLayoutBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout emptyStateContainer;

  @NonNull
  public final HeaderBinding header;

  @NonNull
  public final RecyclerView recyclerView;

  protected View.OnClickListener clickListener;

  protected ProfileLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout container, TransparentLoadingView loading, HeaderBinding header,
      RecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.emptyStateContainer = container;
    this.header = header;
    this.recyclerView = recyclerView;
  }

  public abstract void setClickListener(@Nullable View.OnClickListener clickListener);
}

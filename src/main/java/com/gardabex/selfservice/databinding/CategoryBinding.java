/*
 * Base binding for the category layout. Its constructor stores the option views as public final
 * fields, and optionView is assigned the ferryTapArea argument, so the two names refer to the same
 * view. mViewModel is left for the generated subclass to fill.
 */
package com.gardabex.selfservice.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import com.gardabex.selfservice.discover.category.DiscoverCategoryViewModel;

public abstract class CategoryBinding extends ViewDataBinding {
  @NonNull
  public final View all;

  @NonNull
  public final View bridges;

  @NonNull
  public final View carCare;

  @NonNull
  public final ImageView ferriesIcon;

  @NonNull
  public final View parking;

  @NonNull
  public final View roads;

  @NonNull
  public final View optionView;

  /**
   * Set by CategoryBindingImpl.setCategory and read on each executeBindings pass; it stays null
   * until a model is bound.
   */
  protected DiscoverCategoryViewModel mViewModel;

  protected CategoryBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View all, View bridges, View carCare, ImageView ferriesIcon, Guideline ferryTap,
      View ferryTapArea, Guideline optionGuideline, View parking, View roads,
      Guideline startGuide) {
    super(_bindingComponent, _root, _localFieldCount);
    this.all = all;
    this.bridges = bridges;
    this.carCare = carCare;
    this.ferriesIcon = ferriesIcon;
    this.parking = parking;
    this.roads = roads;
    this.optionView = ferryTapArea;
  }
}

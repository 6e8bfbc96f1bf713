/*
 * Abstract data-binding base for the intro pager screen: it exposes the skip, back, next and
 * get-started buttons, the ViewPager and the TabLayout as public final fields, and holds an intro
 * page fragment as the bound variable.
 */
package com.gardabex.selfservice.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.gardabex.selfservice.intro.IntroPageFragment;
import com.google.android.material.tabs.TabLayout;

public abstract class AbstractIntroBinding extends ViewDataBinding {
  public final TextView skipButton;

  public final TextView backButton;

  public final TextView nextButton;

  public final TextView getStartedButton;

  public final ViewPager pager;

  public final TabLayout tabs;

  protected IntroPageFragment viewModel;

  /**
   * Arguments are matched by position, so a subclass must pass the views in exactly this order;
   * several are TextViews, and a swapped pair would still compile.
   */
  protected AbstractIntroBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView confirmationRefImage, TextView skipButton, View divider, TextView backButton,
      TextView nextButton, TextView getStartedButton, ViewPager pager,
      TabLayout tabs) {
    super(_bindingComponent, _root, _localFieldCount);
    this.skipButton = skipButton;
    this.backButton = backButton;
    this.nextButton = nextButton;
    this.getStartedButton = getStartedButton;
    this.pager = pager;
    this.tabs = tabs;
  }
}

/*
 * Abstract binding base for the intro screen. It keeps the logo, both buttons and the progress bar
 * in public fields, and gives subclasses introViewModel to hold the bound screen model.
 */
package com.gardabex.selfservice.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.gardabex.selfservice.intro.IntroScreen;

public abstract class IntroScreenBinding extends ViewDataBinding {
  protected IntroScreen introViewModel;

  @NonNull
  public final ImageView logoView;

  @NonNull
  public final Button firstButton;

  @NonNull
  public final Button secondButton;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * spacerView, captionView and hintView are accepted but not stored, so subclasses and callers
   * can reach only the four views kept here.
   */
  protected IntroScreenBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView logoView, View spacerView, TextView captionView, Button firstButton,
      Button secondButton, ProgressBar progressBar, TextView hintView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.logoView = logoView;
    this.firstButton = firstButton;
    this.secondButton = secondButton;
    this.progressBar = progressBar;
  }
}

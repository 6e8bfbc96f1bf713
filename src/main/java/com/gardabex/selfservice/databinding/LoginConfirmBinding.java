package com.gardabex.selfservice.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import com.gardabex.selfservice.login.confirm.ConfirmInformationPresenter;

/**
 * Binding base for the login confirmation layout. Only seven of the views passed in are kept as
 * fields; barriers, guidelines, labels and error views are accepted and dropped.
 */
public abstract class LoginConfirmBinding extends ViewDataBinding {
  public final Button continueButton;
  public final ProgressBar resendCodeProgress;
  public final Button sendCodeButton;
  public final TextView verificationCodeLabel;
  public final TextView verificationMessage;
  public final TextView verificationPhone;
  public final TextView verificationTitle;
  /**
   * The constructor never sets it, so it stays null until assigned elsewhere.
   */
  protected ConfirmInformationPresenter presenter;

  protected LoginConfirmBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Barrier barrier, TextView codeInputError, Barrier codeInputErrorBarrier,
      View codeInputErrorBg, Button continueButton, Barrier endBarrier, TextView label,
      Guideline guideline4, Guideline guideline5, Barrier labelPhoneBarrier, TextView navigationBar,
      Barrier navigationBarBarrier, TextView phoneInputError, ProgressBar resendCodeProgress,
      View separatorLine, Button sendCodeButton, TextView subtitle, TextView title,
      TextView verificationCodeLabel, TextView verificationMessage, TextView verificationPhone,
      TextView verificationTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.continueButton = continueButton;
    this.resendCodeProgress = resendCodeProgress;
    this.sendCodeButton = sendCodeButton;
    this.verificationCodeLabel = verificationCodeLabel;
    this.verificationMessage = verificationMessage;
    this.verificationPhone = verificationPhone;
    this.verificationTitle = verificationTitle;
  }
}

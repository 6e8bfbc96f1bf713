/*
 * Abstract data binding base that holds a ConfirmInformationPresenter as its bound variable, in
 * the field user. The subclass passes every view of the layout to the constructor, but only seven
 * of them are kept in public fields. The other arguments, the barriers, guidelines and error
 * views, are accepted and then dropped.
 */
package com.gardabex.selfservice.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import com.gardabex.selfservice.login.confirm.ConfirmInformationPresenter;

public abstract class LoginConfirmBinding extends ViewDataBinding {
  public final Button continueButton;
  public final ProgressBar progressBar;
  public final Button resendButton;
  public final TextView titleText;
  public final TextView messageText;
  public final TextView phoneText;
  public final TextView codeText;
  protected ConfirmInformationPresenter user;

  /**
   * The public field names differ from the parameter names. progressBar holds resendCodeProgress
   * and resendButton holds sendCodeButton. titleText, messageText, phoneText and codeText hold the
   * verification title, message, phone and code label views.
   */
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
    this.progressBar = resendCodeProgress;
    this.resendButton = sendCodeButton;
    this.titleText = verificationTitle;
    this.messageText = verificationMessage;
    this.phoneText = verificationPhone;
    this.codeText = verificationCodeLabel;
  }
}

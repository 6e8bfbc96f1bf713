package com.gardabex.selfservice.devices

import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.databinding.DataBindingUtil.setContentView
import app.coordinator.SplashRequired
import app.coordinator.runOrRedirect
import com.gardabex.selfservice.R
import com.gardabex.selfservice.core.injection.CombinedModule
import com.gardabex.selfservice.core.injection.inject
import com.gardabex.selfservice.databinding.TextInputLoadingBinding
import com.gardabex.selfservice.util.EmptyTextWatcher
import com.gardabex.selfservice.util.binding.setTextIfChanged
import com.gardabex.selfservice.util.extensions.applyTransparentBars
import com.gardabex.selfservice.util.extensions.hideKeyboard
import com.gardabex.selfservice.ws.model.GardaBex
import com.gardabex.selfservice.ws.model.Identification
import com.gardabex.selfservice.ws.model.PayPlate
import com.gardabex.selfservice.ws.model.PayPlateOrder
import com.gardabex.selfservice.ws.model.PayPlateOrderReference
import di.Injectable
import di.required

@SplashRequired
class EditNameActivity : e.b_2(), Injectable<CombinedModule> {

  private val gardaBexManager by required { gardaBexRepository }
  private val payPlateManager by required { payPlateRepository }
  private val logger by required { getLoggerForTag("EditNameActivity") }
  private val notificationManager by required { errorReporter }
  private val analytics by required { analyticsLogger }
  private lateinit var binding: TextInputLoadingBinding
  private var identification: Identification? = null
  private var payPlateOrder: PayPlateOrder? = null
  private var isBizz = false
  private var isPayPlateOrder = false
  private var savedReference = ""
  private val clickListener = View.OnClickListener { onClickView(it) }
  private val textWatcher = object : EmptyTextWatcher() {
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
      // The save button is enabled only while the field has text.
      val enableButton = !s.isNullOrEmpty()
      binding.actionButton.isEnabled = enableButton
    }
  }
  private val editorActionListener = TextView.OnEditorActionListener { v, actionId, event ->
    onEditorAction(v, actionId, event)
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    applyTransparentBars()
    // Injection, layout inflation and binding setup happen only inside this block, and everything
    // below that touches binding relies on it having run.
    runOrRedirect {
      inject()
      binding = setContentView(this, R.layout.edit_name_activity)
      binding.clickListener = clickListener
      binding.editorActionListener = editorActionListener
      binding.inputLayout.editText?.addTextChangedListener(textWatcher)
      // The bizz flag is checked first, then the pay plate order flag. Otherwise the extra is
      // treated as a pay plate internal id.
      val identificationNumberExtra = intent.getStringExtra("identification_number_extra")
      isBizz = intent.getBooleanExtra("is_bizz_extra", false)
      isPayPlateOrder = intent.getBooleanExtra("is_payplate_order_extra", false)
      if (isBizz) {
        identification = identificationNumberExtra?.let { gardaBexManager.findBizzByNumber(it) }
        if (identification == null) {
          logger.c { "Couldn't find gardabex with gardaBexNumber $identificationNumberExtra" }
          // Result code 1337 tells the caller the lookup failed, unlike RESULT_OK after a
          // successful save.
          setResult(1337)
          finish()
        }
        populateFields()
      } else if (isPayPlateOrder) {
        // The fields stay empty until the pending order emits. This mode does not use the
        // identification extra.
        payPlateManager.pendingPayPlateOrder
            .W(nb.a_2.a())
            .c0 { order ->
              this.payPlateOrder = order
              populateFields()
            }
      } else {
        identification = identificationNumberExtra?.let { payPlateManager.findPayPlate(it) }
        if (identification == null) {
          logger.c { "Couldn't find payplate with internal id $identificationNumberExtra" }
          setResult(1337)
          finish()
        }
        populateFields()
      }
    }
  }

  override fun onStart() {
    super.onStart()
    when {
      isBizz -> analytics.logEvent("view_edit_gardabex_name")
      isPayPlateOrder -> {
      } // no tracking when editing a pay plate order
      else -> analytics.logEvent("view_edit_paybyplate_name")
    }
  }

  private fun onClickView(v: View) {
    when (v.id) {
      R.id.save_name_button -> saveName()
      R.id.tool_bar_back_button -> onBackPressed()
    }
  }

  private fun onEditorAction(
    v: TextView?,
    actionId: Int,
    event: KeyEvent?
  ): Boolean {
    when (actionId) {
      EditorInfo.IME_ACTION_DONE -> saveName()
    }
    // Returning false lets the IME also run its default handling for the action.
    return false
  }

  private fun showProgress(show: Boolean) {
    binding.loadingView.visibility = if (show) {
      View.VISIBLE
    } else {
      View.GONE
    }
  }

  private fun populateFields() {
    binding.loading = isBizz
    val editText = binding.inputLayout.editText!!
    // savedReference holds the loaded value that saveName compares against. In order mode the
    // order's reference overwrites the identification one.
    val identificationReferenceText = identification?.reference ?: ""
    editText.setTextIfChanged(identificationReferenceText)
    savedReference = identificationReferenceText
    if (isPayPlateOrder) {
      val orderReference = payPlateOrder?.reference ?: ""
      editText.setTextIfChanged(orderReference)
      savedReference = orderReference
    }

  }

  private fun saveName() {
    val input = binding.inputLayout.editText?.text.toString()
    // Unchanged input closes the screen without sending an update or setting a result.
    if (input != savedReference) {
      // Input longer than 20 characters, for example 21, gets an inline error and is never sent.
      if (input.length <= 20) {
        showProgress(true)
        hideKeyboard()
        when {
          isBizz -> gardaBexManager.updateGardaBex((identification as GardaBex).copy(reference = input))
              .y(nb.a_2.a())
              .E({ onBizzSaved() }, { onBizzSaveFailed(it) })
          isPayPlateOrder -> payPlateManager.updatePayPlateOrderReference(PayPlateOrderReference(payPlateOrder!!.orderId, input))
              .t(nb.a_2.a())
              .A({ onPayPlateOrderSaved(it) }, { onPayPlateOrderSaveFailed(it) })
          else -> payPlateManager.updatePayPlate((identification as PayPlate).copy(reference = input))
              .y(nb.a_2.a())
              .E({ onPayPlateSaved() }, { onPayPlateSaveFailed(it) })
        }
      } else {
        binding.inputLayout.error = getString(R.string.identification_edit_error)
      }
    } else {
      finish()
    }
  }

  private fun onBizzSaved() {
    // The event is logged only after the update completes, not when save is tapped.
    analytics.logEvent("edit_gardabex_name")
    setResult(RESULT_OK)
    finish()
  }

  /**
   * The screen stays open with the typed text, so the user can retry after the error.
   */
  private fun onBizzSaveFailed(throwable: Throwable) {
    notificationManager.showError(throwable)
    showProgress(false)
  }

  private fun onPayPlateOrderSaved(order: PayPlateOrder) {
    setResult(RESULT_OK)
    finish()
  }

  private fun onPayPlateOrderSaveFailed(throwable: Throwable) {
    notificationManager.showError(throwable)
    showProgress(false)
  }

  private fun onPayPlateSaved() {
    analytics.logEvent("edit_paybyplate_name")
    setResult(RESULT_OK)
    finish()
  }

  private fun onPayPlateSaveFailed(throwable: Throwable) {
    notificationManager.showError(throwable)
    showProgress(false)
  }
}

/*
 * Tells the user where a password reset link went, or offers to call support instead. onCreate
 * reads the sent-to address and medium from the intent and picks one of three layouts on a single
 * bound view. The chosen layout also sets callSupport, which decides what a tap does. A tap dials
 * the support number when callSupport is set or the footer was tapped; otherwise it goes back with
 * a slide-down animation.
 */
package com.gardabex.selfservice.login.forgotten.password

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import com.gardabex.selfservice.R
import com.gardabex.selfservice.core.injection.AppModule
import com.gardabex.selfservice.core.injection.ModuleNotFoundException
import com.gardabex.selfservice.core.injection.ModuleRegistry
import com.gardabex.selfservice.databinding.ClickableItemBinding
import com.gardabex.selfservice.util.extensions.applyTransparentBars
import com.gardabex.selfservice.ws.model.Medium
import net.gouline.kapsule.Injects
import net.gouline.kapsule.inject
import net.gouline.kapsule.required

class ResetPasswordLinkSentActivity : AppCompatActivity(), Injects<AppModule> {

	private val analytics by required { analyticsLogger }

	/**
	 * True only after showCallSupport. It switches taps from closing the screen to dialing
	 * support.
	 */
	private var callSupport = false
	private var binding: ClickableItemBinding? = null

	private val clickListener = View.OnClickListener { onFooterClick(it) }

	override fun onCreate(savedInstanceState: Bundle?) {
		val moduleClass = AppModule::class
		val module = ModuleRegistry.modules[moduleClass]
		if (module !is AppModule) {
			throw ModuleNotFoundException("Module of type ${moduleClass.java.simpleName} not found")
		}
		inject(module)
		super.onCreate(savedInstanceState)
		applyTransparentBars()
		binding = DataBindingUtil.setContentView(this, R.layout.reset_password_link_sent_activity)
		binding?.setClickListener(clickListener)

		intent?.let { safeIntent ->
			val sentTo: String? = safeIntent.getStringExtra("com.selfserivce.gardabex.SENT_TO")
			val medium: String? = safeIntent.getStringExtra("com.selfserivce.gardabex.MEDIUM")

			// With both extras missing, support is offered. With an address present, the medium
			// name picks the view; for example, PHONE with an address shows the SMS text. Any
			// other combination, such as a medium without an address or an address with an
			// unmatched medium, leaves the layout as inflated.
			when {
				medium == null && sentTo == null -> showCallSupport()
				sentTo != null -> {
					when (medium) {
						Medium.PHONE.name -> showSmsSent(sentTo)
						Medium.EMAIL.name -> showEmailSent(sentTo)
						Medium.UNKNOWN.name -> showCallSupport()
					}
				}
			}
		}
	}

	private fun showCallSupport() {
		binding?.apply {
			arrow?.setImageDrawable(getDrawable(R.drawable.ic_call_us))
			footer?.text = getString(R.string.forgot_password_call_us_title)
			actionButton?.text = getString(R.string.forgot_password_call_us_button)
			// Only the call-support variant hides the subtitle.
			subtitle?.visibility = View.GONE
			title?.text = getString(R.string.forgot_password_call_us_body)
		}
		callSupport = true
		analytics.logEvent("view_reset_password_call_support")
	}

	private fun showEmailSent(sentTo: String) {
		binding?.apply {
			arrow?.setImageDrawable(getDrawable(R.drawable.ic_mail))
			footer?.text = getString(R.string.forgot_password_email_sent_title)
			actionButton?.text = getString(R.string.forgot_password_sent_done_button)
			title?.text = getString(R.string.forgot_password_email_sent_body, sentTo)
		}
		callSupport = false
		analytics.logEvent("view_reset_password_email")
	}

	private fun showSmsSent(sentTo: String) {
		binding?.apply {
			arrow?.setImageDrawable(getDrawable(R.drawable.ic_sms))
			footer?.text = getString(R.string.forgot_password_sms_sent_title)
			actionButton?.text = getString(R.string.forgot_password_sent_done_button)
			title?.text = getString(R.string.forgot_password_sms_sent_body, sentTo)
		}
		callSupport = false
		analytics.logEvent("view_reset_password_sms")
	}

	private fun callSupportPhone() {
		// ACTION_DIAL opens the dialer with the number filled in but does not place the call
		// itself.
		val phoneNumberString = "tel:" + resources.getString(R.string.support_phone_number)
		val callSupportIntent = Intent(Intent.ACTION_DIAL, Uri.parse(phoneNumberString))
		startActivity(callSupportIntent)
	}

	private fun onFooterClick(view: View) {
		// The footer always dials. Other views dial only in the call-support layout.
		return if (callSupport || view.id == R.id.reset_sent_footer) {
			callSupportPhone()
		} else {
			onBackPressed()
		}
	}

	override fun onBackPressed() {
		super.onBackPressed()
		overridePendingTransition(android.R.anim.fade_in, R.anim.slide_down_and_fade)
	}

}

/*
 * Hosts the profile confirmation screen: it builds a ConfirmInformationPresenter bound to the
 * layout's viewModel variable and carries out the presenter's two navigation requests, to the main
 * screen or to profile editing.
 */
package com.gardabex.selfservice.login.confirm

import android.app.ActivityOptions
import android.content.Intent
import android.os.Bundle
import com.gardabex.selfservice.BR
import com.gardabex.selfservice.R
import com.gardabex.selfservice.databinding.LoginConfirmBinding
import com.gardabex.selfservice.main.MainActivity
import com.gardabex.selfservice.main.launchMainActivity
import com.gardabex.selfservice.profile.nav_edit.EditProfileHostActivity
import com.gardabex.selfservice.util.extensions.applyTransparentBars
import viewmodel.ViewModelActivity

class ConfirmInformationActivity : ViewModelActivity<ConfirmInformationPresenter, LoginConfirmBinding>(),
		ConfirmInformationPresenter.ConfirmInformationNavigator {

	override fun onCreate(savedInstanceState: Bundle?) {
		initViewModel(R.layout.confirm_information_activity, BR.viewModel) {
			ConfirmInformationPresenter()
		}
		applyTransparentBars()
		super.onCreate(savedInstanceState)
	}

	override fun goToMain() {
		launchMainActivity(this)
	}

	override fun goToEditProfile() {
		val bundle = ActivityOptions.makeCustomAnimation(
				this, R.anim.fade_in, R.anim.fade_out
		).toBundle()

		val mainIntent = Intent(this, MainActivity::class.java).apply {
			addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
		}
		val editIntent = Intent(this, EditProfileHostActivity::class.java)

		// The first intent clears the current task, including this screen, and starts the main
		// activity. The edit screen is stacked on top of it, so leaving the edit screen returns to
		// main. Both screens fade in.
		startActivities(arrayOf(mainIntent, editIntent), bundle)
	}
}

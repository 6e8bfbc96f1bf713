/*
 * Supplies the confirmation screen with the user's profile and handles its two buttons. While
 * active, it follows the profile stream and stores each emitted profile, then signals the bound
 * fields to refresh. Confirming sends the customer number and then re-syncs the profile, with
 * isLoading set for the duration. Success goes to the main screen and errors go to
 * notificationManager. Navigation goes through the nullable payload, so requests made while it is
 * null are dropped.
 */
package com.gardabex.selfservice.login.confirm

import android.view.View
import com.gardabex.selfservice.BR
import com.gardabex.selfservice.R
import com.gardabex.selfservice.core.injection.CombinedModule
import com.gardabex.selfservice.core.injection.ModuleNotFoundException
import com.gardabex.selfservice.core.injection.ModuleRegistry
import com.gardabex.selfservice.util.bindable
import com.gardabex.selfservice.util.formatAddress
import com.gardabex.selfservice.util.formatPhoneNumber
import com.gardabex.selfservice.ws.model.Profile
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import net.gouline.kapsule.Injects
import net.gouline.kapsule.inject
import net.gouline.kapsule.required
import viewmodel.BaseViewModel

class ConfirmInformationPresenter : BaseViewModel<ConfirmInformationPresenter.ConfirmInformationNavigator>(),
		Injects<CombinedModule> {

	interface ConfirmInformationNavigator {
		fun goToMain()
		fun goToEditProfile()
	}

	val notificationManager by required { router }
	val profileManager by required { profileManager }
	val analytics by required { analyticsLogger }

	/**
	 * Null until the subscription in activate delivers a profile. Until then, every derived field
	 * below returns null and confirmProfile does nothing.
	 */
	private var profile: Profile? = null

	val fullAddress: String? get() = profile?.run { formatAddress(address1, address2, zipCode, city, countryName) }

	val email: String? get() = profile?.email

	val name: String? get() = profile?.name

	val cellPhone: String? get() = profile?.run { formatPhoneNumber(cellPhoneCountryCode, cellPhone) }

	var isLoading by bindable(false, BR.loading)

	val onClick = View.OnClickListener { onClick(it) }

	/**
	 * Resolves CombinedModule from the registry and injects it before the event is logged, because
	 * the required delegates can only be read after inject. A missing or wrong-typed module
	 * throws.
	 */
	init {
		val moduleClass = CombinedModule::class
		val module = ModuleRegistry.modules[moduleClass]
		if (module !is CombinedModule) {
			throw ModuleNotFoundException("Module of type ${moduleClass.java.simpleName} not found")
		}
		inject(module)
		analytics.logEvent("view_confirm_profile")
	}

	private fun onClick(view: View) {
		// Ignores taps while a confirmation is running, so a second tap cannot start a duplicate
		// request.
		if (isLoading) { return }
		when (view.id) {
			R.id.confirm_button -> confirmProfile()
			R.id.update_button -> {
				analytics.logEvent("update_profile")
				payload?.goToEditProfile()
			}
		}
	}

	private fun confirmProfile() {
		val profile = profile ?: return

		// The sync starts only after the confirm completes. An error in either step skips success
		// and goes to onConfirmError, and doFinally clears isLoading in both cases.
		profileManager.confirmProfile(profile.customerNumber)
				.andThen(profileManager.syncProfile())
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.doOnSubscribe { onConfirmStart() }
				.doFinally { onConfirmFinish() }
				.subscribe(::onConfirmSuccess, ::onConfirmError)
				.disposeOnDestroy()
	}

	private fun onConfirmStart() { isLoading = true }
	private fun onConfirmFinish() { isLoading = false }
	private fun onConfirmSuccess(profile: Profile) {
		analytics.logEvent("confirm_profile")
		payload?.goToMain()
	}

	private fun onConfirmError(error: Throwable) {
		notificationManager.showError(error)
	}


	private fun onProfileUpdate(profile: Profile) {
		applyProfile(profile)
	}

	private fun applyProfile(profile: Profile) {
		this.profile = profile
		// Refresh the bound profile fields
		notifyPropertyChanged(BR.name)
		notifyPropertyChanged(BR.address)
		notifyPropertyChanged(BR.phone)
		notifyPropertyChanged(BR.email)
	}

	override fun activate() {
		super.activate()

		profileManager.getProfileObservable()
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(::onProfileUpdate)
				.disposeOnInactive()
	}

}

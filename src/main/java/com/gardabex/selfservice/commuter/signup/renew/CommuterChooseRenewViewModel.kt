/*
 * Backs the commuter auto-renew choice screen: it holds Compose state for the price text and the
 * auto-renew toggle, plus a loading flag, and hands click handlers to the UI as one RenewCallbacks
 * bundle. Construction injects dependencies from the registered CombinedModule and logs a view
 * event. initArgs must run before activate or Next, since both read the navigation arguments.
 * activate may start a price fetch and always subscribes to the manager's priceInfo stream, and
 * both subscriptions end when the owner goes inactive.
 */
package com.gardabex.selfservice.commuter.signup.renew

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import com.gardabex.selfservice.core.data.CommuterPriceInfo
import com.gardabex.selfservice.core.injection.CombinedModule
import com.gardabex.selfservice.core.injection.ModuleNotFoundException
import com.gardabex.selfservice.core.injection.ModuleRegistry
import com.gardabex.selfservice.ws.model.CommuterPriceInfoModel
import net.gouline.kapsule.Injects
import net.gouline.kapsule.inject
import net.gouline.kapsule.required
import app.coordinator.GlobalNavDirections
import app.mvvm.ActivatableOwner
import app.mvvm.DisposableOwner
import app.mvvm.NavigationHandler
import io.reactivex.rxkotlin.subscribeBy

class CommuterChooseRenewViewModel
	: ViewModel(), NavigationHandler, DisposableOwner, ActivatableOwner, Injects<CombinedModule> {
	private val analytics by required {analyticsLogger}

	private val commuterManager by required {commuterManager}
	private val notificationManager by required {router}
	private val logger by required {getLoggerForTag(CommuterChooseRenewViewModel::class.java.name)}
	private lateinit var gardabexNumber: String
	private lateinit var licensePlate: String
	private lateinit var vehicleName: String


	// Held in mutableStateOf so UI reads through getState recompose whenever setState swaps in a
	// new CommuterState.
	private val state = mutableStateOf(CommuterState())
	// Built once from method references, so the UI always receives the same handler object.
	private val callbacks = RenewCallbacks(::onAutoRenewChange, ::onNextClick, ::onBackClick, ::cancelFlow)
	private val loading = mutableStateOf(false)

	private fun cancelFlow() {
		analytics.logEvent("gardabex_commuter_signup_cancel")
		navigate(GlobalNavDirections.returnToHomeScreen())
	}

	val callback: RenewCallbacks
		get() = callbacks
	val getState: CommuterState
		get() = state.value

	val isLoading: Boolean
		get() = loading.value

	init {
		setState(CommuterState())
		// Look up the registered module and inject the delegated dependencies from it
		val moduleClass = CombinedModule::class
		val module = ModuleRegistry.modules[moduleClass]
		// A missing entry or one of another type throws here, before any delegated dependency such
		// as analytics is read.
		if (module !is CombinedModule) {
			throw ModuleNotFoundException("Module of type " + moduleClass.java.simpleName + " not found")
		}
		inject(module)
		analytics.logEvent("view_gardabex_commuter_signup_autorenew")
	}

	private fun setState(state: CommuterState) {
		this.state.value = state
	}

	private fun setLoading(loading: Boolean) {
		this.loading.value = loading
	}

	data class CommuterState(
		val displayPrice: String = "",
		val autoRenewOn: Boolean = true,
		val commuterInfo: CommuterPriceInfoModel? = null
	)


	private fun onNextClick() {
		val action = CommuterChooseRenewFragmentDirections.actionToCommuterPeriodFragment(
			gardabexNumber, getState.autoRenewOn, vehicleName, licensePlate
		)
		navigate(action)
	}

	private fun onBackClick() {
		navigateUp()
	}

	private fun onAutoRenewChange(renew: Boolean) {
		// copy keeps displayPrice, so toggling never clears an already loaded price.
		setState(getState.copy(autoRenewOn = renew))
	}

	private fun onFetchStarted() {
		setLoading(true)
	}

	private fun onFetchFinished() {
		setLoading(false)
	}

	private fun onCommuterInfoLoaded(info: CommuterPriceInfo?) {
		// A null info sets the price text to the empty string.
		val displayPrice = info?.displayPrice ?: ""
		setState(getState.copy(displayPrice = displayPrice))
	}

	private fun onCommuterInfoError(error: Throwable) {
		logger.error {"Failed to listen for Commuter Price Info: $error"}
	}

	fun initArgs(args: CommuterChooseRenewFragmentArgs) {
		gardabexNumber = args.gardabexNumber
		licensePlate = args.licensePlate
		vehicleName = args.vehicleName
	}

	override fun activate() {
		super.activate()
		// When hasUnclaimedPriceInfo is true no fetch starts, but the priceInfo subscription below
		// runs either way.
		if (!commuterManager.hasUnclaimedPriceInfo) {
			commuterManager.getCommuterPriceInfo(gardabexNumber)
				.doOnSubscribe {onFetchStarted()}
				.doOnComplete {onFetchFinished()}
				.subscribeBy(onError = {
					onFetchFinished()
					logger.error{"Failed to fetch Commuter Price Info: $it"}
					notificationManager.showError(it)
				}).disposeOnInactive
		}
		commuterManager.priceInfo
			.subscribe(::onCommuterInfoLoaded, ::onCommuterInfoError)
			.disposeOnInactive
	}

	// Carries the four handlers the screen invokes, as plain function values.
	class RenewCallbacks(
		val onAutoRenewChange: (Boolean) -> Unit,
		val onNextClick: () -> Unit,
		val onBackClick: () -> Unit,
		val cancelFlow: () -> Unit

	)
}

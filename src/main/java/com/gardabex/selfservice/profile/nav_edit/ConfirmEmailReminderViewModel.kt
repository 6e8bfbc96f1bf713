package com.gardabex.selfservice.profile.nav_edit

import com.gardabex.selfservice.R
import com.gardabex.selfservice.core.SnackBarErrorReporter
import com.gardabex.selfservice.core.SnackBarMessage
import com.gardabex.selfservice.core.data.ProfileRepository
import com.gardabex.selfservice.core.injection.CombinedModule
import com.gardabex.selfservice.core.injection.ModuleNotFoundException
import com.gardabex.selfservice.core.injection.ModuleRegistry
import com.gardabex.selfservice.core.preferences.UserPreferences
import com.gardabex.selfservice.util.ResourceStrings
import com.gardabex.selfservice.verification.model.TokenStatus
import net.gouline.kapsule.Injects
import net.gouline.kapsule.inject
import net.gouline.kapsule.required
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import mu.KLogger
import viewmodel.BaseViewModel

/**
 * While an email change is pending, this view model checks the customer's token status in [activate]
 * and shows a reminder to verify the email if it is still unverified; otherwise it clears the pending flag.
 */
class ConfirmEmailReminderViewModel : BaseViewModel<Any>(), Injects<CombinedModule> {

    private val logger: KLogger by required(ConfirmEmailHostViewModelResolver)
    private val notificationManager: SnackBarErrorReporter by required(ConfirmEmailNotificationResolver)
    private val userPreferences: UserPreferences by required(ConfirmEmailUserPreferencesResolver)
    private val profileManager: ProfileRepository by required(ConfirmEmailProfileManagerResolver)
    private val res: ResourceStrings by required(ConfirmEmailStringResourcesResolver)

    init {
        val module = ModuleRegistry.modules[CombinedModule::class] as? CombinedModule
                ?: throw ModuleNotFoundException("Module of type ${CombinedModule::class.java.simpleName} not found")
        inject(module)
    }

    override fun activate() {
        super.activate()
        // The check runs only while an email change is pending. Otherwise nothing is subscribed.
        if (userPreferences.userEmailChangeInProgress) {
            // switchMap drops an in-flight status request when a newer profile arrives. Requests
            // run on the io scheduler and results land on the main thread. A failed lookup is only
            // logged and leaves the flag set, so the check repeats on the next activation.
            profileManager.getProfileObservable()
                    .switchMapSingle { profileManager.getCustomerStatus(it.customerNumber) }
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe(
                            {
                                // Only UNVERIFIED keeps the flag and shows the reminder. Any other
                                // status clears the flag, so later activations skip the check.
                                if (it.status == TokenStatus.UNVERIFIED) {
                                    notificationManager.showMessage(SnackBarMessage(res.getString(R.string.confirm_email_reminder), R.drawable.ic_snackbar_error))
                                } else {
                                    userPreferences.userEmailChangeInProgress = false
                                }
                            },
                            { logger.error(it) { "Error retrieving customer status" } }
                    )
                    .disposeOnInactive()
        }
    }

    private object ConfirmEmailHostViewModelResolver : (CombinedModule) -> KLogger {
        override fun invoke(module: CombinedModule) = module.getLoggerForTag("EditProfileHostViewModel")
    }

    private object ConfirmEmailNotificationResolver : (CombinedModule) -> SnackBarErrorReporter {
        override operator fun invoke(module: CombinedModule) = module.router
    }

    private object ConfirmEmailUserPreferencesResolver : (CombinedModule) -> UserPreferences {
        override operator fun invoke(module: CombinedModule) = module.preferenceManager
    }

    private object ConfirmEmailProfileManagerResolver : (CombinedModule) -> ProfileRepository {
        override operator fun invoke(module: CombinedModule) = module.profileManager
    }

    private object ConfirmEmailStringResourcesResolver : (CombinedModule) -> ResourceStrings {
        override operator fun invoke(module: CombinedModule) = module.dispatchers
    }
}

package com.gardabex.selfservice.profile.nav_edit

import android.util.Patterns
import android.view.View
import com.gardabex.selfservice.BR
import com.gardabex.selfservice.R
import com.gardabex.selfservice.core.SnackBarErrorReporter
import com.gardabex.selfservice.core.data.ProfileRepository
import com.gardabex.selfservice.core.injection.CombinedModule
import com.gardabex.selfservice.core.injection.ModuleNotFoundException
import com.gardabex.selfservice.core.injection.ModuleRegistry
import com.gardabex.selfservice.core.preferences.UserPreferences
import com.gardabex.selfservice.util.EmptyTextWatcher
import com.gardabex.selfservice.util.bindResource
import com.gardabex.selfservice.util.bindValue
import com.gardabex.selfservice.ws.model.Profile
import io.reactivex.android.schedulers.AndroidSchedulers
import net.gouline.kapsule.Injects
import net.gouline.kapsule.inject
import net.gouline.kapsule.required
import viewmodel.BaseViewModel

/**
 * Starts an e-mail change: the new address must be free (email-availability), then the change is
 * requested from the e-mail verification service, which mails a confirmation link to it.
 */
class EditEmailViewModel : BaseViewModel<EditEmailViewModel.EditEmailView>(), Injects<CombinedModule> {

    private val profileManager: ProfileRepository by required { profileManager }
    private val notificationManager: SnackBarErrorReporter by required { router }
    private val userPreferences: UserPreferences by required { preferenceManager }

    var email by bindValue("", BR.email)
    var errorRes by bindResource<Int?>(BR.errorMessage)
    var isSaveEnabled by bindValue(false, BR.emailSaveButtonEnabled)
    var loadingVisibility by bindValue(View.GONE, BR.spinnerVisibility)

    val navigationListener = View.OnClickListener {
        payload?.onViewClicked(it.id)
    }

    /**
     * Keeps the typed address without notifying, so the field is not rewritten while typing.
     */
    val emailWatcher = object : EmptyTextWatcher() {
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            enteredEmail = s?.toString().orEmpty()
            // Empty input gets its own message; a valid address clears the error.
            errorRes = when {
                enteredEmail.isEmpty() -> R.string.entered_empty_email
                isValid(enteredEmail) -> null
                else -> R.string.entered_invalid_email
            }
            isSaveEnabled = errorRes == null
        }
    }

    interface EditEmailView {
        fun onViewClicked(viewId: Int)
        fun goBack()
        fun onNewMail(newMail: String)
    }

    private var profile: Profile? = null
    private var enteredEmail = ""

    init {
        // The module has to be registered before the view model is created
        val module = ModuleRegistry.modules[CombinedModule::class] as? CombinedModule
                ?: throw ModuleNotFoundException("Module of type ${CombinedModule::class.java.simpleName} not found")
        inject(module)
    }

    override fun activate() {
        super.activate()
        profileManager.getProfileObservable()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    profile = it
                    email = it.email.orEmpty()
                }, {
                    notificationManager.showError(it)
                })
                .disposeOnInactive()
    }

    /**
     * An unchanged address leaves the screen. Otherwise the address is checked to be free, the
     * change is requested, and the change is marked in progress until the link confirms it.
     */
    fun onSaveClicked() {
        val profile = profile ?: return
        val newEmail = enteredEmail
        if (!isValid(newEmail)) return
        if (newEmail.equals(profile.email, ignoreCase = true)) {
            payload?.goBack()
            return
        }
        profileManager.checkEmailAvailability(newEmail)
                .andThen(profileManager.initiateEmailChange(profile.copy(email = newEmail)))
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe { loadingVisibility = View.VISIBLE }
                .doFinally { loadingVisibility = View.GONE }
                .subscribe({
                    userPreferences.userEmailChangeInProgress = true
                    payload?.onNewMail(newEmail)
                }, {
                    notificationManager.showError(it)
                })
                .disposeOnInactive()
    }

    private fun isValid(email: String) = Patterns.EMAIL_ADDRESS.matcher(email).matches()
}

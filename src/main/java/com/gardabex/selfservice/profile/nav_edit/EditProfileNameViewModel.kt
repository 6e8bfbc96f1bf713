/*
 * Backs the name editor, where contactMode decides whether the Profile's name or contactPersonName
 * is edited. activate subscribes to the repository's profile stream on the main thread, and each
 * emission stores the profile and resets editName and originalName. The text watcher validates
 * input and toggles the error message and save button. saveName compares updatedName with
 * originalName and either writes a copied Profile through updateProfile or asks the listener to go
 * back, and save results hide the spinner and go to the listener or the error reporter.
 */
package com.gardabex.selfservice.profile.nav_edit

import android.view.View
import com.gardabex.selfservice.BR
import com.gardabex.selfservice.R
import com.gardabex.selfservice.core.SnackBarErrorReporter
import com.gardabex.selfservice.core.data.ProfileRepository
import com.gardabex.selfservice.core.injection.AnalyticsLogger
import com.gardabex.selfservice.core.injection.CombinedModule
import com.gardabex.selfservice.core.injection.ModuleNotFoundException
import com.gardabex.selfservice.core.injection.ModuleRegistry
import com.gardabex.selfservice.util.EmptyTextWatcher
import com.gardabex.selfservice.util.bindResource
import com.gardabex.selfservice.util.bindValue
import com.gardabex.selfservice.ws.model.Profile
import io.reactivex.android.schedulers.AndroidSchedulers
import net.gouline.kapsule.Injects
import net.gouline.kapsule.inject
import net.gouline.kapsule.required
import viewmodel.BaseViewModel

class EditProfileNameViewModel(private val contactMode: Boolean = false) :
        BaseViewModel<EditProfileNameViewModel.EditProfileNameListener>(), Injects<CombinedModule> {

    var editName by bindValue("", BR.editName)
    var updatedName by bindValue("", BR.updatedName)

    var editNameErrorMessage by bindResource<Int?>(BR.editNameErrorMessage)
    var editNameSpinnerVisibility by bindValue(View.GONE, BR.editNameSpinnerVisibility)
    var editProfileNameSaveButtonEnabled by bindValue(true, BR.editProfileNameSaveButtonEnabled)

    fun getIsContactPerson() = contactMode

    val nameWatcher = object : EmptyTextWatcher() {
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            // Names must be shorter than 61 characters
            val validName = s?.isNotEmpty() == true && s.length < 61
            // For example, null or empty text gives entered_empty_input, 1 to 60 characters clears
            // the error, and 61 characters gives edit_name_too_long, and both errors also disable
            // the save button.
            when {
                s.isNullOrEmpty() -> applyValidation(R.string.entered_empty_input)
                validName -> applyValidation(0)
                else -> applyValidation(R.string.edit_name_too_long)
            }
        }
    }

    val toolbarClickListener = View.OnClickListener {
        payload?.onToolbarItemClicked(it.id)
    }

    override fun activate() {
        super.activate()
        val profileSubscription = profileManager.getProfileObservable()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(::setupVariables)

        profileSubscription.disposeOnInactive()
    }

    fun saveName() {
        // A blank value such as three spaces passes the watcher but is dropped here without any
        // message, as is anything of 61 characters or more.
        if (updatedName.isNotBlank() && updatedName.length < 61) {
            // originalName holds the value from the latest profile emission, so an unchanged name
            // skips the write and just navigates back.
            if (originalName != updatedName) {
                editNameSpinnerVisibility = View.VISIBLE

                if (contactMode) {
                    // If no profile has arrived yet, profile is null, and so is the copy passed to
                    // saveProfile.
                    val profile = profile?.copy(contactPersonName = updatedName)
                    saveProfile(profile, "edit_profile_contact_name")
                } else {
                    val profile = profile?.copy(name = updatedName)
                    saveProfile(profile, "edit_profile_name")
                }
            } else {
                payload?.onBackRequested()
            }
        }
    }

    // A message of 0 means the entered name is valid
    private fun applyValidation(msg: Int) {
        if (msg == 0) {
            editNameErrorMessage = null
            editProfileNameSaveButtonEnabled = true
        } else {
            // A non-zero message is a string resource shown as the error, and the save button
            // stays disabled until valid text clears it.
            editNameErrorMessage = msg
            editProfileNameSaveButtonEnabled = false
        }
    }

    private fun setupVariables(newProfile: Profile) {
        profile = newProfile
        editName = if (contactMode) profile?.contactPersonName.orEmpty() else profile?.name.orEmpty()
        // This value is kept for change detection in saveName, and each new emission overwrites it
        // along with editName.
        originalName = editName
    }

    private fun saveProfile(profile: Profile?, event: String) {
        profileManager.updateProfile(profile)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                editNameSpinnerVisibility = View.GONE
                analytics.logEvent(event)
                payload?.onNameSaved()
            }, {
                editNameSpinnerVisibility = View.GONE
                notificationManager.showError(it)
            })
    }

    private val profileManager: ProfileRepository by required { profileManager }

    val notificationManager: SnackBarErrorReporter by required { router }
    private val analytics: AnalyticsLogger by required { analyticsLogger }

    private var originalName = ""
    private var profile: Profile? = null

    init {
        // The module has to be registered before the view model is created
        val module = ModuleRegistry.modules[CombinedModule::class]
        if (module !is CombinedModule) {
            throw ModuleNotFoundException("Module of type ${CombinedModule::class.java.simpleName} not found")
        }
        inject(module)
    }

    /**
     * EditProfileNameFragment implements this interface, and every call goes through payload?., so
     * callbacks are skipped while payload is null.
     */
    interface EditProfileNameListener {
        fun onToolbarItemClicked(id: Int)
        fun onNameSaved()
        fun onBackRequested()
    }
}

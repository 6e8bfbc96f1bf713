/*
 * Lets the user edit one field group of an order: the name, the vehicle or the phone. The
 * companion factories put an integer mode and the current values into the intent. showEditor reads
 * them back and picks a matching fragment and title. onCreate sets up GardaBexOrderEditViewModel
 * first, then wires back navigation and adds the editor only when isViewModelEnabled is true. When
 * the view model reports a successful update through onOrderUpdated, the activity closes.
 */
package com.gardabex.selfservice.devices.gardabex

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import app.coordinator.SplashRequired
import app.coordinator.CoordinatedViewModelFragment
import app.coordinator.runOrRedirect
import com.gardabex.selfservice.BR
import com.gardabex.selfservice.R
import com.gardabex.selfservice.databinding.ContentFrameBinding
import com.gardabex.selfservice.devices.gardabex.edit.PhoneFragment
import com.gardabex.selfservice.devices.gardabex.edit.SingleInputFragment
import com.gardabex.selfservice.devices.gardabex.edit.VehicleFragment
import com.gardabex.selfservice.util.extensions.applyTransparentBars
import viewmodel.ViewModelActivity

@SplashRequired
class GardaBexEditOrderActivity :
    ViewModelActivity<GardaBexOrderEditViewModel, ContentFrameBinding>(),
    GardaBexOrderEditViewModel.OrderEditListener {

    companion object {

        /**
         * Intent extra keys; each factory writes only the value keys of its own mode, and
         * showEditor reads back only the keys of the mode it finds.
         */
        private const val EXTRA_EDIT_MODE = "extra_edit_mode"
        private const val KEY_EXTRA_NAME = "extra_name"
        private const val KEY_EXTRA_PHONE = "extra_phone"
        private const val EXTRA_PHONE_COUNTRY_CODE = "extra_phone_country_CODE"
        private const val EXTRA_CAR_COUNTRY_ID = "extra_car_country_id"
        private const val EXTRA_CAR_REGISTRATION_NUMBER = "extra_car_registration_number"
        private const val EXTRA_VEHICLE_CLASS_ID = "extra_vehicle_class_id"

        /**
         * Mode values stored under EXTRA_EDIT_MODE; for example 1 makes showEditor build a
         * VehicleFragment titled with edit_license_plate_header.
         */
        private const val EDIT_MODE_NAME = 0
        private const val EDIT_MODE_CAR = 1
        private const val EDIT_MODE_PHONE = 2

        /**
         * A null name is stored as a null extra, so getString later returns null and
         * SingleInputFragment receives null.
         */
        fun createNameIntent(activity: Activity, name: String?): Intent {
            return buildStartingIntent(
                activity,
                EDIT_MODE_NAME
            ).putExtra(KEY_EXTRA_NAME, name)
        }

        fun createPhoneIntent(activity: Activity, phoneCountryCode: String?, phone: String?): Intent {
            return buildStartingIntent(
                activity,
                EDIT_MODE_PHONE
            ).putExtra(EXTRA_PHONE_COUNTRY_CODE, phoneCountryCode)
                .putExtra(KEY_EXTRA_PHONE, phone)
        }

        fun createCarIntent(
            activity: Activity,
            carCountryId: String?,
            carRegistrationNumber: String?,
            vehicleClassId: String?
        ): Intent {
            return buildStartingIntent(
                activity,
                EDIT_MODE_CAR
            ).putExtra(EXTRA_CAR_COUNTRY_ID, carCountryId)
                .putExtra(EXTRA_CAR_REGISTRATION_NUMBER, carRegistrationNumber)
                .putExtra(EXTRA_VEHICLE_CLASS_ID, vehicleClassId)
        }

        /**
         * Every factory starts here, so intents built by this companion always carry the mode
         * extra.
         */
        private fun buildStartingIntent(activity: Activity, editMode: Int): Intent =
            Intent(activity, GardaBexEditOrderActivity::class.java)
                .putExtra(EXTRA_EDIT_MODE, editMode)
    }

    /**
     * The mode comes from the extras, and the matching fragment is added into editor_content under
     * the matching title; an unknown mode throws before anything is shown.
     */
    private fun showEditor() {
        val extras = intent.extras ?: throw IllegalArgumentException("Missing intent.extras")
        // The default -1 matches no mode, so an intent without the mode key reaches the else
        // branch and throws.
        val editMode = extras.getInt(EXTRA_EDIT_MODE, -1)

        // Both vals are assigned in every when branch that does not throw, so the compiler can
        // prove they are set before use.
        val fragment: CoordinatedViewModelFragment<*, *, *>
        val headerStringRes: Int

        when (editMode) {
            EDIT_MODE_NAME -> {
                fragment =
                    SingleInputFragment.newInstance(extras.getString(KEY_EXTRA_NAME))
                headerStringRes = R.string.identification_edit_name_title
            }
            EDIT_MODE_CAR -> {
                fragment =
                    VehicleFragment.newInstance(
                        extras.getString(EXTRA_CAR_COUNTRY_ID),
                        extras.getString(EXTRA_CAR_REGISTRATION_NUMBER),
                        extras.getString(EXTRA_VEHICLE_CLASS_ID)
                    )
                headerStringRes = R.string.edit_license_plate_header
            }
            EDIT_MODE_PHONE -> {
                fragment = PhoneFragment.newInstance(
                    extras.getString(EXTRA_PHONE_COUNTRY_CODE),
                    extras.getString(KEY_EXTRA_PHONE)
                )
                headerStringRes = R.string.edit_phone_title
            }
            else -> {
                throw IllegalArgumentException("Edit mode not handled")
            }
        }

        binding.topBar.setTitle(getString(headerStringRes))

        // The editor is added rather than replaced; it runs only on first creation, so a recreated
        // activity keeps the fragment the FragmentManager restored and does not stack a second
        // copy.
        supportFragmentManager
            .beginTransaction()
            .add(R.id.editor_content, fragment)
            .commit()
    }

    /**
     * The view model calls this only after the update request succeeds, so the editor closes on
     * success and stays open on error.
     */
    override fun onOrderUpdated() {
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // View model creation, super.onCreate and the bar styling all run inside the runOrRedirect
        // block.
        runOrRedirect {
            initViewModel(
                R.layout.gardabex_order_edit_activity,
                BR.viewModel
            ) { GardaBexOrderEditViewModel() }
            super.onCreate(savedInstanceState)
            applyTransparentBars()
        }

        // The binding is only touched when isViewModelEnabled is true.
        if (isViewModelEnabled) {
            binding.topBar.setNavigationListener { onBackPressed() }

            if (savedInstanceState == null) {
                showEditor()
            }
        }
    }
}

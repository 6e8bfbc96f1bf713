package lifecycle

import androidx.fragment.app.DialogFragment

/** Whether a dialog fragment's activity is being recreated for a configuration change */
object DialogFragmentHelper {

    fun isChangingConfigurations(fragment: DialogFragment): Boolean = fragment.activity?.isChangingConfigurations == true

    @Suppress("DEPRECATION")
    fun isChangingConfigurations(fragment: android.app.DialogFragment): Boolean =
        fragment.activity?.isChangingConfigurations == true
}

package lifecycle

import androidx.fragment.app.Fragment

/** Whether a fragment's activity is being recreated for a configuration change */
object FragmentHelper {

    fun isChangingConfigurations(fragment: Fragment): Boolean = fragment.activity?.isChangingConfigurations == true

    @Suppress("DEPRECATION")
    fun isChangingConfigurations(fragment: android.app.Fragment): Boolean =
        fragment.activity?.isChangingConfigurations == true
}

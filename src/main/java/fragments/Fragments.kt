package fragments

import androidx.fragment.app.Fragment

/** Whether the fragment's activity is being recreated for a configuration change */
fun isChangingConfigurations(fragment: Fragment): Boolean = fragment.activity?.isChangingConfigurations == true

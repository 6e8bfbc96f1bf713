/*
 * Wraps one fragment as a no-argument function that always returns that same fragment.
 */
package com.gardabex.selfservice.profile

import androidx.fragment.app.Fragment

class FragmentProvider(private val f: Fragment) : () -> Fragment {
    override fun invoke() = f
}

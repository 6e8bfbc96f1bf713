/*
 * Exposes a view model's coroutine scope, whose jobs inactivation cancels.
 */
package app.mvvm

import kotlinx.coroutines.CoroutineScope

interface ActiveScopeOwner : BaseViewModel {
    val scope: CoroutineScope
}

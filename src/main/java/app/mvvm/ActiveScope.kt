package app.mvvm

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel

/**
 * [CoroutineScope] is retained outside of [ViewModel] layer, requiring a local store. The scope is only relevant within
 * a ViewModel, and should be safely registered and cleared via extensions functions
 */
private val activeScopes = mutableMapOf<ActiveScopeOwner, CoroutineScope>()

internal fun ActiveScopeOwner.createActiveScope() {
    activeScopes[this] =
        CoroutineScope(
            SupervisorJob() + Dispatchers.Main.immediate
        )
}

internal fun ActiveScopeOwner.inactivateActiveScope() {
    // Cancels the scope's job but keeps the store entry.
    scope.coroutineContext.cancel()
}

internal fun ActiveScopeOwner.clearActiveScope() {
    scope.cancel()
    activeScopes.remove(this)
}

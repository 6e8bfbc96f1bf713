/*
 * Records a view model's active or inactive state in activationStates, starts or tears down the
 * Rx, navigation or coroutine state of the owner interfaces it implements, then calls the matching
 * hook.
 */
package app.mvvm

interface ActivatableOwner : BaseViewModel {

    enum class ActivationState {
        ACTIVE,
        INACTIVE,
        CLEARED
    }

    fun activate() {
        activationStates[this] = ActivationState.ACTIVE
        (this as? DisposableOwner)?.activateRxState()
        (this as? NavigationHandler)?.activateNavigationState()
        onActivate()
    }

    fun inactivate() {
        (this as? DisposableOwner)?.inactivateRxState()
        (this as? ActiveScopeOwner)?.inactivateActiveScope()
        activationStates[this] = ActivationState.INACTIVE
        onInactivate()
    }

    fun onActivate() {}

    fun onInactivate() {}
}

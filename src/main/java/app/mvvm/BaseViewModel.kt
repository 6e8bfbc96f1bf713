package app.mvvm

import app.mvvm.ActivatableOwner.ActivationState

/**
 * Activation states are retained outside of [ViewModel] layer, like the other mix-in states; an owner that was never
 * activated is INACTIVE
 */
internal val activationStates = mutableMapOf<BaseViewModel, ActivationState>()

/**
 * Common base of the view model mix-ins, holding the activation state they read
 */
interface BaseViewModel {

    val activationState: ActivationState
        get() = activationStates[this] ?: ActivationState.INACTIVE
}

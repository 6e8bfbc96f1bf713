package app.mvvm

interface ActivatableOwner : BaseViewModel {

    /**
     * CLEARED makes navigation fail; any other non-ACTIVE state queues it instead.
     */
    enum class ActivationState {
        ACTIVE,
        INACTIVE,
        CLEARED
    }

    fun activate()

    fun inactivate()

    fun onActivate() {}

    fun onInactivate() {}
}

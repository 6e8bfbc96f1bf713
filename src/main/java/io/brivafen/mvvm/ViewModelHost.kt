/*
 * Declares a view model contract with three lifecycle calls and a readable state, plus a keyed
 * factory that builds one.
 */
package io.brivafen.mvvm

interface ViewModelHost {

    enum class ViewModelState {
        ACTIVE,
        INACTIVE,
        DESTROYED
    }

    fun activate()

    fun deactivate()

    fun destroy()

    val state: ViewModelState

    interface ViewModelFactory<VM : ViewModelHost> {

        val key: Long

        fun createViewModel(): VM
    }
}

package app.mvvm

import android.os.Looper
import androidx.lifecycle.ViewModel
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

/**
 * Disposables such as [CompositeDisposable] are retained outside of [ViewModel] layer, requiring a local store. The
 * disposable is only relevant within ViewModel objects, and should be safely registered and cleared via extensions
 * functions
 */
private val activeRxStates = mutableMapOf<DisposableOwner, CompositeDisposable>()
/**
 * activeRxStates holds an entry only between activateRxState and inactivateRxState;
 * inactiveRxStates holds the clear-time entry until clearRxState.
 */
private val inactiveRxStates = mutableMapOf<DisposableOwner, CompositeDisposable>()

internal fun DisposableOwner.createRxState() {
    // Keeps an existing entry, which reading clearDisposables may already have created.
    if (!inactiveRxStates.containsKey(this)) putNewRxState(inactiveRxStates)
}

internal fun DisposableOwner.activateRxState() {
    // Always replaces the entry, so each activation starts with a new instance.
    putNewRxState(activeRxStates)
}

internal fun DisposableOwner.inactivateRxState() {
    inactiveDisposables.dispose()
    // From here on, inactiveDisposables fails until the next activateRxState.
    activeRxStates.remove(this)
}
internal fun DisposableOwner.clearRxState() {
    // If no entry exists, reading clearDisposables creates one, which the next line removes again.
    clearDisposables.dispose()
    inactiveRxStates.remove(this)
}

private fun DisposableOwner.putNewRxState(
    map: MutableMap<DisposableOwner, CompositeDisposable>
): CompositeDisposable {
    val newState = CompositeDisposable()
    map[this] = newState
    return newState
}

interface DisposableOwner : BaseViewModel {

    /**
     * Dispose a [Disposable] once this [DisposableOwner] has been cleared, returning the disposable
     */
    val Disposable.disposeOnClear: Disposable
        get() = apply { clearDisposables.add(this) }

    /**
     * Dispose a [Disposable] once this [DisposableOwner] has been destroyed
     */
    val Disposable.disposeOnDestroy: Disposable
        get() = untilDestroyed(this)

    /**
     * Dispose a [Disposable] once this [DisposableOwner] has been marked inactive, returning the disposable
     */
    val Disposable.disposeOnInactive: Disposable
        get() = apply { inactiveDisposables.add(this) }

    /**
     * A [CompositeDisposable] for disposing on clear, see [ViewModel.clear]
     */
    val clearDisposables: CompositeDisposable
        get() {
            if (Looper.myLooper() != Looper.getMainLooper())
                error("This method should only be called from Main Thread")
            // Created lazily, so disposeOnClear works before createRxState. A ViewModel clears it
            // when it is cleared itself.
            return inactiveRxStates[this]
                ?: putNewRxState(inactiveRxStates).also { (this as? ViewModel)?.addCloseable { clearRxState() } }
        }

    /**
     * A [CompositeDisposable] for disposing once this [DisposableOwner] has been marked inactive
     */
    val inactiveDisposables: CompositeDisposable
        get() = activeRxStates[this]
            ?: error("Until inactive disposables not initialized")

    /**
     * Dispose a [Disposable] once the ViewModel has been marked destroyed, that is cleared
     */
    fun untilDestroyed(disposable: Disposable): Disposable = disposable.disposeOnClear
}

/*
 * Base view model that tracks an INACTIVE, ACTIVE and DESTROYED lifecycle and ties RxJava
 * subscriptions to it. activate and deactivate must alternate starting from INACTIVE, and destroy
 * is accepted once from either of those states; any other order fails the check with
 * IllegalStateException. Subscriptions tagged with disposeOnInactive are disposed at deactivate or
 * destroy, and those tagged with disposeOnDestroy only at destroy.
 */
package viewmodel

import androidx.databinding.BaseObservable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.brivafen.mvvm.ViewModelHost

open class BaseViewModel<C> protected constructor() : BaseObservable(), ViewModelHost {

    override var state: ViewModelHost.ViewModelState = ViewModelHost.ViewModelState.INACTIVE
        protected set
    private var activeDisposables = CompositeDisposable()
    private val destroyDisposables = CompositeDisposable()

    var payload: C? = null


    override fun deactivate() {
        check(state === ViewModelHost.ViewModelState.ACTIVE) { "View model was not active: $this" }
        state = ViewModelHost.ViewModelState.INACTIVE
        activeDisposables.dispose()
    }

    override fun activate() {
        check(state === ViewModelHost.ViewModelState.INACTIVE) { "View model was already active: $this" }
        state = ViewModelHost.ViewModelState.ACTIVE
        // A disposed CompositeDisposable disposes anything added to it afterwards, so each active
        // period needs a fresh one.
        activeDisposables = CompositeDisposable()
    }

    override fun destroy() {
        check(state !== ViewModelHost.ViewModelState.DESTROYED) { "View model was destroyed: $this" }
        state = ViewModelHost.ViewModelState.DESTROYED
        // Clearing payload drops the reference to caller data once the view model is finished.
        payload = null
        activeDisposables.dispose()
        destroyDisposables.dispose()
    }

    protected fun Disposable.disposeOnDestroy() = apply {
        destroyDisposables.add(this)
    }

    protected fun Disposable.disposeOnInactive() = apply {
        activeDisposables.add(this)
    }

}

/*
 * Stand-in for androidx.compose.runtime:runtime-rxjava2 (subscribeAsState), which no registry this
 * build reaches serves. Only the member the app calls: Observable.subscribeAsState(initial).
 */
package androidx.compose.runtime.rxjava2

import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import io.reactivex.Observable

/** Subscribes while in the composition; the state holds [initial] until the first item. */
@Composable
fun <R, T : R> Observable<T>.subscribeAsState(initial: R): State<R> {
    val state = remember { mutableStateOf(initial) }
    DisposableEffect(this) {
        val disposable = subscribe { state.value = it }
        onDispose { disposable.dispose() }
    }
    return state
}

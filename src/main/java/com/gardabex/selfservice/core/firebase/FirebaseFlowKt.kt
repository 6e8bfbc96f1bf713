/*
 * Wraps Firebase Realtime Database Query listeners as RxJava sources: childEventStream emits one
 * ChildEvent subclass per child callback, snapshotStream emits every value snapshot, and
 * snapshotOnce emits a single snapshot. Each create block registers a listener on subscribe and
 * hands its removal to setCancellable, so disposing the subscription detaches the listener. A
 * DatabaseError from onCancelled ends the stream with the exception from toException.
 */
package com.gardabex.selfservice.core.firebase

import com.google.firebase.database.ChildEventListener
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.Query
import com.google.firebase.database.ValueEventListener
import io.reactivex.Observable
import io.reactivex.ObservableEmitter
import io.reactivex.Single
import io.reactivex.SingleEmitter

/**
 * Cold, because each subscriber runs its own create block: two subscribers attach two listeners to
 * the query, and each listener lives only as long as its subscription.
 */
fun Query.childEventStream(): Observable<ChildEvent> {
    return Observable.create<ChildEvent> { emitter ->
        addChildListener(emitter)
    }
}

/**
 * One listener instance is kept so the removal passed to emitter.setCancellable detaches exactly
 * what addChildEventListener registered.
 */
private fun Query.addChildListener(emitter: ObservableEmitter<ChildEvent>) {
    // Firebase calls onChildAdded once for each child already present when the listener attaches,
    // so a new subscription first receives a ChildAddedEvent for every existing child.
    val childListener: ChildEventListener = object: ChildEventListener {
        // Errors are converted with toException before they reach the emitter.
        override fun onCancelled(error: DatabaseError) {
            emitter.onError(error.toException())
        }

        override fun onChildAdded(snapshot: DataSnapshot, previousChildName: String?) {
            emitter.onNext(ChildAddedEvent(snapshot, previousChildName))
        }

        override fun onChildChanged(snapshot: DataSnapshot, previousChildName: String?) {
            emitter.onNext(ChildChangedEvent(snapshot, previousChildName))
        }

        override fun onChildMoved(snapshot: DataSnapshot, previousChildName: String?) {
            emitter.onNext(ChildMovedEvent(snapshot, previousChildName))
        }

        override fun onChildRemoved(snapshot: DataSnapshot) {
            emitter.onNext(ChildRemovedEvent(snapshot))
        }
    }
    addChildEventListener(childListener)
    // Set after the listener is added so the cancellable has something to remove; if the emitter
    // is already disposed here, RxJava runs the cancellable at once.
    emitter.setCancellable { removeChildListener(childListener) }
}

private fun Query.removeChildListener(childListener: ChildEventListener) {
    this.removeEventListener(childListener)
}

/**
 * Registers with addListenerForSingleValueEvent, where snapshotStream uses addValueEventListener;
 * both are removed through removeEventListener.
 */
fun Query.snapshotOnce(): Single<DataSnapshot> {
    // Cold as well, so each subscriber triggers its own one-time read.
    return Single.create<DataSnapshot> {
        addSnapshotOnceListener(it)
    }
}

private fun Query.addSnapshotOnceListener(emitter: SingleEmitter<DataSnapshot>) {
    val singleValueListener: ValueEventListener = object: ValueEventListener {
        override fun onCancelled(error: DatabaseError) {
            emitter.onError(error.toException())
        }

        // The value goes out through emitter.onSuccess here, not through onNext as in
        // snapshotStream.
        override fun onDataChange(snapshot: DataSnapshot) {
            emitter.onSuccess(snapshot)
        }
    }
    // Firebase drops a single-value listener by itself after its first callback, so this
    // cancellable only matters if the subscriber disposes before data or an error arrives.
    addListenerForSingleValueEvent(singleValueListener)
    emitter.setCancellable { removeSnapshotOnceListener(singleValueListener) }
}

private fun Query.removeSnapshotOnceListener(valueEventListener: ValueEventListener) {
    this.removeEventListener(valueEventListener)
}

fun Query.snapshotStream(): Observable<DataSnapshot> {
    return Observable.create<DataSnapshot> {
        addSnapshotStreamListener(it)
    }
}

/**
 * Same pattern as snapshotOnce, but every value goes through emitter.onNext.
 */
private fun Query.addSnapshotStreamListener(emitter: ObservableEmitter<DataSnapshot>) {
    val valueEventListener: ValueEventListener = object: ValueEventListener {
        override fun onCancelled(error: DatabaseError) {
            emitter.onError(error.toException())
        }

        override fun onDataChange(snapshot: DataSnapshot) {
            emitter.onNext(snapshot)
        }
    }
    // Stays attached until disposal; onDataChange fires once with the current value and again
    // after every change under the query.
    addValueEventListener(valueEventListener)
    emitter.setCancellable { removeSnapshotStreamListener(valueEventListener) }
}

private fun Query.removeSnapshotStreamListener(valueEventListener: ValueEventListener) {
    this.removeEventListener(valueEventListener)
}

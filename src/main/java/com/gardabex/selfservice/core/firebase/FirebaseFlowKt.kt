package com.gardabex.selfservice.core.firebase

import com.google.firebase.database.a_2
import com.google.firebase.database.b_2
import com.google.firebase.database.c_2
import com.google.firebase.database.n_2
import com.google.firebase.database.q_2
import lb.m_2
import lb.s_2
import lb.t_2

/**
 * Each subscription registers its own child listener through addChildListener.
 */
fun n_2.childEventStream(): m_2<ChildEvent> {
    return m_2.l<ChildEvent> { emitter ->
        addChildListener(emitter)
    }
}

/**
 * One listener instance is kept so the removal passed to emitter.f detaches exactly what a
 * registered.
 */
private fun n_2.addChildListener(emitter: lb.n_2<ChildEvent>) {
    val childListener: a_2 = object: a_2 {
        // Errors are converted with g before they reach the emitter.
        override fun a(error: c_2) {
            emitter.a(error.g())
        }

        override fun b(snapshot: b_2, previousChildName: String?) {
            emitter.h(ChildAddedEvent(snapshot, previousChildName))
        }

        override fun c(snapshot: b_2, previousChildName: String?) {
            emitter.h(ChildChangedEvent(snapshot, previousChildName))
        }

        override fun d(snapshot: b_2, previousChildName: String?) {
            emitter.h(ChildMovedEvent(snapshot, previousChildName))
        }

        override fun e(snapshot: b_2) {
            emitter.h(ChildRemovedEvent(snapshot))
        }
    }
    a(childListener)
    emitter.f { removeChildListener(childListener) }
}

private fun n_2.removeChildListener(childListener: a_2) {
    this.g(childListener)
}

/**
 * Registers with c, where snapshotStream uses d; both are removed through h.
 */
fun n_2.snapshotOnce(): s_2<b_2> {
    return s_2.e<b_2> {
        addSnapshotOnceListener(it)
    }
}

private fun n_2.addSnapshotOnceListener(emitter: t_2<b_2>) {
    val singleValueListener: q_2 = object: q_2 {
        override fun a(error: c_2) {
            emitter.a(error.g())
        }

        // The value goes out through emitter.c here, not through h as in snapshotStream.
        override fun b(snapshot: b_2) {
            emitter.c(snapshot)
        }
    }
    c(singleValueListener)
    emitter.f { removeSnapshotOnceListener(singleValueListener) }
}

private fun n_2.removeSnapshotOnceListener(valueEventListener: q_2) {
    this.h(valueEventListener)
}

fun n_2.snapshotStream(): m_2<b_2> {
    return m_2.l<b_2> {
        addSnapshotStreamListener(it)
    }
}

/**
 * Same pattern as snapshotOnce, but every value goes through emitter.h.
 */
private fun n_2.addSnapshotStreamListener(emitter: lb.n_2<b_2>) {
    val valueEventListener: q_2 = object: q_2 {
        override fun a(error: c_2) {
            emitter.a(error.g())
        }

        override fun b(snapshot: b_2) {
            emitter.h(snapshot)
        }
    }
    d(valueEventListener)
    emitter.f { removeSnapshotStreamListener(valueEventListener) }
}

private fun n_2.removeSnapshotStreamListener(valueEventListener: q_2) {
    this.h(valueEventListener)
}

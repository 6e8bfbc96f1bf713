package com.gardabex.selfservice.core.firebase

import com.google.firebase.database.DataSnapshot

/**
 * Emitted from the onChildChanged callback of the listener in childEventStream.
 */
class ChildChangedEvent(
    snapshot: DataSnapshot,
    previousChildKey: String?
) : ChildEvent(snapshot)

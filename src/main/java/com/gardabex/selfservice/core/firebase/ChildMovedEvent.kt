package com.gardabex.selfservice.core.firebase

import com.google.firebase.database.DataSnapshot

/**
 * Emitted from the onChildMoved callback of the listener in childEventStream.
 */
class ChildMovedEvent(
    snapshot: DataSnapshot,
    previousChildKey: String?
) : ChildEvent(snapshot)

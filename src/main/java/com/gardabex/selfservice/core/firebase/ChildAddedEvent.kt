package com.gardabex.selfservice.core.firebase

import com.google.firebase.database.DataSnapshot

/**
 * Emitted from the onChildAdded callback of the listener in childEventStream.
 */
class ChildAddedEvent(
    snapshot: DataSnapshot,
    previousChildKey: String?
) : ChildEvent(snapshot)

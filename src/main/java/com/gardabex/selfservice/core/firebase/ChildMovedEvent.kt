package com.gardabex.selfservice.core.firebase

import com.google.firebase.database.b_2

/**
 * Emitted from the d callback of the listener in childEventStream.
 */
class ChildMovedEvent(
    snapshot: b_2,
    previousChildKey: String?
) : ChildEvent(snapshot)

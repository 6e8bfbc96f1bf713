package com.gardabex.selfservice.core.firebase

import com.google.firebase.database.DataSnapshot

/**
 * Emitted from the onChildRemoved callback, which gets no previous child key.
 */
class ChildRemovedEvent(snapshot: DataSnapshot) : ChildEvent(snapshot)

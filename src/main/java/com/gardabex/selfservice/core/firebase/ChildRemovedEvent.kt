package com.gardabex.selfservice.core.firebase

import com.google.firebase.database.b_2

/**
 * Emitted from the e callback, which gets no previous child key.
 */
class ChildRemovedEvent(snapshot: b_2) : ChildEvent(snapshot)

package com.gardabex.selfservice.core.firebase

import com.google.firebase.database.DataSnapshot

/**
 * Class that represents an event that occurs at a child snapshot.
 * See [ChildAddedEvent], [ChildChangedEvent], [ChildMovedEvent] and [ChildRemovedEvent]
 */
sealed class ChildEvent(val snapshot: DataSnapshot)

/*
 * Part of the Firebase Realtime Database stand-in (see FirebaseDatabase.java): stands in for the
 * class of the same name in com.google.firebase:firebase-database.
 */
package com.google.firebase.database;

import java.util.List;

/** A place in the tree that listeners can watch. */
public class Query {
    final FirebaseDatabase database;
    final List<String> path;

    Query(FirebaseDatabase database, List<String> path) {
        this.database = database;
        this.path = path;
    }

    public DatabaseReference getRef() {
        return new DatabaseReference(database, path);
    }

    /** Tells the listener of every child now here (onChildAdded), then of each later change. */
    public ChildEventListener addChildEventListener(ChildEventListener listener) {
        database.register(new FirebaseDatabase.ChildRegistration(getRef(), listener));
        return listener;
    }

    /** Tells the listener of the value now here, then of each later change. */
    public ValueEventListener addValueEventListener(ValueEventListener listener) {
        database.register(new FirebaseDatabase.ValueRegistration(getRef(), listener, false));
        return listener;
    }

    /** Tells the listener of the value now here, once. */
    public void addListenerForSingleValueEvent(ValueEventListener listener) {
        database.register(new FirebaseDatabase.ValueRegistration(getRef(), listener, true));
    }

    public void removeEventListener(ChildEventListener listener) {
        database.unregister(listener);
    }

    public void removeEventListener(ValueEventListener listener) {
        database.unregister(listener);
    }
}

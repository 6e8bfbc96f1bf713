/*
 * Part of the Firebase Realtime Database stand-in (see FirebaseDatabase.java): stands in for the
 * class of the same name in com.google.firebase:firebase-database.
 */
package com.google.firebase.database;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** The value at a reference when an event was raised; it does not change afterwards. */
public class DataSnapshot {
    private final DatabaseReference ref;
    private final Object node;

    DataSnapshot(DatabaseReference ref, Object node) {
        this.ref = ref;
        this.node = node;
    }

    /** The children in key order. */
    public Iterable<DataSnapshot> getChildren() {
        List<DataSnapshot> children = new ArrayList<>();
        if (node instanceof Map) {
            for (Map.Entry<?, ?> entry : ((Map<?, ?>) node).entrySet())
                children.add(new DataSnapshot(ref.child((String) entry.getKey()), entry.getValue()));
        }
        return children;
    }

    public <T> T getValue(GenericTypeIndicator<T> t) {
        return read(t.getType());
    }

    private <T> T read(Type type) {
        if (node == null) return null;
        try {
            return FirebaseDatabase.GSON.fromJson(FirebaseDatabase.toJson(node), type);
        } catch (RuntimeException e) {
            throw new DatabaseException("Failed to convert value of type " + node.getClass().getName() + " to " + type + ": " + e.getMessage(), e);
        }
    }
}

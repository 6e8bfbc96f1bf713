/*
 * Part of the Firebase Realtime Database stand-in (see FirebaseDatabase.java): stands in for the
 * class of the same name in com.google.firebase:firebase-database.
 */
package com.google.firebase.database;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/** Subclassed as GenericTypeIndicator&lt;T&gt; to name the type a snapshot is read into. */
public abstract class GenericTypeIndicator<T> {
    Type getType() {
        Class<?> type = getClass();
        while (type.getSuperclass() != GenericTypeIndicator.class) type = type.getSuperclass();
        Type indicator = type.getGenericSuperclass();
        if (!(indicator instanceof ParameterizedType))
            throw new DatabaseException("Not a direct subclass of a generic type indicator: " + getClass());
        return ((ParameterizedType) indicator).getActualTypeArguments()[0];
    }
}

/*
 * Stand-in for Firebase Realtime Database (com.google.firebase:firebase-database), which no registry
 * this build reaches serves. An in-memory tree under the class names the app calls: references and
 * queries by path, child and value listeners, snapshots read into types with Gson. The tree is filled
 * from a JSON document: FirebaseDatabase.getInstance().loadJson(json) (the tests' hook: a test gives
 * the content), or the file named by the system property "firebase.database.json", read when the
 * instance is made. Listeners are told of changes on the main thread, as the real client does.
 */
package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.SortedMap;
import java.util.TreeMap;

public class FirebaseDatabase {

    private static FirebaseDatabase instance;

    static final Gson GSON = new Gson();

    /** Children in Firebase order: integer keys first, by value, then the other keys as strings. */
    static final Comparator<String> KEY_ORDER = (a, b) -> {
        Integer ia = asInt(a), ib = asInt(b);
        if (ia != null && ib != null) return ia.compareTo(ib);
        if (ia != null) return -1;
        if (ib != null) return 1;
        return a.compareTo(b);
    };

    /** The whole tree: null, a String, Long, Double or Boolean leaf, or an unmodifiable SortedMap. */
    private Object root;
    private boolean persistenceEnabled;
    private final List<Registration> registrations = new ArrayList<>();

    public static synchronized FirebaseDatabase getInstance() {
        if (instance == null) {
            instance = new FirebaseDatabase();
            String file = System.getProperty("firebase.database.json");
            if (file != null) {
                try {
                    instance.loadJson(new String(Files.readAllBytes(Paths.get(file)), StandardCharsets.UTF_8));
                } catch (IOException e) {
                    throw new DatabaseException("Cannot read " + file + ": " + e.getMessage());
                }
            }
        }
        return instance;
    }

    public synchronized void setPersistenceEnabled(boolean isEnabled) {
        persistenceEnabled = isEnabled;
    }

    public DatabaseReference getReference(String path) {
        return new DatabaseReference(this, DatabaseReference.split(path));
    }

    /** Stand-in only: replaces the whole tree with a JSON document. */
    public void loadJson(String json) {
        write(Collections.emptyList(), fromJson(JsonParser.parseString(json)));
    }

    synchronized Object read(List<String> path) {
        return at(root, path);
    }

    /** Puts value (already a tree) at path and tells the listeners what changed under them. */
    void write(List<String> path, Object value) {
        Object oldRoot, newRoot;
        List<Registration> current;
        synchronized (this) {
            oldRoot = root;
            newRoot = put(root, path, 0, value);
            root = newRoot;
            current = new ArrayList<>(registrations);
        }
        for (Registration registration : current) {
            registration.changed(at(oldRoot, registration.path), at(newRoot, registration.path));
        }
    }

    void register(Registration registration) {
        synchronized (this) {
            registrations.add(registration);
        }
        registration.changed(null, read(registration.path));
    }

    synchronized void unregister(Object listener) {
        for (Registration registration : new ArrayList<>(registrations)) {
            if (registration.listener == listener) {
                registration.active = false;
                registrations.remove(registration);
            }
        }
    }

    static void post(Runnable event) {
        new Handler(Looper.getMainLooper()).post(event);
    }

    static Object at(Object node, List<String> path) {
        for (String key : path) {
            if (!(node instanceof Map)) return null;
            node = ((Map<?, ?>) node).get(key);
        }
        return node;
    }

    @SuppressWarnings("unchecked")
    private static Object put(Object node, List<String> path, int index, Object value) {
        if (index == path.size()) return value;
        TreeMap<String, Object> children = new TreeMap<>(KEY_ORDER);
        if (node instanceof Map) children.putAll((Map<String, Object>) node);
        Object child = put(children.get(path.get(index)), path, index + 1, value);
        if (child == null) children.remove(path.get(index));
        else children.put(path.get(index), child);
        return children.isEmpty() ? null : Collections.unmodifiableSortedMap(children);
    }

    /** A JSON value as a tree: arrays become maps keyed "0", "1" …, nulls and empty maps vanish. */
    static Object fromJson(JsonElement element) {
        if (element == null || element.isJsonNull()) return null;
        if (element.isJsonPrimitive()) {
            JsonPrimitive primitive = element.getAsJsonPrimitive();
            if (primitive.isBoolean()) return primitive.getAsBoolean();
            if (primitive.isString()) return primitive.getAsString();
            double number = primitive.getAsDouble();
            return number == Math.rint(number) && Math.abs(number) < 9.0E18 ? (Object) (long) number : (Object) number;
        }
        TreeMap<String, Object> children = new TreeMap<>(KEY_ORDER);
        if (element.isJsonArray()) {
            JsonArray array = element.getAsJsonArray();
            for (int i = 0; i < array.size(); i++) putChild(children, String.valueOf(i), array.get(i));
        } else {
            for (Map.Entry<String, JsonElement> entry : element.getAsJsonObject().entrySet())
                putChild(children, entry.getKey(), entry.getValue());
        }
        return children.isEmpty() ? null : Collections.unmodifiableSortedMap(children);
    }

    private static void putChild(SortedMap<String, Object> children, String key, JsonElement value) {
        Object child = fromJson(value);
        if (child != null) children.put(key, child);
    }

    static JsonElement toJson(Object node) {
        if (node == null) return null;
        if (!(node instanceof Map)) return GSON.toJsonTree(node);
        JsonObject object = new JsonObject();
        for (Map.Entry<?, ?> entry : ((Map<?, ?>) node).entrySet())
            object.add((String) entry.getKey(), toJson(entry.getValue()));
        return object;
    }

    private static Integer asInt(String key) {
        try {
            return Integer.valueOf(key);
        } catch (NumberFormatException e) {
            return null;
        }
    }

    /** A listener at a path; it compares the node before and after each change. */
    abstract static class Registration {
        final List<String> path;
        final Object listener;
        final DatabaseReference ref;
        volatile boolean active = true;

        Registration(DatabaseReference ref, Object listener) {
            this.ref = ref;
            this.path = ref.path;
            this.listener = listener;
        }

        abstract void changed(Object before, Object after);

        void deliver(Runnable event) {
            post(() -> {
                if (active) event.run();
            });
        }
    }

    static final class ValueRegistration extends Registration {
        private final boolean once;
        private boolean first = true;

        ValueRegistration(DatabaseReference ref, ValueEventListener listener, boolean once) {
            super(ref, listener);
            this.once = once;
        }

        @Override
        void changed(Object before, Object after) {
            if (!first && Objects.equals(before, after)) return;
            first = false;
            DataSnapshot snapshot = new DataSnapshot(ref, after);
            deliver(() -> {
                if (once) ref.database.unregister(listener);
                ((ValueEventListener) listener).onDataChange(snapshot);
            });
        }
    }

    static final class ChildRegistration extends Registration {
        ChildRegistration(DatabaseReference ref, ChildEventListener listener) {
            super(ref, listener);
        }

        @Override
        void changed(Object before, Object after) {
            Map<?, ?> old = before instanceof Map ? (Map<?, ?>) before : Collections.emptyMap();
            Map<?, ?> now = after instanceof Map ? (Map<?, ?>) after : Collections.emptyMap();
            ChildEventListener childListener = (ChildEventListener) listener;
            for (Map.Entry<?, ?> entry : old.entrySet()) {
                if (!now.containsKey(entry.getKey())) {
                    DataSnapshot snapshot = new DataSnapshot(ref.child((String) entry.getKey()), entry.getValue());
                    deliver(() -> childListener.onChildRemoved(snapshot));
                }
            }
            String previous = null;
            for (Map.Entry<?, ?> entry : now.entrySet()) {
                String key = (String) entry.getKey();
                DataSnapshot snapshot = new DataSnapshot(ref.child(key), entry.getValue());
                String previousKey = previous;
                if (!old.containsKey(key)) deliver(() -> childListener.onChildAdded(snapshot, previousKey));
                else if (!Objects.equals(old.get(key), entry.getValue()))
                    deliver(() -> childListener.onChildChanged(snapshot, previousKey));
                previous = key;
            }
        }
    }
}

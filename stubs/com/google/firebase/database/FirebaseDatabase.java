// Stand-in for Firebase Realtime Database (not served): one in-process tree of values, kept for the
// life of the process, with listeners called on the main thread.
package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class FirebaseDatabase {
    private static FirebaseDatabase instance;
    private final Map<String, Object> root = new TreeMap<>();
    /**
     * Listeners are keyed by listener, so one added at a second reference is moved there and no
     * longer hears the first; Firebase keeps a registration for each location the same listener is
     * added at.
     */
    private final Map<ValueEventListener, DatabaseReference> listeners = new LinkedHashMap<>();

    public static synchronized FirebaseDatabase getInstance() {
        if (instance == null) instance = new FirebaseDatabase();
        return instance;
    }

    public DatabaseReference getReference() {
        return getReference("");
    }

    public DatabaseReference getReference(String path) {
        return new DatabaseReference(this, new ArrayList<>(), path);
    }

    synchronized Object get(List<String> path) {
        Object node = root;
        for (String key : path) {
            if (!(node instanceof Map)) return null;
            node = ((Map<?, ?>) node).get(key);
        }
        return node;
    }

    /** Puts value (null removes) at path, drops parents left empty, then tells affected listeners. */
    @SuppressWarnings("unchecked")
    synchronized void set(List<String> path, Object value) {
        if (path.isEmpty()) {
            root.clear();
            if (value instanceof Map) root.putAll((Map<String, Object>) value);
        } else {
            List<Map<String, Object>> parents = new ArrayList<>();
            Map<String, Object> node = root;
            for (String key : path.subList(0, path.size() - 1)) {
                parents.add(node);
                Object next = node.get(key);
                if (!(next instanceof Map)) {
                    if (value == null) return;
                    next = new TreeMap<String, Object>();
                    node.put(key, next);
                }
                node = (Map<String, Object>) next;
            }
            String last = path.get(path.size() - 1);
            if (value == null) node.remove(last); else node.put(last, value);
            for (int i = parents.size() - 1; i >= 0 && node.isEmpty(); i--) {
                parents.get(i).remove(path.get(i));
                node = parents.get(i);
            }
        }
        for (Map.Entry<ValueEventListener, DatabaseReference> entry : listeners.entrySet()) {
            List<String> at = entry.getValue().path;
            int common = Math.min(at.size(), path.size());
            if (at.subList(0, common).equals(path.subList(0, common))) deliver(entry.getValue(), entry.getKey());
        }
    }

    synchronized void listen(DatabaseReference reference, ValueEventListener listener) {
        listeners.put(listener, reference);
        deliver(reference, listener);
    }

    synchronized void unlisten(DatabaseReference reference, ValueEventListener listener) {
        if (listeners.containsKey(listener) && listeners.get(listener).path.equals(reference.path)) listeners.remove(listener);
    }

    private synchronized boolean listening(DatabaseReference reference, ValueEventListener listener) {
        return listeners.get(listener) == reference;
    }

    private void deliver(DatabaseReference reference, ValueEventListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listening(reference, listener)) listener.onDataChange(new DataSnapshot(get(reference.path)));
        });
    }
}

// Stand-in for Firebase Realtime Database (not served): a path in FirebaseDatabase's tree. Empty
// segments of a path count for nothing, as in Firebase.
package com.google.firebase.database;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class DatabaseReference {
    private final FirebaseDatabase database;
    final List<String> path;

    DatabaseReference(FirebaseDatabase database, List<String> parent, String child) {
        this.database = database;
        this.path = new ArrayList<>(parent);
        for (String key : child.split("/")) {
            if (!key.isEmpty()) path.add(key);
        }
    }

    public DatabaseReference child(String path) {
        return new DatabaseReference(database, this.path, path);
    }

    public ValueEventListener addValueEventListener(ValueEventListener listener) {
        database.listen(this, listener);
        return listener;
    }

    /** Stops the listener added at this node; nothing is delivered to it afterwards. */
    public void removeEventListener(ValueEventListener listener) {
        database.unlisten(this, listener);
    }

    /** Takes maps (kept as nodes, key by key) and plain values such as strings; null removes. */
    public Task<Void> setValue(Object value) {
        database.set(path, copy(value));
        return Tasks.forResult(null);
    }

    public Task<Void> removeValue() {
        return setValue(null);
    }

    private static Object copy(Object value) {
        if (!(value instanceof Map)) return value;
        Map<String, Object> node = new TreeMap<>();
        for (Map.Entry<?, ?> entry : ((Map<?, ?>) value).entrySet()) {
            Object child = copy(entry.getValue());
            if (child != null && !(child instanceof Map && ((Map<?, ?>) child).isEmpty())) {
                node.put(String.valueOf(entry.getKey()), child);
            }
        }
        return node.isEmpty() ? null : node;
    }
}

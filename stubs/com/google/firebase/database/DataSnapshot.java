// Stand-in for Firebase Realtime Database (not served): the value of one node when it was read.
package com.google.firebase.database;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class DataSnapshot {
    private final Object value;

    DataSnapshot(Object value) {
        this.value = value;
    }

    public Iterable<DataSnapshot> getChildren() {
        List<DataSnapshot> children = new ArrayList<>();
        if (value instanceof Map) {
            for (Object child : ((Map<?, ?>) value).values()) children.add(new DataSnapshot(child));
        }
        return children;
    }

    /** A plain value of that type as it is; a node fills the fields named as its keys, as Firebase does. */
    public <T> T getValue(Class<T> type) {
        if (value == null || type.isInstance(value)) return type.cast(value);
        if (!(value instanceof Map)) throw new IllegalStateException("Can't convert " + value + " to " + type);
        try {
            T object = type.getDeclaredConstructor().newInstance();
            for (Map.Entry<?, ?> entry : ((Map<?, ?>) value).entrySet()) {
                for (Class<?> c = type; c != Object.class; c = c.getSuperclass()) {
                    try {
                        Field field = c.getDeclaredField(String.valueOf(entry.getKey()));
                        field.setAccessible(true);
                        field.set(object, entry.getValue());
                        break;
                    } catch (NoSuchFieldException ignored) {
                        // Firebase skips keys that the class has no field for.
                    }
                }
            }
            return object;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Can't convert to " + type, e);
        }
    }
}

// Stand-in for Cloud Firestore's DocumentSnapshot: a copy of one document (data null when missing), with toObject.
package com.google.firebase.firestore;

import com.google.firebase.Timestamp;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.Date;
import java.util.Map;
import java.util.Objects;

public class DocumentSnapshot {
    static final Object MISSING = new Object();
    final String path;
    final Map<String, Object> data;

    DocumentSnapshot(String path, Map<String, Object> data) { this.path = path; this.data = data; }

    public boolean exists() { return data != null; }
    public String getId() { return path.substring(path.lastIndexOf('/') + 1); }
    public DocumentReference getReference() { return new DocumentReference(path); }
    public SnapshotMetadata getMetadata() { return new SnapshotMetadata(); }
    public Map<String, Object> getData() { return data == null ? null : LocalStore.copyMap(data); }
    public boolean contains(String field) { return value(field) != MISSING; }

    public Object get(String field) {
        Object v = value(field);
        return v == MISSING ? null : LocalStore.copy(v);
    }

    public String getString(String field) { return (String) get(field); }
    public Boolean getBoolean(String field) { return (Boolean) get(field); }

    public Double getDouble(String field) {
        Number n = (Number) get(field);
        return n == null ? null : n.doubleValue();
    }

    public Long getLong(String field) {
        Number n = (Number) get(field);
        return n == null ? null : n.longValue();
    }

    public <T> T toObject(Class<T> valueType) { return data == null ? null : toObject(data, valueType, getId()); }

    /** The raw value at a dotted field path ("__name__" = the id), or MISSING. */
    Object value(String field) {
        if ("__name__".equals(field)) return getId();
        Object v = data;
        for (String name : field.split("\\.")) {
            if (!(v instanceof Map) || !((Map<?, ?>) v).containsKey(name)) return MISSING;
            v = ((Map<?, ?>) v).get(name);
        }
        return v;
    }

    @Override public boolean equals(Object o) {
        return o instanceof DocumentSnapshot && path.equals(((DocumentSnapshot) o).path) && Objects.equals(data, ((DocumentSnapshot) o).data);
    }

    @Override public int hashCode() { return Objects.hash(path, data); }

    /** Like the SDK's mapper: a setter setX or a declared field x per document field, numbers converted; @DocumentId gets the id. */
    static <T> T toObject(Map<String, Object> data, Class<T> type, String id) {
        try {
            Constructor<T> k = type.getDeclaredConstructor();
            k.setAccessible(true);
            T o = k.newInstance();
            for (Map.Entry<String, Object> e : data.entrySet()) {
                String n = e.getKey();
                Method setter = null;
                for (Method m : type.getMethods())
                    if (m.getParameterCount() == 1 && m.getName().equals("set" + Character.toUpperCase(n.charAt(0)) + n.substring(1))) setter = m;
                Field f = setter == null ? field(type, n) : null;
                Class<?> t = setter != null ? setter.getParameterTypes()[0] : f != null ? f.getType() : null;
                Object v = t == null ? null : convert(e.getValue(), t, n);
                if (t == null || v == null && t.isPrimitive()) continue;
                if (setter != null) setter.invoke(o, v);
                else { f.setAccessible(true); f.set(o, v); }
            }
            // Only annotated fields are filled; the SDK also honours @DocumentId on setter
            // methods.
            for (Class<?> c = type; id != null && c != null; c = c.getSuperclass())
                for (Field f : c.getDeclaredFields())
                    if (f.isAnnotationPresent(DocumentId.class)) { f.setAccessible(true); f.set(o, id); }
            return o;
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException("Could not deserialize object of class " + type.getName() + ": " + e, e);
        }
    }

    /**
     * Matches any non-static field, private or transient; the SDK's mapper sets only public,
     * non-transient fields besides public setters.
     */
    private static Field field(Class<?> type, String name) {
        for (Class<?> c = type; c != null && c != Object.class; c = c.getSuperclass())
            for (Field f : c.getDeclaredFields()) if (f.getName().equals(name) && !Modifier.isStatic(f.getModifiers())) return f;
        return null;
    }

    private static Object convert(Object v, Class<?> t, String name) {
        if (v == null) return null;
        if (v instanceof Number) {
            Number n = (Number) v;
            if (t == double.class || t == Double.class) return n.doubleValue();
            if (t == long.class || t == Long.class) return n.longValue();
            // A Long beyond int range wraps here, while the SDK throws for a value outside the
            // 32-bit integer range.
            if (t == int.class || t == Integer.class) return n.intValue();
            if (t == float.class || t == Float.class) return n.floatValue();
        }
        if (v instanceof Timestamp && t == Date.class) return ((Timestamp) v).toDate();
        // A List or Map field receives the stored elements unchanged, so nested maps stay maps;
        // the SDK converts each element to the declared generic element type.
        if (t == boolean.class ? v instanceof Boolean : t.isInstance(v)) return LocalStore.copy(v);
        if (v instanceof Map && !t.isPrimitive() && !t.getName().startsWith("java.")) return toObject(LocalStore.cast(v), t, null);
        throw new RuntimeException("Could not deserialize field '" + name + "': cannot convert " + v.getClass().getName() + " to " + t.getName());
    }
}

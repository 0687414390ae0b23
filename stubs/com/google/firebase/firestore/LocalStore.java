// Stand-in for Cloud Firestore's server side: the in-memory document store behind the SDK stand-in, loaded from
// /stubdata/firestore.json and the other seed files listed in SEEDS at first use. The backend stand-in and tests
// may use its public methods directly; every change is posted to the matching live snapshot listeners on the main
// looper.
package com.google.firebase.firestore;

import android.os.Handler;
import android.os.Looper;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.firebase.Timestamp;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import org.json.JSONArray;
import org.json.JSONObject;

public final class LocalStore {
    private static final SecureRandom RANDOM = new SecureRandom();
    private static final List<Watch> watches = new ArrayList<>();
    private static TreeMap<String, Map<String, Object>> docs;

    private LocalStore() {}

    /** A deep copy of the document, or null when it does not exist. */
    public static synchronized Map<String, Object> read(String docPath) {
        Map<String, Object> d = docs().get(norm(docPath));
        return d == null ? null : copyMap(d);
    }

    /** Replaces the document (FieldValue sentinels are resolved). */
    public static synchronized void write(String docPath, Map<String, Object> data) {
        String p = norm(docPath);
        docs().put(p, resolvedMap(data));
        changed(p);
    }

    /** Merges the fields into the document (nested maps deep-merged), creating it when missing. */
    public static synchronized void merge(String docPath, Map<String, Object> fields) {
        String p = norm(docPath);
        mergeInto(docs().computeIfAbsent(p, k -> new HashMap<>()), fields);
        changed(p);
    }

    public static synchronized void delete(String docPath) {
        String p = norm(docPath);
        docs().remove(p);
        changed(p);
    }

    /** The documents directly in the collection: id → deep copy, ordered by id. */
    public static synchronized LinkedHashMap<String, Map<String, Object>> list(String collectionPath) {
        String c = norm(collectionPath) + "/";
        LinkedHashMap<String, Map<String, Object>> out = new LinkedHashMap<>();
        for (Map.Entry<String, Map<String, Object>> e : docs().subMap(c, c.substring(0, c.length() - 1) + "0").entrySet()) {
            String id = e.getKey().substring(c.length());
            if (id.indexOf('/') < 0) out.put(id, copyMap(e.getValue()));
        }
        return out;
    }

    /** A new random 20-character document id. */
    public static String newId() {
        String abc = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789";
        StringBuilder b = new StringBuilder();
        for (int i = 0; i < 20; i++) b.append(abc.charAt(RANDOM.nextInt(abc.length())));
        return b.toString();
    }

    /** Drops all documents; the seed is loaded again on next use. Listeners stay registered and are not called. */
    public static synchronized void reset() { docs = null; unreachable = null; }

    /** update(): dotted field paths; false when the document is missing. */
    static synchronized boolean update(String docPath, Map<String, Object> fields) {
        String p = norm(docPath);
        Map<String, Object> d = docs().get(p);
        if (d == null) return false;
        for (Map.Entry<String, Object> e : fields.entrySet()) {
            String[] names = e.getKey().split("\\.");
            Map<String, Object> m = d;
            for (int i = 0; i < names.length - 1; i++) {
                if (!(m.get(names[i]) instanceof Map)) m.put(names[i], new HashMap<String, Object>());
                m = cast(m.get(names[i]));
            }
            put(m, names[names.length - 1], e.getValue());
        }
        changed(p);
        return true;
    }

    static synchronized ListenerRegistration watch(String path, boolean collection, Runnable onChange) {
        Watch w = new Watch(path, collection, onChange);
        watches.add(w);
        post(w);
        return () -> { w.live = false; synchronized (LocalStore.class) { watches.remove(w); } };
    }

    static void post(Runnable r) { new Handler(Looper.getMainLooper()).post(r); }

    /** A collection whose queries fail as they do without a connection (set by a test; null = none). */
    public static volatile String unreachable;

    static <T> Task<T> done(T result) {
        TaskCompletionSource<T> t = new TaskCompletionSource<>();
        post(() -> t.setResult(result));
        return t.getTask();
    }

    static <T> Task<T> failed(Exception e) {
        TaskCompletionSource<T> t = new TaskCompletionSource<>();
        post(() -> t.setException(e));
        return t.getTask();
    }

    static String norm(String path) {
        StringBuilder b = new StringBuilder();
        for (String s : path.split("/")) if (!s.isEmpty()) b.append(b.length() > 0 ? "/" : "").append(s);
        return b.toString();
    }

    /** Map data as given, or a custom object's fields (like the SDK's serializer; @DocumentId fields left out). */
    static Map<String, Object> asMap(Object data) {
        if (data instanceof Map) return cast(data);
        Map<String, Object> m = new HashMap<>();
        try {
            for (Class<?> c = data.getClass(); c != null && c != Object.class; c = c.getSuperclass())
                for (Field f : c.getDeclaredFields()) {
                    // Every declared non-static, non-transient field is read, private ones too,
                    // and getters are not consulted; the SDK's serializer uses public fields and
                    // public getters only.
                    if ((f.getModifiers() & (Modifier.STATIC | Modifier.TRANSIENT)) != 0 || f.isSynthetic() || f.isAnnotationPresent(DocumentId.class)) continue;
                    f.setAccessible(true);
                    m.putIfAbsent(f.getName(), f.get(data));
                }
        } catch (IllegalAccessException e) { throw new IllegalArgumentException(e); }
        return m;
    }

    @SuppressWarnings("unchecked")
    static <T> T cast(Object o) { return (T) o; }

    static Map<String, Object> copyMap(Map<String, Object> m) { return cast(copy(m)); }

    static Object copy(Object v) {
        if (v instanceof Map) {
            Map<String, Object> m = new HashMap<>();
            for (Map.Entry<?, ?> e : ((Map<?, ?>) v).entrySet()) m.put(String.valueOf(e.getKey()), copy(e.getValue()));
            return m;
        }
        if (v instanceof List) {
            List<Object> l = new ArrayList<>();
            for (Object o : (List<?>) v) l.add(copy(o));
            return l;
        }
        return v;
    }

    /** Order of values across types as Firestore sorts them: null, booleans, numbers, timestamps, strings, lists, maps. */
    static int compareValues(Object a, Object b) {
        int ra = rank(a), rb = rank(b);
        if (ra != rb) return Integer.compare(ra, rb);
        if (a instanceof Boolean) return ((Boolean) a).compareTo((Boolean) b);
        // Double.compare puts NaN above all numbers, while Firestore orders NaN before every other
        // number.
        if (a instanceof Number) return Double.compare(((Number) a).doubleValue(), ((Number) b).doubleValue());
        if (a instanceof Timestamp) return ((Timestamp) a).compareTo((Timestamp) b);
        if (a instanceof String) return ((String) a).compareTo((String) b);
        // Lists tie with lists and maps with maps here, and every other kind ranks last together;
        // Firestore compares arrays element by element and maps by entries, and orders bytes,
        // references and geopoints between strings and arrays.
        return 0;
    }

    static boolean valuesEqual(Object a, Object b) {
        if (a instanceof Number && b instanceof Number) return ((Number) a).doubleValue() == ((Number) b).doubleValue();
        return a == null ? b == null : a.equals(b);
    }

    private static int rank(Object v) {
        return v == null ? 0 : v instanceof Boolean ? 1 : v instanceof Number ? 2 : v instanceof Timestamp ? 3
                : v instanceof String ? 4 : v instanceof List ? 5 : v instanceof Map ? 6 : 7;
    }

    private static void mergeInto(Map<String, Object> d, Map<String, Object> fields) {
        for (Map.Entry<String, Object> e : fields.entrySet()) {
            Object v = e.getValue(), old = d.get(e.getKey());
            if (v instanceof Map && old instanceof Map) mergeInto(cast(old), cast(v));
            else put(d, e.getKey(), v);
        }
    }

    /**
     * Via write(), a FieldValue.delete() just drops the field here, whereas the SDK throws
     * IllegalArgumentException for delete() in set() without merge.
     */
    private static Map<String, Object> resolvedMap(Map<String, Object> fields) {
        Map<String, Object> d = new HashMap<>();
        mergeInto(d, fields);
        return d;
    }

    private static void put(Map<String, Object> m, String key, Object v) {
        if (v instanceof FieldValue && ((FieldValue) v).kind == FieldValue.Kind.DELETE) m.remove(key);
        else m.put(key, resolve(v, m.get(key)));
    }

    /** Stored form of a written value: sentinels resolved, ints as Long, floats as Double, Date as Timestamp, copies of maps/lists. */
    private static Object resolve(Object v, Object old) {
        if (v instanceof FieldValue) {
            FieldValue f = (FieldValue) v;
            // Resolved at once from the device clock; in the SDK a pending server timestamp reads
            // as null in local snapshots by default until the server fills it.
            if (f.kind == FieldValue.Kind.SERVER_TIMESTAMP) return Timestamp.now();
            if (!(old instanceof Number)) return resolve(f.operand, null);
            if (old instanceof Long && f.operand instanceof Long) return (Long) old + (Long) f.operand;
            return ((Number) old).doubleValue() + f.operand.doubleValue();
        }
        if (v instanceof Integer || v instanceof Short || v instanceof Byte) return ((Number) v).longValue();
        if (v instanceof Float) return ((Float) v).doubleValue();
        if (v instanceof Date) return new Timestamp((Date) v);
        if (v instanceof Map) return resolvedMap(cast(v));
        if (v instanceof List) {
            List<Object> l = new ArrayList<>();
            // Sentinels inside lists resolve here (increment to its operand, delete to null); the
            // SDK throws IllegalArgumentException for FieldValue sentinels inside arrays.
            for (Object o : (List<?>) v) l.add(resolve(o, null));
            return l;
        }
        return v;
    }

    private static void changed(String p) {
        String parent = p.contains("/") ? p.substring(0, p.lastIndexOf('/')) : "";
        // Called for every write, merge, delete and successful update, so watchers fire even when
        // the document is unchanged or was already absent; the SDK raises no event for an
        // unchanged snapshot.
        for (Watch w : watches) if (w.collection ? w.path.equals(parent) : w.path.equals(p)) post(w);
    }

    private static final String[] SEEDS = {
            "firestore.json", "seed-transactions.json", "seed-addbalance.json", "seed-aeps.json",
            "seed-matm.json", "seed-home.json",
    };

    private static TreeMap<String, Map<String, Object>> docs() {
        if (docs == null) {
            docs = new TreeMap<>();
            // firestore.json, then each area's seed file; fields of one path are merged across files.
            for (String name : SEEDS) {
                try (InputStream in = LocalStore.class.getResourceAsStream("/stubdata/" + name)) {
                    if (in == null) continue;
                    JSONObject seed = new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
                    for (Iterator<String> it = seed.keys(); it.hasNext(); ) {
                        String k = it.next();
                        mergeInto(docs.computeIfAbsent(norm(k), x -> new HashMap<>()), cast(fromJson(seed.get(k))));
                    }
                } catch (Exception e) { throw new IllegalStateException("cannot read /stubdata/" + name, e); }
            }
        }
        return docs;
    }

    private static Object fromJson(Object v) throws Exception {
        if (v instanceof JSONObject) {
            JSONObject o = (JSONObject) v;
            Map<String, Object> m = new HashMap<>();
            for (Iterator<String> it = o.keys(); it.hasNext(); ) {
                String k = it.next();
                m.put(k, fromJson(o.get(k)));
            }
            return m;
        }
        if (v instanceof JSONArray) {
            JSONArray a = (JSONArray) v;
            List<Object> l = new ArrayList<>();
            for (int i = 0; i < a.length(); i++) l.add(fromJson(a.get(i)));
            return l;
        }
        if (v instanceof Integer || v instanceof Long) return ((Number) v).longValue();
        if (v instanceof Number) return ((Number) v).doubleValue();
        return v == JSONObject.NULL ? null : v;
    }

    private static final class Watch implements Runnable {
        final String path;
        final boolean collection;
        final Runnable onChange;
        volatile boolean live = true;

        Watch(String path, boolean collection, Runnable onChange) { this.path = path; this.collection = collection; this.onChange = onChange; }
        @Override public void run() { if (live) onChange.run(); }
    }
}

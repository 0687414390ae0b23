// Stand-in for Cloud Firestore's Query: filters, order (ties by document id), cursors and limit, run over LocalStore.
package com.google.firebase.firestore;

import com.google.android.gms.tasks.Task;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class Query {
    public enum Direction { ASCENDING, DESCENDING }

    final String coll;
    private final List<Object[]> filters = new ArrayList<>(); // {field, value or list, isIn}
    private final List<String> orders = new ArrayList<>();
    private final List<Direction> dirs = new ArrayList<>();
    private long limit = -1;
    private DocumentSnapshot after, before;

    Query(String coll) { this.coll = coll; }

    private Query copy() {
        Query q = new Query(coll);
        q.filters.addAll(filters);
        q.orders.addAll(orders);
        q.dirs.addAll(dirs);
        q.limit = limit;
        q.after = after;
        q.before = before;
        return q;
    }

    public Query whereEqualTo(String field, Object value) {
        Query q = copy();
        q.filters.add(new Object[] {field, value, false});
        return q;
    }

    /**
     * An empty list is accepted here and matches nothing; Firestore throws
     * IllegalArgumentException for it.
     */
    public Query whereIn(String field, List<? extends Object> values) {
        Query q = copy();
        q.filters.add(new Object[] {field, values, true});
        return q;
    }

    public Query orderBy(String field) { return orderBy(field, Direction.ASCENDING); }
    public Query orderBy(FieldPath field) { return orderBy(field.path, Direction.ASCENDING); }
    public Query orderBy(FieldPath field, Direction direction) { return orderBy(field.path, direction); }

    public Query orderBy(String field, Direction direction) {
        Query q = copy();
        q.orders.add(field);
        q.dirs.add(direction);
        return q;
    }

    /**
     * Any value is kept here, a negative one meaning no limit; Firestore throws
     * IllegalArgumentException unless the limit is positive.
     */
    public Query limit(long limit) {
        Query q = copy();
        q.limit = limit;
        return q;
    }

    public Query startAfter(DocumentSnapshot snapshot) {
        Query q = copy();
        q.after = snapshot;
        return q;
    }

    public Query endBefore(DocumentSnapshot snapshot) {
        Query q = copy();
        q.before = snapshot;
        return q;
    }

    public Task<QuerySnapshot> get() {
        if (coll.equals(LocalStore.unreachable))
            return LocalStore.failed(new FirebaseFirestoreException("Failed to get documents from server", FirebaseFirestoreException.Code.UNAVAILABLE));
        return LocalStore.done(run());
    }
    /**
     * The source is ignored, so CACHE also reads the in-memory store, unlike Firestore.
     */
    public Task<QuerySnapshot> get(Source source) { return get(); }
    public ListenerRegistration addSnapshotListener(EventListener<QuerySnapshot> listener) { return addSnapshotListener(MetadataChanges.EXCLUDE, listener); }

    /** Fires once on registration, then whenever a change in the collection changes the result. */
    public ListenerRegistration addSnapshotListener(MetadataChanges changes, EventListener<QuerySnapshot> listener) {
        Object[] last = {null};
        return LocalStore.watch(coll, true, () -> {
            QuerySnapshot s = run();
            if (s.docs.equals(last[0])) return;
            last[0] = s.docs;
            listener.onEvent(s, null);
        });
    }

    QuerySnapshot run() {
        List<QueryDocumentSnapshot> out = new ArrayList<>();
        for (Map.Entry<String, Map<String, Object>> e : LocalStore.list(coll).entrySet()) {
            QueryDocumentSnapshot d = new QueryDocumentSnapshot(coll + "/" + e.getKey(), e.getValue());
            if (matches(d)) out.add(d);
        }
        out.sort(this::compare);
        out.removeIf(d -> after != null && compare(d, after) <= 0 || before != null && compare(d, before) >= 0);
        if (limit >= 0 && out.size() > limit) out = new ArrayList<>(out.subList(0, (int) limit));
        return new QuerySnapshot(out);
    }

    private boolean matches(DocumentSnapshot d) {
        for (String f : orders) if (d.value(f) == DocumentSnapshot.MISSING) return false;
        for (Object[] f : filters) {
            Object v = d.value((String) f[0]);
            if (v == DocumentSnapshot.MISSING) return false;
            boolean ok = false;
            if ((Boolean) f[2]) { for (Object w : (List<?>) f[1]) ok |= LocalStore.valuesEqual(v, w); }
            else ok = LocalStore.valuesEqual(v, f[1]);
            if (!ok) return false;
        }
        return true;
    }

    private int compare(DocumentSnapshot a, DocumentSnapshot b) {
        for (int i = 0; i < orders.size(); i++) {
            int c = LocalStore.compareValues(a.value(orders.get(i)), b.value(orders.get(i)));
            if (c != 0) return dirs.get(i) == Direction.DESCENDING ? -c : c;
        }
        int c = a.getId().compareTo(b.getId());
        return !dirs.isEmpty() && dirs.get(dirs.size() - 1) == Direction.DESCENDING ? -c : c;
    }
}

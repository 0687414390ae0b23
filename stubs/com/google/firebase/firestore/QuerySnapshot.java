// Stand-in for Cloud Firestore's QuerySnapshot: the documents of one query run, in order.
package com.google.firebase.firestore;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class QuerySnapshot implements Iterable<QueryDocumentSnapshot> {
    final List<QueryDocumentSnapshot> docs;

    QuerySnapshot(List<QueryDocumentSnapshot> docs) { this.docs = docs; }

    public List<DocumentSnapshot> getDocuments() { return new ArrayList<>(docs); }
    public int size() { return docs.size(); }
    public boolean isEmpty() { return docs.isEmpty(); }
    /**
     * Fixed metadata here: never from cache and never with pending writes.
     */
    public SnapshotMetadata getMetadata() { return new SnapshotMetadata(); }
    @Override public Iterator<QueryDocumentSnapshot> iterator() { return new ArrayList<>(docs).iterator(); }

    public <T> List<T> toObjects(Class<T> clazz) {
        List<T> out = new ArrayList<>();
        for (QueryDocumentSnapshot d : docs) out.add(d.toObject(clazz));
        return out;
    }
}

// Stand-in for Cloud Firestore's CollectionReference: a query over all documents of the collection, plus document()/add().
package com.google.firebase.firestore;

import com.google.android.gms.tasks.Task;

public class CollectionReference extends Query {
    CollectionReference(String path) {
        super(path);
        if (path.isEmpty() || path.split("/").length % 2 == 0) throw new IllegalArgumentException("Invalid collection reference: " + path);
    }

    public String getId() { return coll.substring(coll.lastIndexOf('/') + 1); }
    public String getPath() { return coll; }
    public DocumentReference document() { return document(LocalStore.newId()); }
    /**
     * norm drops empty segments, so "a//b" passes here; the SDK throws IllegalArgumentException
     * for it.
     */
    public DocumentReference document(String documentPath) { return new DocumentReference(coll + "/" + LocalStore.norm(documentPath)); }

    public Task<DocumentReference> add(Object data) {
        DocumentReference ref = document();
        LocalStore.write(ref.path, LocalStore.asMap(data));
        return LocalStore.done(ref);
    }
}

// Stand-in for Cloud Firestore's DocumentReference: reads and writes one document of LocalStore.
package com.google.firebase.firestore;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import com.google.android.gms.tasks.Task;
import java.util.LinkedHashMap;
import java.util.Map;

public class DocumentReference {
    final String path;

    DocumentReference(String path) {
        this.path = path;
        if (path.isEmpty() || path.split("/").length % 2 != 0) throw new IllegalArgumentException("Invalid document reference: " + path);
    }

    public String getId() { return path.substring(path.lastIndexOf('/') + 1); }
    public String getPath() { return path; }
    public CollectionReference collection(String collectionPath) { return new CollectionReference(path + "/" + LocalStore.norm(collectionPath)); }
    public Task<DocumentSnapshot> get() { return LocalStore.done(snapshot()); }
    /**
     * source is ignored: every read gives the store's current document, whereas Source.CACHE in
     * the SDK reads only the local cache and fails when nothing is cached.
     */
    public Task<DocumentSnapshot> get(Source source) { return get(); }

    public Task<Void> set(Object data) {
        LocalStore.write(path, LocalStore.asMap(data));
        return LocalStore.done(null);
    }

    public Task<Void> set(Object data, SetOptions options) {
        if (!options.merge) return set(data);
        LocalStore.merge(path, LocalStore.asMap(data));
        return LocalStore.done(null);
    }

    public Task<Void> update(Map<String, Object> data) {
        if (LocalStore.update(path, data)) return LocalStore.done(null);
        return LocalStore.failed(new FirebaseFirestoreException("No document to update: " + path, FirebaseFirestoreException.Code.NOT_FOUND));
    }

    public Task<Void> update(String field, Object value, Object... moreFieldsAndValues) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put(field, value);
        // An odd trailing argument is silently dropped and a FieldPath key throws
        // ClassCastException; the SDK accepts String or FieldPath names and throws
        // IllegalArgumentException for an odd count.
        for (int i = 0; i + 1 < moreFieldsAndValues.length; i += 2) m.put((String) moreFieldsAndValues[i], moreFieldsAndValues[i + 1]);
        return update(m);
    }

    public Task<Void> delete() {
        LocalStore.delete(path);
        return LocalStore.done(null);
    }

    /** Fires once on registration and after every change of the document. */
    public ListenerRegistration addSnapshotListener(EventListener<DocumentSnapshot> listener) {
        return LocalStore.watch(path, false, () -> listener.onEvent(snapshot(), null));
    }

    /** As above, removed when the activity stops (as the SDK does). */
    public ListenerRegistration addSnapshotListener(Activity activity, EventListener<DocumentSnapshot> listener) {
        ListenerRegistration r = addSnapshotListener(listener);
        activity.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override public void onActivityStopped(Activity a) { r.remove(); activity.unregisterActivityLifecycleCallbacks(this); }
            @Override public void onActivityCreated(Activity a, Bundle b) {}
            @Override public void onActivityStarted(Activity a) {}
            @Override public void onActivityResumed(Activity a) {}
            @Override public void onActivityPaused(Activity a) {}
            @Override public void onActivitySaveInstanceState(Activity a, Bundle b) {}
            @Override public void onActivityDestroyed(Activity a) {}
        });
        return r;
    }

    DocumentSnapshot snapshot() { return new DocumentSnapshot(path, LocalStore.read(path)); }

    @Override public boolean equals(Object o) { return o instanceof DocumentReference && path.equals(((DocumentReference) o).path); }
    @Override public int hashCode() { return path.hashCode(); }
}

// Stand-in for Cloud Firestore (a server): entry point to the in-memory document store (LocalStore).
package com.google.firebase.firestore;

public class FirebaseFirestore {
    private static final FirebaseFirestore INSTANCE = new FirebaseFirestore();

    public static FirebaseFirestore getInstance() { return INSTANCE; }
    public CollectionReference collection(String collectionPath) { return new CollectionReference(LocalStore.norm(collectionPath)); }
    public DocumentReference document(String documentPath) { return new DocumentReference(LocalStore.norm(documentPath)); }
}

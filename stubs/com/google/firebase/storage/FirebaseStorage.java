// Stand-in for Firebase Storage (a file store on Google's servers): getInstance().getReference(),
// whose uploads write the bytes under a local folder, the system property okay.storage
// (default target/storage).
package com.google.firebase.storage;

public class FirebaseStorage {
    private static final FirebaseStorage instance = new FirebaseStorage();

    public static FirebaseStorage getInstance() {
        return instance;
    }

    public StorageReference getReference() {
        return new StorageReference("");
    }
}

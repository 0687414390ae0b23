// Stand-in for Firebase Storage's StorageReference: an object path under the local storage folder
// (see FirebaseStorage).
package com.google.firebase.storage;

import android.net.Uri;

import java.io.File;

public class StorageReference {
    private final String path;

    StorageReference(String path) {
        this.path = path;
    }

    public StorageReference child(String pathString) {
        String joined = (path + "/" + pathString).replaceAll("/+", "/").replaceAll("^/|/$", "");
        return new StorageReference(joined);
    }

    public UploadTask putFile(Uri uri) {
        return new UploadTask(uri, new File(System.getProperty("okay.storage", "target/storage"), path));
    }
}

// Stand-in for Cloud Firestore's FieldPath (dotted names; documentId() is "__name__").
package com.google.firebase.firestore;

public final class FieldPath {
    final String path;

    private FieldPath(String path) { this.path = path; }
    public static FieldPath documentId() { return new FieldPath("__name__"); }
    @Override public String toString() { return path; }
}

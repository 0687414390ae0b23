// Stand-in for Cloud Firestore's SnapshotMetadata: every snapshot comes from the (in-memory) server, nothing pending.
package com.google.firebase.firestore;

public class SnapshotMetadata {
    public boolean hasPendingWrites() { return false; }
    public boolean isFromCache() { return false; }
}

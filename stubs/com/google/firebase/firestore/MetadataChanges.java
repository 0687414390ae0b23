// Stand-in for Cloud Firestore's MetadataChanges (the stand-in has no metadata-only changes).
package com.google.firebase.firestore;

public enum MetadataChanges { EXCLUDE, INCLUDE }

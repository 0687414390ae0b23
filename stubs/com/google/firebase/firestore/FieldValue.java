// Stand-in for Cloud Firestore's FieldValue sentinels, resolved by LocalStore when written.
package com.google.firebase.firestore;

/**
 * Lacks the SDK's arrayUnion and arrayRemove sentinels.
 */
public final class FieldValue {
    enum Kind { SERVER_TIMESTAMP, INCREMENT, DELETE }
    final Kind kind;
    final Number operand;

    private FieldValue(Kind kind, Number operand) { this.kind = kind; this.operand = operand; }
    public static FieldValue serverTimestamp() { return new FieldValue(Kind.SERVER_TIMESTAMP, null); }
    public static FieldValue increment(long l) { return new FieldValue(Kind.INCREMENT, l); }
    public static FieldValue increment(double d) { return new FieldValue(Kind.INCREMENT, d); }
    public static FieldValue delete() { return new FieldValue(Kind.DELETE, null); }
}

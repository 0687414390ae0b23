// Stand-in for Firebase Functions: only getInstance() is called by the app (its HTTP calls go through Volley).
package com.google.firebase.functions;

public class FirebaseFunctions {
    private static final FirebaseFunctions INSTANCE = new FirebaseFunctions();

    public static FirebaseFunctions getInstance() { return INSTANCE; }
}

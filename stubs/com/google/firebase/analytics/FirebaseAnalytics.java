// Stand-in for Firebase Analytics: logEvent records the event names in memory (loggedEvents(), stand-in only).
package com.google.firebase.analytics;

import android.content.Context;
import android.os.Bundle;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class FirebaseAnalytics {
    private static final FirebaseAnalytics INSTANCE = new FirebaseAnalytics();
    private static final List<String> EVENTS = Collections.synchronizedList(new ArrayList<>());

    public static FirebaseAnalytics getInstance(Context context) { return INSTANCE; }
    public void logEvent(String name, Bundle params) { EVENTS.add(name); }
    /** Stand-in only: names of the events logged so far (a live list; a test may clear it). */
    public static List<String> loggedEvents() { return EVENTS; }

    public static class Event {
        public static final String PURCHASE = "purchase";
        public static final String ECOMMERCE_PURCHASE = "ecommerce_purchase";
    }

    public static class Param {
        public static final String CURRENCY = "currency";
        public static final String VALUE = "value";
        public static final String TRANSACTION_ID = "transaction_id";
        public static final String ITEM_ID = "item_id";
    }
}

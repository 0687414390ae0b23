// Stand-in for Firebase Auth (a sign-in service): the signed-in account is system property okay.auth.uid
// ("none" = signed out), else the first account of /stubdata/auth.json; read on each call.
package com.google.firebase.auth;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import org.json.JSONArray;
import org.json.JSONObject;

public class FirebaseAuth {
    private static final FirebaseAuth INSTANCE = new FirebaseAuth();
    static final Map<String, String> TOKENS = new ConcurrentHashMap<>();
    private static JSONArray accounts;

    /** Stand-in only: set by a test, ID tokens fail as they do without a connection. */
    public static volatile boolean unreachable;

    public static FirebaseAuth getInstance() { return INSTANCE; }

    public FirebaseUser getCurrentUser() {
        String uid = System.getProperty("okay.auth.uid");
        if ("none".equals(uid)) return null;
        JSONArray a = accounts();
        for (int i = 0; i < a.length(); i++) {
            JSONObject o = a.optJSONObject(i);
            if (uid == null || uid.equals(o.optString("uid"))) return new FirebaseUser(o.optString("uid"), o.optString("phoneNumber", null));
        }
        return uid == null ? null : new FirebaseUser(uid, null);
    }

    public String getUid() {
        FirebaseUser u = getCurrentUser();
        return u == null ? null : u.getUid();
    }

    /** Stand-in only: the uid a token from getIdToken was issued to, or null (used by the backend stand-in). */
    public static String uidForToken(String token) { return token == null ? null : TOKENS.get(token); }

    private static synchronized JSONArray accounts() {
        if (accounts == null) {
            try (InputStream in = FirebaseAuth.class.getResourceAsStream("/stubdata/auth.json")) {
                accounts = new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getJSONArray("accounts");
            } catch (Exception e) { throw new IllegalStateException("cannot read /stubdata/auth.json", e); }
        }
        return accounts;
    }
}

// Stand-in for Firebase Auth's FirebaseUser: uid, phone number and ID tokens the backend stand-in maps back to the uid.
package com.google.firebase.auth;

import android.os.Handler;
import android.os.Looper;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import java.security.SecureRandom;
import java.util.Base64;

public class FirebaseUser {
    private static final SecureRandom RANDOM = new SecureRandom();
    private final String uid, phoneNumber;

    FirebaseUser(String uid, String phoneNumber) { this.uid = uid; this.phoneNumber = phoneNumber; }

    public String getUid() { return uid; }
    public String getPhoneNumber() { return phoneNumber; }

    public Task<GetTokenResult> getIdToken(boolean forceRefresh) {
        // forceRefresh is ignored: each call mints a new token, whereas Firebase Auth returns its
        // cached token unless forced or near expiry.
        byte[] b = new byte[24];
        RANDOM.nextBytes(b);
        String token = Base64.getUrlEncoder().withoutPadding().encodeToString(b);
        FirebaseAuth.TOKENS.put(token, uid);
        long now = System.currentTimeMillis() / 1000L;
        TaskCompletionSource<GetTokenResult> t = new TaskCompletionSource<>();
        boolean offline = FirebaseAuth.unreachable;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (offline) t.setException(new java.io.IOException("A network error has occurred"));
            else t.setResult(new GetTokenResult(token, now, now + 3600));
        });
        return t.getTask();
    }
}

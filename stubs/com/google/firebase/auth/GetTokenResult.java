// Stand-in for Firebase Auth's GetTokenResult: the ID token and its times (seconds).
package com.google.firebase.auth;

public class GetTokenResult {
    private final String token;
    private final long issuedAt, expiration;

    GetTokenResult(String token, long issuedAt, long expiration) { this.token = token; this.issuedAt = issuedAt; this.expiration = expiration; }

    public String getToken() { return token; }
    public long getIssuedAtTimestamp() { return issuedAt; }
    public long getExpirationTimestamp() { return expiration; }
}

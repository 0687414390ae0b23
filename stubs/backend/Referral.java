// Part of the backend stand-in (see BackendServer): applyReferrerCode on functions.easy-topup.example.
package backend;

import com.google.firebase.firestore.LocalStore;

import java.util.Collections;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * applyReferrerCode sets the caller's referrer only once and rejects an unknown code. It walks up
 * the referrer chain from the code's owner and rejects the code if the walk reaches the caller's
 * own code. The seen set stops the walk if the chain loops.
 */
final class Referral {
    static void register() {
        BackendServer.on("applyReferrerCode", call -> {
            String uid = BackendServer.signedIn(call);
            if (call.data() == null) return BackendServer.result("");
            String code = call.data().optString("ref_code");
            Map<String, Object> me = LocalStore.read("users/" + uid);
            if (me == null) throw new BackendServer.Failure(404, "No such user");
            if (me.get("referrer") != null) return BackendServer.result(BackendServer.status("already-applied"));
            Map<String, Map<String, Object>> users = LocalStore.list("users");
            Map<String, Object> owner = null;
            for (Map<String, Object> user : users.values()) if (code.equals(user.get("ref_code"))) owner = user;
            if (owner == null) return BackendServer.result(BackendServer.status("invalid-code"));
            // Own code, or a code of someone who was referred (directly or further down) by this user.
            Set<Object> seen = new HashSet<>();
            for (Map<String, Object> u = owner; u != null && seen.add(u.get("ref_code")); ) {
                if (u.get("ref_code") != null && u.get("ref_code").equals(me.get("ref_code")))
                    return BackendServer.result(BackendServer.status("no-own-code"));
                Object up = u.get("referrer");
                u = null;
                for (Map<String, Object> user : users.values()) if (up != null && up.equals(user.get("ref_code"))) u = user;
            }
            LocalStore.merge("users/" + uid, Collections.singletonMap("referrer", code));
            return BackendServer.result(BackendServer.status("success"));
        });
    }
}

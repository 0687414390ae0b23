// Part of the backend stand-in (see BackendServer): the pictures of the home slider and of the items on the
// image host (firebasestorage.googleapis.com/v0/b/<bucket>/o/<folder>%2F<name>), and the purchase of a
// service (UserDoAction_p, okrcaction "buyItem"). The purchase answers unpaid: it becomes paid only when a
// test itself has marked purchases/{uid}_{sku} paid; only then does the service's id field move to "kyc".
package backend;

import com.google.firebase.firestore.LocalStore;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

final class Home {
    private static final String[] IMAGES = {"slide1.png", "slide2.png", "slide3.png", "slide4.png", "matm.png", "dmtaeps.png"};
    /** The users/{uid} field that a paid purchase of each sku opens. */
    private static final Map<String, String> ID_FIELDS = new HashMap<>();

    static {
        ID_FIELDS.put("OK-MATM", "id_matm");
        ID_FIELDS.put("OK-DMTAEPS", "id_aeps");
    }

    static void register() {
        for (String name : IMAGES) {
            BackendServer.on(name, call -> BackendServer.data("home/" + name));
        }

        BackendServer.action("buyItem", call -> {
            String uid = BackendServer.signedIn(call);
            String sku = call.data().optString("sku");
            Map<String, Object> item = LocalStore.read("items/" + sku);
            if (item == null || !ID_FIELDS.containsKey(sku)) throw new BackendServer.Failure(404, "No such item");
            String path = "purchases/" + uid + "_" + sku;
            Map<String, Object> purchase = LocalStore.read(path);
            if (purchase == null || !Boolean.TRUE.equals(purchase.get("paid"))) {
                if (purchase == null) {
                    Map<String, Object> order = new HashMap<>();
                    order.put("uid", uid);
                    order.put("sku", sku);
                    order.put("price", item.get("price"));
                    order.put("paid", false);
                    LocalStore.write(path, order);
                }
                return BackendServer.result(answer("unpaid", "Payment of ₹ " + item.get("price") + " for "
                        + item.get("title") + " is not received, so it is not activated."));
            }
            String field = ID_FIELDS.get(sku);
            Map<String, Object> user = LocalStore.read("users/" + uid);
            if (user == null) throw new BackendServer.Failure(404, "No such user");
            if (user.get(field) == null) LocalStore.merge("users/" + uid, Collections.singletonMap(field, "kyc"));
            return BackendServer.result(answer("paid", item.get("title") + " is bought. Complete the KYC to start."));
        });
    }

    private static org.json.JSONObject answer(String status, String message) throws Exception {
        return new org.json.JSONObject().put("status", status).put("message", message);
    }
}

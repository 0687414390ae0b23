// Part of the backend stand-in (see BackendServer): the add-balance orders on api.example —
// createpyhash (a Paytm order), createFupihash (a UPI order to pay from a UPI app) and addBalAPG (a
// web gateway order) — and the web gateway's page pgPage, which takes no payment: it marks the order
// failed and sends the page to the app's return address pgReturn with status "failed".
package backend;

import com.google.firebase.firestore.LocalStore;

import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Base64;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;

final class AddBalance {
    private static final String MID = "OKAYRC00000000000001";

    static void register() {
        BackendServer.on("createpyhash", call -> order(call, 1, 100000, (result, orderId, amount, uid) -> {
            Map<String, String> params = new TreeMap<>();
            params.put("MID", MID);
            params.put("ORDER_ID", orderId);
            params.put("CUST_ID", uid);
            params.put("INDUSTRY_TYPE_ID", "Retail");
            params.put("CHANNEL_ID", "WAP");
            params.put("WEBSITE", "DEFAULT");
            params.put("TXN_AMOUNT", String.valueOf(amount));
            params.put("CALLBACK_URL", "https://securegw.paytm.in/theia/paytmCallback?ORDER_ID=" + orderId);
            byte[] hash = MessageDigest.getInstance("SHA-256").digest((String.join("|", params.values()) + "|" + MID).getBytes(StandardCharsets.UTF_8));
            params.put("CHECKSUMHASH", Base64.getEncoder().encodeToString(hash));
            result.put("data", new JSONObject(params));
        }));
        BackendServer.on("createFupihash", call -> order(call, 1, 100000, (result, orderId, amount, uid) -> {
            Map<String, Object> upi = LocalStore.read("admin_info/upi");
            result.put("poid", orderId);
            result.put("disabled", upi == null || upi.get("disabled") == null ? "" : upi.get("disabled"));
        }));
        BackendServer.on("addBalAPG", call -> order(call, 50, 4999, (result, orderId, amount, uid) -> {
            LocalStore.merge("transactions/" + orderId, Collections.singletonMap("mode", call.data().optString("mode")));
            result.put("url", "https://api.example/pgPage?order=" + orderId);
        }));
        BackendServer.on("pgPage", call -> {
            String orderId = call.query.get("order");
            Map<String, Object> txn = orderId == null ? null : LocalStore.read("transactions/" + orderId);
            if (txn == null || !"add".equals(txn.get("type"))) throw new BackendServer.Failure(404, "No such order");
            LocalStore.merge("transactions/" + orderId, Collections.singletonMap("status", "failed"));
            String back = "https://api.example/pgReturn?order=" + orderId + "&status=failed";
            return "<html><head><meta http-equiv=\"refresh\" content=\"3;url=" + back + "\"></head><body>"
                    + "<p>Order " + orderId + ": ₹" + txn.get("amount") + "</p><p>The payment was not completed.</p>"
                    + "<a href=\"" + back + "\">Back to the app</a></body></html>";
        });
    }

    /** Fills a successful answer for a new order. */
    private interface Gateway {
        void fill(JSONObject result, String orderId, long amount, String uid) throws Exception;
    }

    /**
     * Checks the amount (whole rupees, min..max), writes the pending "add" transaction and answers
     * {"result": {"status": "success", ...}}; a bad amount answers status "error" with error.message.
     * Warm-ups (no amount) are answered with an empty result.
     */
    private static Object order(BackendServer.Call call, long min, long max, Gateway gateway) throws Exception {
        if (call.data() == null || !call.data().has("amount")) return BackendServer.result("");
        String uid = BackendServer.signedIn(call);
        long amount;
        try {
            amount = Long.parseLong(call.data().optString("amount"));
        } catch (NumberFormatException e) {
            amount = 0;
        }
        if (amount < min || amount > max) {
            return BackendServer.result(BackendServer.statusError(null, "Enter amount between ₹" + min + " and ₹" + max + "."));
        }
        String orderId = "ADD" + LocalStore.newId();
        Map<String, Object> txn = new HashMap<>();
        txn.put("uid", uid);
        txn.put("type", "add");
        txn.put("title", "Add balance");
        txn.put("status", "pending");
        txn.put("amount", (double) amount);
        txn.put("date", BackendServer.date(new Date()));
        LocalStore.write("transactions/" + orderId, txn);
        JSONObject result = new JSONObject().put("status", "success");
        gateway.fill(result, orderId, amount, uid);
        return BackendServer.result(result);
    }
}

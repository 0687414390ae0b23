// Part of the backend stand-in (see BackendServer): createOid on api.example (pays a prepaid or DTH
// recharge from the wallet) and mGetPlans on functions.example (the plans of an operator in a
// circle, from stubs/data/plans.json).
package backend;

import com.google.firebase.firestore.LocalStore;

import org.json.JSONObject;

import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

/**
 * createOid checks the type, the operator, the number and a whole-rupee amount from 1 to 999999,
 * debits the wallet balance and records a successful transaction whose id it returns as orderId.
 * mGetPlans returns the plans array for operator o and circle c from plans.json, or success false
 * when either is missing.
 */
final class Recharge {
    static void register() {
        BackendServer.on("createOid", call -> {
            JSONObject data = call.data();
            if (data == null) return BackendServer.result("");
            String uid = BackendServer.signedIn(call);
            String type = data.optString("rcType");
            String number = type.equals("dth") ? data.optString("subsid") : data.optString("mobile");
            String amountText = data.optString("amount");
            if (!(type.equals("prepaid") || type.equals("dth")) || data.optString("operator").isEmpty()
                    || number.isEmpty() || !amountText.matches("[1-9]\\d{0,5}"))
                return BackendServer.result(new JSONObject().put("status", "failed").put("message", "Invalid recharge details."));
            int amount = Integer.parseInt(amountText);
            Map<String, Object> me = LocalStore.read("users/" + uid);
            if (me == null) throw new BackendServer.Failure(404, "No such user");
            double balance = BackendServer.number(me, "balance");
            if (balance < amount) return BackendServer.insufficientBalance();
            LocalStore.merge("users/" + uid, Collections.singletonMap("balance", BackendServer.paise(balance - amount)));
            Map<String, Object> txn = new HashMap<>();
            txn.put("uid", uid);
            txn.put("type", type);
            txn.put("number", number);
            txn.put("amount", (double) -amount);
            txn.put("status", "success");
            txn.put("date", BackendServer.date(new Date()));
            String id = LocalStore.newId();
            LocalStore.write("transactions/" + id, txn);
            return BackendServer.result(new JSONObject().put("status", "success").put("orderId", id)
                    .put("message", "Recharge of ₹" + amount + " to " + number + " successful."));
        });
        BackendServer.on("mGetPlans", call -> {
            String o = call.query.getOrDefault("o", ""), c = call.query.getOrDefault("c", "");
            JSONObject byCircle = BackendServer.json("plans.json").optJSONObject(o);
            if (byCircle == null || byCircle.optJSONArray(c) == null)
                return new JSONObject().put("success", false)
                        .put("message", new JSONObject().put("text", "No plans found for " + o + " in " + c + "."));
            return new JSONObject().put("success", true).put("data", new JSONObject().put("plans", byCircle.getJSONArray(c)));
        });
    }
}

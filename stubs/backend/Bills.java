// Part of the backend stand-in (see BackendServer): the bill-payment functions abFetch and aValidation
// (functions.billpay.example), billoid (cloud-functions.example), and the biller icons on
// firebasestorage.googleapis.com (.../billers/<billerId>.png). Customers and their bills come from
// stubs/data/bills.json ({type: {billerId: [{params, customerName, billAmount (paise), ...}]}}).
package backend;

import com.google.firebase.firestore.LocalStore;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;

/**
 * Registers handlers that answer bill fetch and validation requests from the customers in
 * bills.json, pay a bill from the wallet balance, and serve one fixed icon for any biller path
 * ending in .png. A fetch or validation that finds the customer stores a billRequests record under
 * a new id, holding the caller's uid and billerId, and returns that id as requestIdpub. When
 * billoid gets a reqID, it accepts the payment only if that record exists and matches both, and it
 * deletes the record after debiting. Amounts given to billoid are in paise and are divided by 100,
 * so amt 12550 debits 125.50. Replies wrap each value as {"_text": value}, and tags turns a
 * one-entry list into a single object.
 */
final class Bills {
    static void register() {
        BackendServer.on("abFetch", call -> {
            if (call.data() == null) return BackendServer.result("");
            String uid = BackendServer.signedIn(call);
            JSONObject data = call.data();
            JSONObject bill = customer(data.optString("type"), data.optString("billerId"), data.optJSONObject("inputParams"));
            JSONObject response = new JSONObject();
            if (bill == null || !bill.has("billAmount")) {
                response.put("responseCode", text("001")).put("errorInfo", new JSONObject().put("error", new JSONObject()
                        .put("errorCode", text("BFR004"))
                        .put("errorMessage", text(bill == null ? "No customer found with these details" : "No bill due for this customer"))));
            } else {
                JSONObject billerResponse = new JSONObject();
                for (String key : new String[]{"customerName", "billAmount", "billNumber", "billDate", "billPeriod", "dueDate"})
                    if (bill.has(key)) billerResponse.put(key, text(bill.get(key)));
                if (bill.has("amountOptions")) billerResponse.put("amountOptions",
                        new JSONObject().put("option", tags(bill.getJSONArray("amountOptions"), "amountName", "amountValue")));
                JSONArray input = new JSONArray();
                for (Iterator<String> keys = data.getJSONObject("inputParams").keys(); keys.hasNext(); ) {
                    String key = keys.next();
                    input.put(new JSONObject().put("name", key).put("value", data.getJSONObject("inputParams").get(key)));
                }
                response.put("responseCode", text("000")).put("billerResponse", billerResponse)
                        .put("inputParams", new JSONObject().put("input", tags(input, "paramName", "paramValue")));
                if (bill.has("additionalInfo")) response.put("additionalInfo",
                        new JSONObject().put("info", tags(bill.getJSONArray("additionalInfo"), "infoName", "infoValue")));
            }
            return answer(uid, data, bill != null && bill.has("billAmount"), "billFetchResponse", response);
        });
        BackendServer.on("aValidation", call -> {
            if (call.data() == null) return BackendServer.result("");
            String uid = BackendServer.signedIn(call);
            JSONObject data = call.data();
            JSONObject bill = customer(null, data.optString("billerId"), data.optJSONObject("inputParams"));
            JSONObject response = new JSONObject().put("responseCode", text(bill == null ? "001" : "000"));
            if (bill == null) response.put("complianceReason", text("Customer details not found with the biller"));
            else response.put("approvalRefNum", text(LocalStore.newId()));
            return answer(uid, data, bill != null, "billValidationResponse", response);
        });
        BackendServer.on("billoid", call -> {
            if (call.data() == null) return BackendServer.result("");
            String uid = BackendServer.signedIn(call);
            JSONObject data = call.data();
            JSONObject xml = data.getJSONObject("xml");
            int amt = data.optInt("amt");
            String reqID = data.isNull("reqID") ? null : data.getString("reqID");
            if (amt <= 0) return BackendServer.result(BackendServer.status("failed").put("message", "Invalid amount."));
            if (reqID != null) {
                Map<String, Object> request = LocalStore.read("billRequests/" + reqID);
                if (request == null || !uid.equals(request.get("uid")) || !xml.optString("billerId").equals(request.get("billerId")))
                    return BackendServer.result(BackendServer.status("failed").put("message", "Bill request not found. Fetch the bill again."));
            }
            Map<String, Object> user = LocalStore.read("users/" + uid);
            if (user == null) throw new BackendServer.Failure(404, "No such user");
            double balance = BackendServer.number(user, "balance");
            if (balance < amt / 100.0) return BackendServer.insufficientBalance();
            Map<String, Object> change = new HashMap<>();
            change.put("balance", BackendServer.paise(balance - amt / 100.0));
            LocalStore.merge("users/" + uid, change);
            if (reqID != null) LocalStore.delete("billRequests/" + reqID);
            String id = LocalStore.newId();
            Map<String, Object> txn = new HashMap<>();
            txn.put("uid", uid);
            txn.put("type", "bill");
            txn.put("status", "success");
            txn.put("amount", -amt / 100.0);
            txn.put("title", xml.optString("billerId"));
            // the customer's number with the biller (the first input param), else the mobile
            Object input = xml.has("inputParams") ? xml.getJSONObject("inputParams").get("input") : null;
            if (input instanceof JSONArray) input = ((JSONArray) input).get(0);
            txn.put("number", input instanceof JSONObject ? ((JSONObject) input).getJSONObject("paramValue").getString("_text")
                    : xml.getJSONObject("customerInfo").optString("customerMobile"));
            txn.put("date", BackendServer.date(new Date()));
            if (reqID != null) txn.put("reqID", reqID);
            LocalStore.write("transactions/" + id, txn);
            return BackendServer.result(BackendServer.status("success").put("message",
                    String.format(Locale.ENGLISH, "Bill of ₹%.2f paid. Ref #%s", amt / 100.0, id)));
        });
        BackendServer.on("billers", call -> {
            if (!call.path.endsWith(".png")) throw new BackendServer.Failure(404, "no icon " + call.path);
            return BackendServer.data("biller-icon.png");
        });
    }

    /** The result of a fetch or validation; a successful one's request is kept for billoid to check. */
    private static JSONObject answer(String uid, JSONObject data, boolean found, String name, JSONObject response) throws Exception {
        JSONObject result = BackendServer.status("success").put("xml", new JSONObject().put(name, response));
        if (found) {
            String reqID = LocalStore.newId();
            Map<String, Object> request = new HashMap<>();
            request.put("uid", uid);
            request.put("billerId", data.optString("billerId"));
            LocalStore.write("billRequests/" + reqID, request);
            result.put("requestIdpub", reqID);
        }
        return BackendServer.result(result);
    }

    /** The customer of the biller (of the given type, or of any) whose params all match the input. */
    private static JSONObject customer(String type, String billerId, JSONObject input) throws Exception {
        JSONObject all = BackendServer.json("bills.json");
        for (Iterator<String> types = all.keys(); types.hasNext(); ) {
            String t = types.next();
            if (type != null && !type.equals(t)) continue;
            JSONArray bills = all.getJSONObject(t).optJSONArray(billerId);
            for (int i = 0; bills != null && i < bills.length(); i++) {
                JSONObject params = bills.getJSONObject(i).getJSONObject("params");
                boolean match = input != null;
                for (Iterator<String> keys = params.keys(); match && keys.hasNext(); ) {
                    String key = keys.next();
                    match = params.getString(key).equals(input.optString(key).trim());
                }
                if (match) return bills.getJSONObject(i);
            }
        }
        return null;
    }

    /** [{name, value}] as the biller's XML turned JSON: one object for one entry, else an array. */
    private static Object tags(JSONArray list, String nameKey, String valueKey) throws Exception {
        JSONArray out = new JSONArray();
        for (int i = 0; i < list.length(); i++)
            out.put(new JSONObject().put(nameKey, text(list.getJSONObject(i).get("name"))).put(valueKey, text(list.getJSONObject(i).get("value"))));
        return out.length() == 1 ? out.get(0) : out;
    }

    private static JSONObject text(Object value) throws Exception {
        return new JSONObject().put("_text", String.valueOf(value));
    }


}

// Part of the backend stand-in (see BackendServer): the micro-ATM actions of UserDoAction_p
// (okrcaction matmSDKinitiate and matmSDKtxn) on cloud-functions.example.
package backend;

import com.google.firebase.firestore.LocalStore;

import org.json.JSONObject;

import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;

/**
 * Two actions run in order. matmSDKinitiate requires the user's id_matm to be "yes", the merchant
 * and config records to exist, and the type, amount, mobile and location to be valid; it then
 * writes a pending transaction whose id starts with "M" and returns the merchant credentials for
 * the SDK. matmSDKtxn takes that TXN_ID and refuses it unless it is the caller's pending matm
 * transaction; it stores every extra not starting with "okrc" under sdk and marks the transaction
 * success or failed from TRANS_STATUS. Only a successful CW adds the stored amount to the user's
 * aeps field, and a BE must carry the amount "0".
 */
final class Matm {
    static void register() {
        BackendServer.action("matmSDKinitiate", Matm::initiate);
        BackendServer.action("matmSDKtxn", Matm::txn);
    }

    /** Checks the request and the user's mATM id, opens a pending transaction and answers the SDK's credentials. */
    private static Object initiate(BackendServer.Call call) throws Exception {
        String uid = BackendServer.signedIn(call);
        JSONObject data = call.data();
        String type = data.optString("txnType");
        String amount = data.optString("amount");
        String mobile = data.optString("mobile");
        Map<String, Object> user = LocalStore.read("users/" + uid);
        Map<String, Object> merchant = LocalStore.read("admin_info/matm/merchants/" + uid);
        Map<String, Object> config = LocalStore.read("admin_info/matm");
        if (user == null || !"yes".equals(user.get("id_matm")) || merchant == null || config == null)
            return BackendServer.result(initiated(false, "mATM ID not activated."));
        if (!type.equals("BE") && !type.equals("CW"))
            return BackendServer.result(initiated(false, "Unknown transaction type."));
        if (type.equals("CW") ? !amount.matches("^[1-9]\\d{0,6}$") : !amount.equals("0"))
            return BackendServer.result(initiated(false, "Invalid amount."));
        if (!mobile.matches("^[6789]\\d{9}$"))
            return BackendServer.result(initiated(false, "Invalid mobile number."));
        double lat, lon;
        try {
            lat = Double.parseDouble(data.optString("locLat"));
            lon = Double.parseDouble(data.optString("locLon"));
        } catch (NumberFormatException e) {
            return BackendServer.result(initiated(false, "Location is required."));
        }

        String txnId = "M" + LocalStore.newId();
        Map<String, Object> txn = new HashMap<>();
        txn.put("uid", uid);
        txn.put("type", "matm");
        txn.put("cat", type);
        txn.put("status", "pending");
        txn.put("number", mobile);
        txn.put("amount", Double.parseDouble(amount));
        txn.put("date", BackendServer.date(new Date()));
        LocalStore.write("transactions/" + txnId, txn);

        JSONObject sdk = new JSONObject()
                .put("MerchantId", merchant.get("merchant_id"))
                .put("Password", merchant.get("password"))
                .put("Amount", amount)
                .put("Remarks", type.equals("CW") ? "Cash withdrawal" : "Balance enquiry")
                .put("Mobile", mobile)
                .put("TransactionId", txnId)
                .put("SupermerchantId", config.get("supermerchant_id"))
                .put("Latitude", String.valueOf(lat))
                .put("Longitude", String.valueOf(lon));
        return BackendServer.result(initiated(true, "Initiated.").put("data", sdk));
    }

    /**
     * Records the SDK's result extras on the pending transaction; a successful cash withdrawal is
     * credited to the user's AePS balance. Answers the receipt rows on success.
     */
    private static Object txn(BackendServer.Call call) throws Exception {
        String uid = BackendServer.signedIn(call);
        JSONObject data = call.data();
        String txnId = data.optString("TXN_ID");
        Map<String, Object> txn = txnId.isEmpty() ? null : LocalStore.read("transactions/" + txnId);
        if (txn == null || !uid.equals(txn.get("uid")) || !"matm".equals(txn.get("type")))
            return BackendServer.result(new JSONObject().put("status", "error").put("message", "Unknown transaction."));
        if (!"pending".equals(txn.get("status")))
            return BackendServer.result(new JSONObject().put("status", "error").put("message", "Transaction already recorded."));

        Map<String, Object> sdk = new HashMap<>();
        for (Iterator<String> keys = data.keys(); keys.hasNext(); ) {
            String key = keys.next();
            if (!key.startsWith("okrc")) sdk.put(key, data.getString(key));
        }
        boolean success = "true".equals(data.optString("TRANS_STATUS"));
        Map<String, Object> update = new HashMap<>();
        update.put("status", success ? "success" : "failed");
        update.put("sdk", sdk);
        LocalStore.merge("transactions/" + txnId, update);
        if (!success) {
            String message = data.optString("MESSAGE", "");
            return BackendServer.result(new JSONObject().put("status", "failed")
                    .put("message", message.isEmpty() || message.equals("null") ? "Transaction failed." : message));
        }

        boolean withdrawal = "CW".equals(txn.get("cat"));
        double amount = ((Number) txn.get("amount")).doubleValue();
        if (withdrawal) {
            Map<String, Object> user = LocalStore.read("users/" + uid);
            double balance = BackendServer.number(user, "aeps");
            LocalStore.merge("users/" + uid, Collections.singletonMap("aeps", BackendServer.paise(balance + amount)));
        }
        JSONObject receipt = new JSONObject()
                .put("title", withdrawal ? "mATM cash withdrawal" : "mATM balance enquiry")
                .put("status", "success")
                .put("Transaction ID", txnId)
                .put("Customer mobile", txn.get("number"));
        if (withdrawal) receipt.put("Amount", String.format(Locale.ENGLISH, "₹%.2f", amount));
        receipt.put("Account balance", "₹" + data.optString("BALANCE_AMOUNT"))
                .put("Bank RRN", data.optString("BANK_RRN"))
                .put("Card", data.optString("CARD_NUM"))
                .put("Bank", data.optString("BANK_NAME"))
                .put("Date", txn.get("date"));
        return BackendServer.result(new JSONObject().put("status", "success").put("message", "Transaction successful.").put("data", receipt));
    }

    private static JSONObject initiated(boolean status, String message) throws Exception {
        return new JSONObject().put("status", status).put("message", message);
    }
}

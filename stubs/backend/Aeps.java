// Part of the backend stand-in (see BackendServer): the AePS actions. UserDoAction_p: onboard_sendOtp,
// onboard_resendOtp, onboard_verifyOtp, onboard_verifyFp (merchant eKYC; the OTP session is kept at
// admin_info/aeps/ekyc/{uid}, where a run can read the OTP that would go by SMS) and aepsTxn (balance
// enquiry, mini statement, cash withdrawal against the customer accounts in /stubdata/aeps-banks.json;
// an account's later state is kept at aeps_bank_accounts/{iin}-{aadhaar}). UserDoAction_e: aepsTransfer
// (AePS balance to the wallet or to a saved bank account).
package backend;

import com.google.firebase.firestore.LocalStore;

import org.json.JSONArray;
import org.json.JSONObject;

import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

final class Aeps {
    private static final SecureRandom RANDOM = new SecureRandom();
    private static final Pattern ERR_CODE = Pattern.compile("<Resp[^>]*\\berrCode=\"([^\"]*)\"");
    private static final Pattern ERR_INFO = Pattern.compile("<Resp[^>]*\\berrInfo=\"([^\"]*)\"");

    static void register() {
        BackendServer.action("onboard_sendOtp", Aeps::sendOtp);
        BackendServer.action("onboard_resendOtp", Aeps::resendOtp);
        BackendServer.action("onboard_verifyOtp", Aeps::verifyOtp);
        BackendServer.action("onboard_verifyFp", Aeps::verifyFp);
        BackendServer.action("aepsTxn", Aeps::txn);
        BackendServer.action("aepsTransfer", Aeps::transfer);
    }

    // ---- merchant eKYC ----

    private static Object sendOtp(BackendServer.Call call) throws Exception {
        String uid = BackendServer.signedIn(call);
        String aadhaar = call.data().optString("aadhaar");
        if (!ekycPending(uid)) return BackendServer.result(failed("eKYC is not pending for this account."));
        if (!aadhaar.matches("^[2-9]\\d{11}$")) return BackendServer.result(failed("Invalid Aadhaar number."));
        Map<String, Object> session = new HashMap<>();
        session.put("aadhaar", aadhaar);
        session.put("token", UUID.randomUUID().toString());
        session.put("otp_verified", false);
        JSONObject data = newOtp(session);
        LocalStore.write(sessionPath(uid), session);
        return BackendServer.result(new JSONObject().put("status", true).put("statuscode", 200)
                .put("message", "OTP sent.").put("data", data).put("token", session.get("token")));
    }

    private static Object resendOtp(BackendServer.Call call) throws Exception {
        String uid = BackendServer.signedIn(call);
        Map<String, Object> session = session(uid, call.data());
        if (session == null) return BackendServer.result(failed("OTP session expired. Start again."));
        session.put("otp_verified", false);
        JSONObject data = newOtp(session);
        LocalStore.write(sessionPath(uid), session);
        return BackendServer.result(new JSONObject().put("status", true).put("statuscode", 200)
                .put("message", "OTP sent.").put("data", data));
    }

    private static Object verifyOtp(BackendServer.Call call) throws Exception {
        String uid = BackendServer.signedIn(call);
        Map<String, Object> session = session(uid, call.data());
        if (session == null) return BackendServer.result(failed("OTP session expired. Start again."));
        if (!session.get("otp").equals(call.data().optString("otp")))
            return BackendServer.result(failed("Incorrect OTP."));
        session.put("otp_verified", true);
        LocalStore.write(sessionPath(uid), session);
        return BackendServer.result(new JSONObject().put("status", true).put("message", "OTP verified."));
    }

    private static Object verifyFp(BackendServer.Call call) throws Exception {
        String uid = BackendServer.signedIn(call);
        Map<String, Object> session = session(uid, call.data());
        if (session == null || !Boolean.TRUE.equals(session.get("otp_verified")))
            return BackendServer.result(failed("Verify the OTP first."));
        if (!session.get("aadhaar").equals(call.data().optString("aadhaar")))
            return BackendServer.result(failed("Aadhaar number does not match the OTP request."));
        String fp = call.data().optString("fp");
        if (!"0".equals(attribute(ERR_CODE, fp)))
            return BackendServer.result(failed("Fingerprint not accepted: " + attribute(ERR_INFO, fp)));
        Map<String, Object> user = LocalStore.read("users/" + uid);
        Map<String, Object> ids = new HashMap<>();
        for (String id : new String[]{"id_aeps", "id_matm"}) if ("ekyc".equals(user.get(id))) ids.put(id, "yes");
        LocalStore.merge("users/" + uid, ids);
        LocalStore.delete(sessionPath(uid));
        return BackendServer.result(new JSONObject().put("status", true).put("message", "eKYC completed. Your ID is activated."));
    }

    private static boolean ekycPending(String uid) {
        Map<String, Object> user = LocalStore.read("users/" + uid);
        return user != null && ("ekyc".equals(user.get("id_aeps")) || "ekyc".equals(user.get("id_matm")));
    }

    private static String sessionPath(String uid) {
        return "admin_info/aeps/ekyc/" + uid;
    }

    /** The caller's OTP session when key, encode and token match it, else null. */
    private static Map<String, Object> session(String uid, JSONObject data) {
        Map<String, Object> session = LocalStore.read(sessionPath(uid));
        if (session == null) return null;
        for (String field : new String[]{"key", "encode", "token"})
            if (!session.get(field).equals(data.optString(field))) return null;
        return session;
    }

    private static JSONObject newOtp(Map<String, Object> session) throws Exception {
        session.put("otp", String.format(Locale.ENGLISH, "%06d", RANDOM.nextInt(1_000_000)));
        session.put("key", UUID.randomUUID().toString());
        session.put("encode", Long.toHexString(RANDOM.nextLong()));
        return new JSONObject().put("key", session.get("key")).put("encode", session.get("encode"));
    }

    private static JSONObject failed(String message) throws Exception {
        return new JSONObject().put("status", false).put("message", message);
    }

    // ---- AePS transactions ----

    private static Object txn(BackendServer.Call call) throws Exception {
        String uid = BackendServer.signedIn(call);
        JSONObject in = call.data();
        String type = in.optString("txnType"), aadhaar = in.optString("aadhaar"), iin = in.optString("bankIIN");
        Map<String, Object> user = LocalStore.read("users/" + uid);
        if (user == null || !"yes".equals(user.get("id_aeps"))) return txnError("AePS is not activated for this account.");
        if (!type.matches("BE|MS|CW")) return txnError("Invalid transaction type.");
        if (!aadhaar.matches("^[2-9]\\d{11}$")) return txnError("Invalid Aadhaar number.");
        if (!in.optString("mobile").matches("^[6789]\\d{9}$")) return txnError("Invalid mobile number.");
        if (!in.optString("locLat").matches("^-?\\d+(\\.\\d+)?$") || !in.optString("locLon").matches("^-?\\d+(\\.\\d+)?$"))
            return txnError("Location is required.");
        String fp = in.optString("fp");
        if (!"0".equals(attribute(ERR_CODE, fp))) return txnError("Fingerprint not captured.");
        long amount = 0;
        if (type.equals("CW")) {
            if (!in.optString("amount").matches("^\\d{1,6}$")) return txnError("Invalid amount.");
            amount = Long.parseLong(in.optString("amount"));
            if (amount < 100 || amount > 10000) return txnError("Withdrawal amount must be between ₹100 and ₹10000.");
        }
        String accountPath = "aeps_bank_accounts/" + iin + "-" + aadhaar;
        Map<String, Object> account = LocalStore.read(accountPath);
        if (account == null) account = bankAccount(iin, aadhaar);
        if (account == null) return txnError("No account at " + in.optString("bankName") + " is linked to this Aadhaar number.");
        double balance = ((Number) account.get("balance")).doubleValue();
        if (type.equals("CW") && amount > balance) return txnError("Insufficient balance in the customer's account.");

        String rrn = String.format(Locale.ENGLISH, "%012d", (RANDOM.nextLong() & Long.MAX_VALUE) % 1_000_000_000_000L);
        Date now = new Date();
        @SuppressWarnings("unchecked")
        List<Object> statement = new ArrayList<>((List<Object>) account.get("statement"));
        if (type.equals("CW")) {
            balance -= amount;
            Map<String, Object> line = new HashMap<>();
            line.put("date", new SimpleDateFormat("dd/MM/yyyy", Locale.ENGLISH).format(now));
            line.put("txnType", "Dr");
            line.put("amount", String.format(Locale.ENGLISH, "%.2f", (double) amount));
            line.put("narration", "AEPS CASH WDL " + rrn);
            statement.add(line);
            account.put("balance", BackendServer.paise(balance));
            account.put("statement", statement);
            LocalStore.write(accountPath, account);

            double aeps = BackendServer.number(user, "aeps");
            Map<String, Object> credit = new HashMap<>();
            credit.put("aeps", BackendServer.paise(aeps + amount));
            LocalStore.merge("users/" + uid, credit);
            Map<String, Object> doc = new HashMap<>();
            doc.put("uid", uid);
            doc.put("date", BackendServer.date(now));
            doc.put("type", "aeps");
            doc.put("cat", "withdrawal");
            doc.put("status", "success");
            doc.put("title", "Cash withdrawal - " + in.optString("bankName"));
            doc.put("number", masked(aadhaar));
            doc.put("amount", (double) amount);
            doc.put("mobile", in.optString("mobile"));
            doc.put("rrn", rrn);
            LocalStore.write("transactions/" + txnId(now), doc);
        }

        JSONObject data = new JSONObject()
                .put("status", "success")
                .put("title", type.equals("BE") ? "Balance enquiry" : type.equals("MS") ? "Mini statement" : "Cash withdrawal")
                .put("Bank", in.optString("bankName"))
                .put("Aadhaar", masked(aadhaar))
                .put("Customer mobile", in.optString("mobile"));
        if (type.equals("CW")) data.put("Amount", String.format(Locale.ENGLISH, "₹%d", amount));
        data.put("Account balance", String.format(Locale.ENGLISH, "₹%.2f", balance))
                .put("RRN", rrn)
                .put("Date", new SimpleDateFormat("dd/MM/yyyy HH:mm", Locale.ENGLISH).format(now));
        if (type.equals("MS")) {
            JSONArray lines = new JSONArray();
            for (Object line : statement.subList(Math.max(0, statement.size() - 10), statement.size()))
                lines.put(new JSONObject((Map<?, ?>) line));
            data.put("statement", lines);
        }
        return BackendServer.result(new JSONObject().put("status", "success").put("message", "Transaction successful.").put("data", data));
    }

    private static JSONObject txnError(String message) throws Exception {
        return BackendServer.result(new JSONObject().put("status", "failed").put("message", message));
    }

    /** The customer account from /stubdata/aeps-banks.json (bank IIN → Aadhaar number → account), or null. */
    private static Map<String, Object> bankAccount(String iin, String aadhaar) throws Exception {
        JSONObject bank = BackendServer.json("aeps-banks.json").optJSONObject(iin);
        JSONObject account = bank == null ? null : bank.optJSONObject(aadhaar);
        if (account == null) return null;
        Map<String, Object> map = new HashMap<>();
        map.put("name", account.getString("name"));
        map.put("account", account.getString("account"));
        map.put("balance", account.getDouble("balance"));
        List<Object> statement = new ArrayList<>();
        JSONArray lines = account.getJSONArray("statement");
        for (int i = 0; i < lines.length(); i++) {
            JSONObject line = lines.getJSONObject(i);
            Map<String, Object> l = new HashMap<>();
            for (String key : new String[]{"date", "txnType", "amount", "narration"}) l.put(key, line.getString(key));
            statement.add(l);
        }
        map.put("statement", statement);
        return map;
    }

    /** "A" and the time, so AePS transaction ids sort by time as the history's id order needs. */
    private static String txnId(Date now) {
        return "A" + new SimpleDateFormat("yyMMddHHmmssSSS", Locale.ENGLISH).format(now);
    }

    private static String masked(String aadhaar) {
        return "XXXX-XXXX-" + aadhaar.substring(8);
    }

    private static String attribute(Pattern pattern, String xml) {
        Matcher m = pattern.matcher(xml);
        return m.find() ? m.group(1) : null;
    }

    // ---- settlement ----

    private static Object transfer(BackendServer.Call call) throws Exception {
        String uid = BackendServer.signedIn(call);
        JSONObject in = call.data();
        String moveType = in.optString("moveType");
        if (!in.optString("amount").matches("^\\d{1,7}$")) return transferError("Invalid amount.");
        long amount = Long.parseLong(in.optString("amount"));
        if (amount < 105 || amount > 200010) return transferError("Amount must be between ₹105 and ₹200010.");
        Map<String, Object> user = LocalStore.read("users/" + uid);
        double aeps = BackendServer.number(user, "aeps");
        double balance = BackendServer.number(user, "balance");
        Map<String, Object> doc = new HashMap<>();
        Map<String, Object> change = new HashMap<>();
        String message;
        if (moveType.equals("wallet")) {
            if (amount > aeps) return transferError("Insufficient AePS balance.");
            change.put("aeps", BackendServer.paise(aeps - amount));
            change.put("balance", BackendServer.paise(balance + amount));
            doc.put("cat", "wallet transfer");
            doc.put("title", "AePS balance to wallet");
            message = "₹" + amount + " moved to your wallet.";
        } else if (moveType.equals("bank")) {
            Map<String, Object> recipient = LocalStore.read("admin_info/aeps/recipient_ids/" + in.optString("recipient_id"));
            if (recipient == null || !uid.equals(recipient.get("uid"))) return transferError("Select a saved bank account.");
            long charge = amount <= 25000 ? 5 : 10;
            if (amount + charge > aeps) return transferError("Insufficient AePS balance for ₹" + amount + " and ₹" + charge + " charges.");
            change.put("aeps", BackendServer.paise(aeps - amount - charge));
            doc.put("cat", "bank transfer");
            doc.put("title", "AePS balance to " + recipient.get("name") + " A/c " + recipient.get("account"));
            doc.put("number", recipient.get("account"));
            doc.put("charge", (double) charge);
            message = "₹" + amount + " sent to A/c " + recipient.get("account") + " (" + recipient.get("ifsc") + "). Charges ₹" + charge + ".";
        } else {
            return transferError("Invalid transfer type.");
        }
        LocalStore.merge("users/" + uid, change);
        doc.put("uid", uid);
        Date now = new Date();
        doc.put("date", BackendServer.date(now));
        doc.put("type", "aeps");
        doc.put("status", "success");
        doc.put("amount", (double) amount);
        LocalStore.write("transactions/" + txnId(now), doc);
        return BackendServer.result(new JSONObject().put("status", "success").put("message", message));
    }

    private static JSONObject transferError(String message) throws Exception {
        return BackendServer.result(BackendServer.statusError(null, message));
    }
}

// Stand-in for the Paytm PG SDK's PaytmPGService (a payment gateway, a billing service): it takes no
// payment. Every transaction ends unpaid: onTransactionResponse, on the main looper, with STATUS
// "TXN_FAILURE" and the order's id and amount.
package com.paytm.pgsdk;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

public class PaytmPGService {
    private PaytmOrder order;

    public static synchronized PaytmPGService getProductionService() {
        return new PaytmPGService();
    }

    public synchronized void initialize(PaytmOrder inOrder, PaytmClientCertificate inCertificate) {
        order = inOrder;
    }

    public synchronized void startPaymentTransaction(Context inCtx, boolean inIsHideHeader,
            boolean inSendAllChecksumResponseParametersToPGServer, PaytmPaymentTransactionCallback inCallback) {
        Bundle response = new Bundle();
        response.putString("ORDERID", order.getRequestParamMap().get("ORDER_ID"));
        response.putString("TXNAMOUNT", order.getRequestParamMap().get("TXN_AMOUNT"));
        response.putString("STATUS", "TXN_FAILURE");
        response.putString("RESPCODE", "810");
        response.putString("RESPMSG", "Txn Failed");
        new Handler(Looper.getMainLooper()).post(() -> inCallback.onTransactionResponse(response));
    }
}

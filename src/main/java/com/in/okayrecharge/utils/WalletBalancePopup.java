package com.in.okayrecharge.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.firestore.FirebaseFirestore;
import com.in.okayrecharge.R;

import java.util.Locale;

/**
 * A small popup under a view with a title and one wallet balance of the signed-in user, read once
 * from users/{uid}.
 */
public class WalletBalancePopup {

    /** Wallet number 3 is the AePS/mATM wallet (the "aeps" field); any other number the main wallet ("balance"). */
    public static final int WALLET_AEPS = 3;

    private final Context context;
    private final String field;
    private final String title;

    /**
     * @param wallet which balance to show: 3 for the AePS/mATM wallet, another number for the main wallet.
     * @param title the text above the balance.
     */
    public WalletBalancePopup(Context context, int wallet, String title) {
        this.context = context;
        this.field = wallet == WALLET_AEPS ? "aeps" : "balance";
        this.title = title;
    }

    /**
     * @param anchor the view the popup drops down from.
     * @param seconds how long the popup stays before it closes by itself.
     * @param outsideTouchable whether a tap outside the popup closes it earlier.
     */
    public void show(View anchor, int seconds, boolean outsideTouchable) {
        View content = LayoutInflater.from(context).inflate(R.layout.popup_wallet_balance, null);
        ((TextView) content.findViewById(R.id.walletTitle)).setText(title);
        TextView balance = content.findViewById(R.id.walletBalance);

        PopupWindow popup = new PopupWindow(content, ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, outsideTouchable);
        popup.setOutsideTouchable(outsideTouchable);
        popup.showAsDropDown(anchor);
        new Handler(Looper.getMainLooper()).postDelayed(popup::dismiss, seconds * 1000L);

        FirebaseFirestore.getInstance().collection("users").document(FirebaseAuth.getInstance().getUid()).get()
                .addOnSuccessListener(snapshot -> {
                    Double value = snapshot.getDouble(field);
                    balance.setText(String.format(Locale.ENGLISH, "₹ %.2f", value == null ? 0.0 : value));
                });
    }
}

/*
 * Checks the item purchase screen in two modes: with a "sku" extra it shows that item and a buy
 * button, and without one it lists the items to choose from. waitFor pumps until the views loaded
 * in the background appear. The store reads at the end show that an unpaid answer leaves the
 * user's access field unset and records the purchase as unpaid.
 */
package com.in.okayrecharge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.firebase.firestore.LocalStore;
import com.in.okayrecharge.activities.BuyItemActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

public class BuyItemActivityTest extends AppTest {

    private static BuyItemActivity start(String sku) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BuyItemActivity.class);
        // A null sku leaves the extra out, which gives the list mode.
        if (sku != null) intent.putExtra("sku", sku);
        return Robolectric.buildActivity(BuyItemActivity.class, intent).setup().get();
    }

    @Test
    public void showsTheItemAndBuyAnswersUnpaidSoTheGateStays() {
        BuyItemActivity activity = start("OK-MATM");
        View root = activity.findViewById(android.R.id.content);
        waitFor("the item", () -> texts(root).contains("Micro ATM"));
        assertTrue(texts(root).containsAll(Arrays.asList("₹ 999", "₹ 1499", "One-time payment")));

        activity.findViewById(R.id.buyBtn).performClick();
        TextView status = activity.findViewById(R.id.buyStatus);
        // The status text starts empty and is filled only once the payment answer comes back.
        waitFor("the answer", () -> status.length() > 0);
        assertEquals("Payment of ₹ 999 for Micro ATM is not received, so it is not activated.", status.getText().toString());
        // The user record gets no id_matm field, while the purchase record, keyed by uid and sku
        // joined with an underscore, stores paid as false.
        assertNull(LocalStore.read("users/" + UID).get("id_matm"));
        assertEquals(false, LocalStore.read("purchases/" + UID + "_OK-MATM").get("paid"));
    }

    @Test
    public void withoutSkuListsTheItemsToChooseFrom() {
        BuyItemActivity activity = start(null);
        ViewGroup list = activity.findViewById(R.id.itemsList);
        waitFor("the items", () -> list.getChildCount() == 2);
        // Each row joins the item name and price with two spaces.
        assertEquals(Arrays.asList("DMT and AePS  ₹ 499", "Micro ATM  ₹ 999"), texts(list));

        list.getChildAt(0).performClick();
        View root = activity.findViewById(android.R.id.content);
        assertTrue(texts(root).containsAll(Arrays.asList("DMT and AePS", "₹ 499", "Validity: 1 year")));
        // The chosen item's detail shows its validity instead of the one-time payment line shown
        // for the sku item.
        assertFalse(texts(root).contains("One-time payment"));
    }
}

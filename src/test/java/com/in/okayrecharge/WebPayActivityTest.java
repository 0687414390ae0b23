/*
 * Drives an add-balance payment through the web gateway from start to finish. It picks the gateway
 * option on AddBalActivity, enters 500, and submits. The test then opens WebPayActivity with the
 * intent that was started for a result. It fetches the gateway page itself and hands the page's
 * link to the WebView's client. The result that comes back is passed to AddBalActivity, and a
 * separate back press must give "cancelled".
 */
package com.in.okayrecharge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.google.firebase.firestore.LocalStore;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;

import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class WebPayActivityTest extends AppTest {

    @Test
    public void returnsWhatTheGatewayPageEndsWith() throws Exception {
        AddBalActivity add = Robolectric.buildActivity(AddBalActivity.class).setup().get();
        add.findViewById(R.id.pgAPGall).performClick();
        ((EditText) add.findViewById(R.id.amt)).setText("500");
        add.findViewById(R.id.button2).performClick();
        // A one-element array, so the lambda below can store the intent it finds.
        ShadowActivity.IntentForResult[] next = new ShadowActivity.IntentForResult[1];
        waitFor("the gateway", () -> (next[0] = shadowOf(add).getNextStartedActivityForResult()) != null);
        // The gateway address comes from the backend's answer to the order request.
        String url = next[0].intent.getStringExtra("url");

        WebPayActivity pay = Robolectric.buildActivity(WebPayActivity.class, next[0].intent).setup().get();
        WebView web = (WebView) ((ViewGroup) pay.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals(url, shadowOf(web).getLastLoadedUrl());
        // The page as the WebView would get it, then its way back to the app.
        String page = new String(new URL(url).openStream().readAllBytes(), StandardCharsets.UTF_8);
        // The page's first link is its way back to the app.
        Matcher back = Pattern.compile("href=\"([^\"]+)\"").matcher(page);
        assertTrue(back.find());
        // True means the client handled the address itself, closing the screen, rather than
        // letting the WebView load it.
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, back.group(1)));
        assertTrue(pay.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(pay).getResultCode());
        Intent result = shadowOf(pay).getResultIntent();
        assertEquals("failed", result.getStringExtra("result"));
        // The order query parameter is the transaction id, and the gateway page marked it failed.
        assertEquals("failed", LocalStore.read("transactions/" + Uri.parse(url).getQueryParameter("order")).get("status"));

        // Delivers the result to AddBalActivity as if WebPayActivity had returned it.
        shadowOf(add).receiveResult(next[0].intent, Activity.RESULT_OK, result);
        assertEquals("Payment failed. Try again.", ((TextView) add.findViewById(R.id.rcStatus)).getText().toString());

        // A fresh instance, so the back press is tested without the earlier link.
        WebPayActivity left = Robolectric.buildActivity(WebPayActivity.class, next[0].intent).setup().get();
        left.onBackPressed();
        assertEquals("cancelled", shadowOf(left).getResultIntent().getStringExtra("result"));
    }
}

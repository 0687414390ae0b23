/*
 * Robolectric tests for the receipt screen, which is built from one JSON string passed as the
 * valueJson extra. open builds and sets up a fresh activity with that string. statusAnimation
 * waits until the Lottie view has a composition and reads the first layer's name, which tells
 * which status animation was loaded. The first test lays out the list, checks the visible texts,
 * then taps share, reads the HTML given to the screen's private webView and taps done. The second
 * test covers failed, pending and malformed input.
 */
package com.in.okayrecharge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;

import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.model.layer.Layer;
import com.in.okayrecharge.activities.ui.ReceiptActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.List;

public class ReceiptActivityTest extends AppTest {
    /**
     * Each call goes through create, start and resume, so the JSON reaches the screen only through
     * the intent extra.
     */
    private ReceiptActivity open(String valueJson) {
        return Robolectric.buildActivity(ReceiptActivity.class,
                new Intent().putExtra("valueJson", valueJson)).setup().get();
    }

    /** The name of the status animation's one layer (its raw file's name), once it has loaded. */
    private String statusAnimation(ReceiptActivity activity) {
        LottieAnimationView lottv = activity.findViewById(R.id.lottv);
        // The composition loads asynchronously, so reading it before waitFor returns could give
        // null.
        waitFor("the animation", () -> lottv.getComposition() != null);
        List<Layer> layers = lottv.getComposition().getLayers();
        return layers.get(0).getName();
    }

    @Test
    public void showsRowsStatementAndStatusAndSharesAPrintablePage() throws Exception {
        ReceiptActivity activity = open("{\"status\":\"success\",\"title\":\"Mini statement\",\"Bank\":\"State Bank of India\","
                + "\"RRN\":\"123456789012\",\"statement\":[{\"date\":\"01/12/2026\",\"txnType\":\"Cr\",\"amount\":\"5000.00\",\"narration\":\"NEFT SALARY\"}]}");
        RecyclerView rcview = activity.findViewById(R.id.rcview);
        // A RecyclerView creates its row views only during measure and layout; without these two
        // calls the statement row's texts would be absent from the decor view.
        rcview.measure(0, 0);
        rcview.layout(0, 0, 1080, 1800);
        List<String> texts = texts(activity.getWindow().getDecorView());
        // The status value success is shown upper-cased as SUCCESS, and the statement header is
        // matched with its trailing space.
        assertTrue(texts.toString(), texts.containsAll(List.of("Mini statement", "Status:", "SUCCESS", "Bank", "State Bank of India",
                "RRN", "123456789012", "Statement - ", "Date", "Narration", "Cr/Dr", "01/12/2026", "NEFT SALARY", "5000.00", "Cr")));
        assertEquals("check_stars", statusAnimation(activity));

        activity.findViewById(R.id.sharebtn).performClick();
        // webView is private, so reflection reads it; the name must match the field declared in
        // ReceiptActivity.
        Field field = ReceiptActivity.class.getDeclaredField("webView");
        field.setAccessible(true);
        WebView page = (WebView) field.get(activity);
        String html = shadowOf(page).getLastLoadDataWithBaseURL().data;
        // The asset base URL lets the relative okrc-logo.png in the HTML load from the app's
        // assets.
        assertEquals("file:///android_asset/", shadowOf(page).getLastLoadDataWithBaseURL().baseUrl);
        assertTrue(html.contains("<img src=\"okrc-logo.png\""));
        assertTrue(html.contains("Mini statement"));
        assertTrue(html.contains("<div>State Bank of India</div>"));
        assertTrue(html.contains(">NEFT SALARY</div>"));
        // Firing the page-load callbacks runs whatever the screen does once the page has loaded,
        // and idle lets the work this posts run before done is tapped.
        shadowOf(page).performSuccessfulPageLoadClientCallbacks();
        idle();

        activity.findViewById(R.id.donebtn).performClick();
        // isFinishing turns true as soon as finish is called, so no idle is needed.
        assertTrue(activity.isFinishing());
    }

    @Test
    public void failedAndOtherStatusesAndBadValues() {
        // failed gives the cross_red animation, while pending on the next line gives check_yellow.
        assertEquals("cross_red", statusAnimation(open("{\"status\":\"failed\",\"title\":\"Cash withdrawal\"}")));
        assertEquals("check_yellow", statusAnimation(open("{\"status\":\"pending\"}")));
        // The JSON is cut off, so parsing fails and the screen is expected to show a toast rather
        // than crash.
        open("{\"status\":");
        assertEquals("Invalid values", ShadowToast.getTextOfLatestToast());
    }
}

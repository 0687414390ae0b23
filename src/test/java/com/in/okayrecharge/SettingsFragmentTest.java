/*
 * Robolectric tests for the settings tab, where each preference is clicked and the intent it
 * starts is checked. openSettings, run before every test, opens MainActivity, switches the bottom
 * navigation to settings and takes the fragment from the container. click taps a preference by key
 * and returns the next started intent. The Telegram test turns on activity checking and registers
 * resolvers to show both the browser fallback and the app link.
 */
package com.in.okayrecharge;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import androidx.core.content.ContextCompat;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class SettingsFragmentTest extends AppTest {
    private MainActivity activity;
    private SettingsFragment settings;

    @Before
    public void openSettings() {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((BottomNavigationView) activity.findViewById(R.id.bottomNav)).setSelectedItemId(R.id.nav_settings);
        // idle lets the tab switch commit, so the container holds the settings fragment when it is
        // read.
        idle();
        settings = (SettingsFragment) activity.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    private Intent click(String key) {
        settings.findPreference(key).performClick();
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void eachPreferenceOpensItsTarget() {
        assertEquals("6.1.7 - 108", settings.findPreference("version").getSummary());
        Intent tab = click("gamezop");
        assertEquals("https://www.gamezop.com/?id=YOUR_GAMEZOP_ID", tab.getDataString());
        // The custom-tabs toolbar color extra carries the app's primary color; 0 is only the
        // default for a missing extra.
        assertEquals(ContextCompat.getColor(activity, R.color.colorPrimary),
                tab.getIntExtra("android.support.customtabs.extra.TOOLBAR_COLOR", 0));
        assertEquals("https://app.example/about-us/terms-and-conditions", click("tos").getDataString());
        assertEquals("https://app.example/about-us/privacy-policy", click("privacy-pol").getDataString());
        assertEquals("https://wa.me/910000000000", click("wa").getDataString());
        assertEquals("https://play.google.com/store/apps/details?id=com.in.okayrecharge", click("rate").getDataString());
        // Mail goes through a chooser that wraps a SENDTO intent with a mailto address.
        Intent chooser = click("mailme");
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto:care@app.example", mail.getDataString());
    }

    @Test
    public void telegramFallsBackToTheBrowserWhenNoAppTakesIt() {
        // With activity checking on, starting an intent that nothing resolves throws, so only
        // registered intents can start.
        shadowOf(activity.getApplication()).checkActivities(true);
        // Only the web link resolves, so the tg link cannot start and the screen opens the web
        // link with a toast.
        register(new Intent(Intent.ACTION_VIEW, Uri.parse("https://t.me/s/ExampleChannel")));
        assertEquals("https://t.me/s/ExampleChannel", click("tg").getDataString());
        assertEquals("Telegram app is not installed. Opening in browser.", ShadowToast.getTextOfLatestToast());

        // Once the tg scheme resolves too, the app link is started directly.
        register(new Intent(Intent.ACTION_VIEW, Uri.parse("tg://resolve?domain=ExampleChannel")));
        assertEquals("tg://resolve?domain=ExampleChannel", click("tg").getDataString());
    }

    /**
     * Adds a resolving activity for the intent so the package manager reports a handler for it.
     */
    private void register(Intent intent) {
        ResolveInfo info = new ResolveInfo();
        info.activityInfo = new ActivityInfo();
        info.activityInfo.packageName = "other.app";
        info.activityInfo.name = "other.app.Main";
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(intent, info);
    }
}

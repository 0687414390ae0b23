/*
 * Inflates the settings screen from R.xml.settings_pref and attaches a click action to each of a
 * fixed set of preference keys. The actions are an in-app custom tab for a games page, external
 * views for the terms, privacy, chat and store pages, an email chooser, and a Telegram deep link
 * with a browser fallback. Every listener returns true to mark the click as handled. The version
 * entry gets a fixed summary instead of a listener.
 */
package com.in.okayrecharge;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.preference.Preference;
import androidx.preference.PreferenceFragmentCompat;

import androidx.browser.customtabs.CustomTabsIntent;

public class SettingsFragment extends PreferenceFragmentCompat {

    @Override
    public void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
        setPreferencesFromResource(R.xml.settings_pref, rootKey);

        // Each key used here must exist in settings_pref, since findPreference returns null for an
        // unknown key and the chained call would then throw.
        findPreference("gamezop").setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
            @Override
            public boolean onPreferenceClick(Preference preference) {
                CustomTabsIntent.Builder builder = new  CustomTabsIntent.Builder();

                builder.addDefaultShareMenuItem();
                // Colours the custom tab's toolbar with the app's primary colour.
                builder.setToolbarColor(ContextCompat.getColor(getActivity(), R.color.colorPrimary));
                /* Builds the tab intent and opens the games page in it */
                CustomTabsIntent customTabsIntent = builder.build();
                customTabsIntent.launchUrl(getActivity(), Uri.parse("https://www.gamezop.com/?id=YOUR_GAMEZOP_ID"));
                return true;
            }
        });

        findPreference("tos").setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
            @Override
            public boolean onPreferenceClick(Preference preference) {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://app.example/about-us/terms-and-conditions")));
                return true;
            }
        });

        findPreference("privacy-pol").setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
            @Override
            public boolean onPreferenceClick(Preference preference) {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://app.example/about-us/privacy-policy")));
                return true;
            }
        });

        findPreference("mailme").setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
            @Override
            public boolean onPreferenceClick(Preference preference) {
                // ACTION_SENDTO with a mailto URI limits the chooser to apps that handle email.
                Intent emailIntent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:care@app.example"));
                startActivity(Intent.createChooser(emailIntent, "Choose an Email app :"));
                return true;
            }
        });

        findPreference("wa").setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
            @Override
            public boolean onPreferenceClick(Preference preference) {
                Intent browser = new Intent(Intent.ACTION_VIEW, Uri.parse("https://wa.me/910000000000"));
                startActivity(browser);
                return true;
            }
        });

        findPreference("tg").setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
            @Override
            public boolean onPreferenceClick(Preference preference) {
                // When no app is registered for the tg scheme, startActivity throws
                // ActivityNotFoundException. The catch then shows a toast and opens the same
                // channel as a web page.
                try {
                    Intent telegramIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("tg://resolve?domain=ExampleChannel"));
                    startActivity(telegramIntent);
                    return true;
                }catch (Exception e){
                    Toast.makeText(getActivity(), "Telegram app is not installed. Opening in browser.", Toast.LENGTH_SHORT).show();
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://t.me/s/ExampleChannel")));
                    return true;
                }
            }
        });

        // The summary is a fixed string rather than one read from package info, so it changes only
        // when this line is edited.
        findPreference("version").setSummary("6.1.7 - 108");

        findPreference("rate").setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
            @Override
            public boolean onPreferenceClick(Preference preference) {
                // Opens the app's store listing in whatever app handles the link.
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.in.okayrecharge")));
                return true;
            }
        });

    }
}

package com.in.okayrecharge;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Shows the web payment gateway's page (extra "url") for AddBalActivity. When the gateway sends the
 * page to its return address (.../pgReturn?status=...), finishes RESULT_OK with "result" "success" or
 * "failed"; Back finishes with "cancelled".
 */
public class WebPayActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WebView webView = new WebView(this);
        setContentView(webView);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                Uri uri = Uri.parse(url);
                if (!"pgReturn".equals(uri.getLastPathSegment())) return false;
                finishWith("success".equals(uri.getQueryParameter("status")) ? "success" : "failed");
                return true;
            }
        });
        webView.loadUrl(getIntent().getStringExtra("url"));
    }

    @Override
    public void onBackPressed() {
        finishWith("cancelled");
    }

    private void finishWith(String result) {
        setResult(RESULT_OK, new Intent().putExtra("result", result));
        finish();
    }
}

/*
 * Exposes the parent WebViewActivity's mWebview under the public name webView, once the parent's
 * onCreate has run.
 */
package com.belnodex.king.clean.activity;

import android.os.Bundle;
import android.webkit.WebView;

import app.clean.ui.WebViewActivity;

/** The in-app web page under the name the mvp2 pages use, its page's WebView as {@code webView}. */
public class WebActivity extends WebViewActivity {
    public WebView webView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Read only after super.onCreate returns, so webView is null until then.
        webView = mWebview;
    }
}

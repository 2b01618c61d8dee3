/*
 * Web view client that sends every link the page tries to open through the owner's loadUrl.
 */
package com.hzy.tvmao.view.activity;

import android.webkit.WebView;
import android.webkit.WebViewClient;

class WebViewUrlClient extends WebViewClient {

    final WebViewActivity owner;

    WebViewUrlClient(WebViewActivity o) {
        this.owner =  o;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView argView, String argUrl) {
        owner.loadUrl(argView, argUrl);
        // Returning true tells the WebView not to load the URL itself.
        return true;
    }

}

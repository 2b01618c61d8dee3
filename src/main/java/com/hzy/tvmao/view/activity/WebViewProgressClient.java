/*
 * Chrome client that shows page load progress in the activity title and signals the handler when
 * loading ends.
 */
package com.hzy.tvmao.view.activity;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.hzy.tvmao.TmApp;
import com.seldeno.atiy.R;

class WebViewProgressClient extends WebChromeClient {

    final WebViewActivity owner;

    WebViewProgressClient(WebViewActivity o) {
        this.owner =  o;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        if (newProgress == 100) {
            // Message 1 tells WebViewHandler to hide the progress indicator, and the title then
            // returns to the fixed web view text.
            owner.handler.sendEmptyMessage(1);
            owner.setTitle(TmApp.getInstance().getResources().getString(R.string.text_webview));
        } else {
            // Shows the percentage until loading completes.
            owner.setTitle(newProgress + "%");
        }
        super.onProgressChanged(view, newProgress);
    }


}

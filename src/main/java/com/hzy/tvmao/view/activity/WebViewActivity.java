/*
 * Web page viewer: initData loads the "url" string from the intent extras into a WebView that
 * initView sets up with JavaScript on, default caching, and its own client and chrome handlers.
 * The back key moves through page history before it closes the screen.
 */
package com.hzy.tvmao.view.activity;

import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.Window;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.seldeno.atiy.R;

public class WebViewActivity extends BaseActivity {

    private WebView webView;
    Handler handler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // A window feature must be requested before content is set, so this call comes before
        // super.onCreate and setContentView.
        requestWindowFeature(Window.FEATURE_INDETERMINATE_PROGRESS);// 弹出progressdrawable
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_webview);

    }

    @Override
    public void initData() {
        String url = getIntent().getExtras().getString("url");
        loadUrl(webView, url);

    }

    @Override
    public void initView() {
        // loadUrl relies on both handler and webView, and both are assigned here.
        handler = new WebViewHandler(this);
        webView = (WebView) findViewById(R.id.webView_wv);
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);// 调用js
        settings.setCacheMode(WebSettings.LOAD_DEFAULT);
        webView.setScrollBarStyle(WebView.SCROLLBARS_INSIDE_OVERLAY);
        webView.setWebViewClient(new WebViewUrlClient(this));
        webView.setWebChromeClient(new WebViewProgressClient(this));

    }

    public void loadUrl(final WebView view, final String url) {
        // Sends an empty message with what 0 to the WebViewHandler before the page load starts.
        handler.sendEmptyMessage(0);
        view.loadUrl(url);
    }

    @Override
    public void initListener() {

    }

    /**
     * webview页面进行返回键
     */
    @Override
    public boolean onKeyPressed(int keyCode, KeyEvent event) {
        // Back goes to the previous page while the WebView has history and closes the activity
        // otherwise, consuming the key either way; other keys fall through to BaseActivity.
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                if (webView.canGoBack()) {
                    webView.goBack();
                } else {
                    finish();
                }
                return true;

        }

        return super.onKeyPressed(keyCode, event);

    }

}

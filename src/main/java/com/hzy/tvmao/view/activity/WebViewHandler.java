/*
 * Handler for the web view screen that toggles the support progress indicator: message 0 shows it
 * and message 1 hides it.
 */
package com.hzy.tvmao.view.activity;

import android.os.Handler;
import android.os.Message;

class WebViewHandler extends Handler {

    final WebViewActivity owner;

    WebViewHandler(WebViewActivity o) {
        this.owner =  o;
    }

    @Override
    public void handleMessage(Message argMsg) {
        // Messages are ignored while the handling thread is interrupted, but they are still passed
        // to the base Handler.
        if (!Thread.currentThread().isInterrupted()) {
            switch (argMsg.what) {
                case 0: {
                    owner.setSupportProgressBarIndeterminateVisibility(true);
                    break;
                }
                case 1: {
                    owner.setSupportProgressBarIndeterminateVisibility(false);
                    break;
                }
                // Any other what value has no effect.
                default:
                    break;
            }
        }
        super.handleMessage(argMsg);
    }


}

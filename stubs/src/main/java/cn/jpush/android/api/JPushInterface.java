package cn.jpush.android.api;

import android.content.Context;
import android.content.Intent;

/**
 * Stand-in for the JPush SDK's JPushInterface (the push service that the project can't have).
 * The real SDK receives a custom message from the push server and broadcasts it to the app's
 * receiver as ACTION_MESSAGE_RECEIVED with the message text and its content type; here
 * {@link #deliverMessage} does that broadcast, so a message payload reaches the app's own
 * receiver as it would on a phone.
 */
public class JPushInterface {

    public static final String ACTION_MESSAGE_RECEIVED = "cn.jpush.android.intent.MESSAGE_RECEIVED";
    /** The custom message's text (here the JSON of one com.seldeno.app.data.jpush payload). */
    public static final String EXTRA_MESSAGE = "cn.jpush.android.MESSAGE";
    /** The custom message's content type (here the message kind, "1" to "5"). */
    public static final String EXTRA_CONTENT_TYPE = "cn.jpush.android.CONTENT_TYPE";

    /** Broadcasts one custom message to the app's receivers, as the push service does; the run or a test calls it in the push server's place. */
    public static void deliverMessage(Context context, String contentType, String message) {
        Intent intent = new Intent(ACTION_MESSAGE_RECEIVED);
        intent.setPackage(context.getPackageName());
        intent.putExtra(EXTRA_CONTENT_TYPE, contentType);
        intent.putExtra(EXTRA_MESSAGE, message);
        context.sendBroadcast(intent);
    }
}

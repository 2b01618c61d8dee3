/*
 * Declares an Activity subclass with no members, so it adds no behavior.
 */
package com.hzy.tvmao.utils;

import android.app.Activity;

public class SearchDeviceUtil extends Activity {
}

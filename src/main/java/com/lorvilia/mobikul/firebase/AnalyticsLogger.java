package com.lorvilia.mobikul.firebase;

import android.content.Context;
import android.util.Log;

/**
 * Reports the shopping events of the app. No analytics service is at hand, so each event goes to
 * the log under the tag "Analytics".
 */
public class AnalyticsLogger {

    public static void logBeginCheckout(Context context) {
        Log.i("Analytics", "begin_checkout");
    }
}

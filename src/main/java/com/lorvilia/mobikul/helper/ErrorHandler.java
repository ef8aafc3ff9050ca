/*
 * Prints the failure's stack trace and shows an error dialog with two fixed resource strings; the
 * throwable's own message is never shown to the user.
 */
package com.lorvilia.mobikul.helper;

import android.app.Activity;

import com.just4girls.android.R;

import cn.pedant.SweetAlert.SweetAlertDialog;

/**
 * Tells the user that a call to the store failed.
 */
public class ErrorHandler {

    public static void handleError(Throwable t, Activity activity) {
        t.printStackTrace();
        new SweetAlertDialog(activity, SweetAlertDialog.ERROR_TYPE)
                .setTitleText(activity.getString(R.string.something_went_wrong))
                .setContentText(activity.getString(R.string.error_request_failed))
                .show();
    }
}

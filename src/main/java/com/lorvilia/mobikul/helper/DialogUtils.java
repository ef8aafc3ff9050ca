package com.lorvilia.mobikul.helper;

import android.content.Context;

import com.lorvilia.mobikul.activity.BaseActivity;

import cn.pedant.SweetAlert.SweetAlertDialog;

public class DialogUtils {

    /**
     * Dismisses the progress dialog of the given activity.
     * @param context the activity context
     */
    public static void dismissProgressDialog(Context context) {
        // The context must be a BaseActivity; any other context throws ClassCastException.
        DialogUtils.dismissSweetAlert(((BaseActivity)context).progressDialog);
    }

    /**
     * Dismiss sweet alert.
     * @param alertDialog the dialog, may be null
     */
    public static void dismissSweetAlert(SweetAlertDialog alertDialog){
        // A null dialog is ignored.
        if(alertDialog != null)
            alertDialog.dismiss();
    }
}

package com.lorvilia.mobikul.helper;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.speech.RecognizerIntent;
import android.support.design.widget.Snackbar;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;

import cn.pedant.SweetAlert.SweetAlertDialog;

/**
 * Messages, keyboard and screen helpers shared by the screens.
 */
public class MessageHelper {

    public static int getScreenWidth() {
        return Resources.getSystem().getDisplayMetrics().widthPixels;
    }

    public static boolean isVoiceSearchAvailable(Context context) {
        return !context.getPackageManager()
                .queryIntentActivities(new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH), 0).isEmpty();
    }

    public static void showKeyboard(View view) {
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
    }

    public static void hideKeyboard(Activity activity) {
        View view = activity.getCurrentFocus();
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    public static void showMessage(View view, String message) {
        Snackbar.make(view, message, Snackbar.LENGTH_LONG).show();
    }

    private static BadgeDrawable notificationBadge;

    /**
     * Sets the notification badge to the number of notifications this device has got (the ids in
     * NotificationDatabase); at 0 it is hidden.
     */
    public static void updateBadge(Context context) {
        if (notificationBadge == null) {
            notificationBadge = new BadgeDrawable(context.getApplicationContext());
        }
        NotificationDatabase notificationDatabase = new NotificationDatabase(context);
        notificationBadge.setText(String.valueOf(notificationDatabase.getSavedNotificationIds().size()));
        notificationDatabase.close();
    }

    /** The notification badge at its current count, for a view to show; updateBadge redraws it there. */
    public static Drawable getNotificationBadge(Context context) {
        updateBadge(context);
        return notificationBadge;
    }

    public static SweetAlertDialog showError(Activity activity, String message) {
        return new SweetAlertDialog(activity, SweetAlertDialog.ERROR_TYPE).setContentText(message);
    }

    public static Snackbar makeMessage(Activity activity, String message) {
        return Snackbar.make(activity.findViewById(android.R.id.content), message, Snackbar.LENGTH_LONG);
    }

    /** Starts the animation on a list row, each row a little after the one above it. */
    public static void setAnimation(View view, int position, int animRes, Context context) {
        Animation animation = AnimationUtils.loadAnimation(context, animRes);
        animation.setStartOffset(position * 50L);
        view.startAnimation(animation);
    }
}

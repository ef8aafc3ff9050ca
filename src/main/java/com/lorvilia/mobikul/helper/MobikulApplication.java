/*
 * An Application base that sets up the process in onCreate and then serves as a factory other code
 * asks for presenters, fragments and activity classes. onCreate turns on AppCompat vector
 * drawables from resources and installs an in-memory CookieManager as the default CookieHandler.
 * The lifecycle hooks are empty, and getFragment, getSignInActivity, getCartActivity and
 * getCheckoutActivity return null unless a subclass overrides them.
 */
package com.lorvilia.mobikul.helper;

import android.app.Application;
import android.content.Context;
import android.support.v7.app.AppCompatDelegate;

import com.lorvilia.mobikul.activity.CatalogProductActivity;
import com.lorvilia.mobikul.activity.HomeActivity;
import com.lorvilia.mobikul.fragment.LoginCallback;
import com.lorvilia.mobikul.fragment.CreateAccountCallback;
import com.lorvilia.mobikul.handlers.CreateAccountPresenter;
import com.lorvilia.mobikul.handlers.LoginPresenter;
import com.lorvilia.mobikul.model.customer.signup.CreateAccountFormData;

import java.net.CookieHandler;
import java.net.CookieManager;

public class MobikulApplication extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
        CookieManager cookieManager = new CookieManager();
        // Setting the process-wide default makes java.net connections that use it share one cookie
        // store, held in memory for the life of the process.
        CookieHandler.setDefault(cookieManager);
    }

    public void onBeforeStart(Context context){}

    public android.support.v4.app.Fragment getFragment(int viewPagerLayoutResId) {
        // Returns null for every layout id.
        return null;
    }

    //Login Presenter
    public LoginPresenter createLoginPresenter(Context context, LoginCallback listener){
        return new LoginPresenter(context, listener);
    }

    //Account Form Handler
    public CreateAccountPresenter createAccountFormHandler(Context context, int customerId, CreateAccountCallback callback, CreateAccountFormData createAccountFormData){
        return new CreateAccountPresenter(context, customerId,callback,createAccountFormData);
    }

    public Class getHomeActivity() {
        return HomeActivity.class;
    }

    public Class getSignInActivity() {
        return null;
    }

    public Class getCatalogActivity() {
        // FCMMessageReceiverService opens this class for category and custom notifications.
        return CatalogProductActivity.class;
    }

    public Class getCartActivity() {
        return null;
    }


    public Class getCheckoutActivity() {
        return null;
    }

    public void onAppPause(Context context) {}

    public void onAfterStart(Context context) {}

}

/*
 * Base RxJava observer for API calls. A value dismisses the progress dialog, an error goes to the
 * shared ErrorHandler, and an Observable's Disposable is added to the hosting activity's
 * disposables.
 */
package com.lorvilia.mobikul.connection;

import android.content.Context;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import org.reactivestreams.Subscriber;
import org.reactivestreams.Subscription;

import com.lorvilia.mobikul.activity.BaseActivity;
import com.lorvilia.mobikul.helper.DialogUtils;
import com.lorvilia.mobikul.helper.ErrorHandler;

/**
 * The context must be a BaseActivity, because onError and the Disposable overload of onSubscribe
 * cast it and throw ClassCastException otherwise.
 */
public class ApiSubscriber<T> implements Observer<T>, Subscriber<T> {

    private Context context;

    public ApiSubscriber(Context context) {
        this.context = context;
    }


    @Override
    public void onComplete() {

    }

    @Override
    public void onError(Throwable t) {
        ErrorHandler.handleError(t, (BaseActivity) context);
    }

    @Override
    public void onNext(T t) {
        DialogUtils.dismissProgressDialog(context);
    }

    @Override
    public void onSubscribe(Subscription subscription) {
    }

    @Override
    public void onSubscribe(Disposable subscription) {
        ((BaseActivity) context).disposables.add(subscription);
    }

}

package com.lorvilia.mobikul.handlers;

import android.content.Context;

import com.lorvilia.mobikul.fragment.CreateAccountCallback;
import com.lorvilia.mobikul.model.customer.signup.CreateAccountFormData;

/**
 * Presenter of the create-account form.
 */
public class CreateAccountPresenter {
    private final Context context;
    private final int customerId;
    private final CreateAccountCallback callback;
    private final CreateAccountFormData formData;

    public CreateAccountPresenter(Context context, int customerId, CreateAccountCallback callback, CreateAccountFormData formData) {
        this.context = context;
        this.customerId = customerId;
        this.callback = callback;
        this.formData = formData;
    }
}

package com.lorvilia.mobikul.model.checkout;

import android.databinding.BaseObservable;

/**
 * The checkout step shown, as the back stack count: address 1, shipping 2, payment 3 (2 for a
 * virtual cart), review one more.
 */
public class CheckoutActivityData extends BaseObservable {
    private int step;

    public int getStep() {
        return step;
    }

    public void setStep(int step) {
        this.step = step;
        notifyPropertyChanged(116);
    }
}

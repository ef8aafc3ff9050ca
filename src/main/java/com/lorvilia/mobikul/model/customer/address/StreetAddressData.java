package com.lorvilia.mobikul.model.customer.address;

import android.databinding.BaseObservable;

/**
 * One street line of an address form. A line holding text counts as validated; a change of that
 * flag (BR 99) makes the row show or clear its required-field error.
 */
public class StreetAddressData extends BaseObservable {
    private String streetValue;
    private boolean streetValidated;

    public StreetAddressData(String streetValue) {
        this.streetValue = streetValue;
    }

    public String getStreetValue() {
        return streetValue;
    }

    public void setStreetValue(String streetValue) {
        this.streetValue = streetValue;
        setStreetValidated(!streetValue.isEmpty());
    }

    public boolean isStreetValidated() {
        return streetValidated;
    }

    public void setStreetValidated(boolean streetValidated) {
        this.streetValidated = streetValidated;
        notifyPropertyChanged(99);
    }
}

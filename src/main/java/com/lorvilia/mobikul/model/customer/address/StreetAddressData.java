package com.lorvilia.mobikul.model.customer.address;

import android.databinding.BaseObservable;

/**
 * One street line of an address form. A line is validated when it holds more than spaces.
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
        setStreetValidated(!streetValue.trim().isEmpty());
    }

    public boolean isStreetValidated() {
        return streetValidated;
    }

    public void setStreetValidated(boolean streetValidated) {
        this.streetValidated = streetValidated;
        notifyPropertyChanged(99);
    }
}

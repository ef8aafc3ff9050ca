/*
 * Maps the customer's address book from JSON: a default billing address, a default shipping
 * address and a list of further addresses, each a BillingShippingAddress with an id and a one-line
 * text. It is not Parcelable.
 */
package com.lorvilia.mobikul.model.customer.address;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.lorvilia.mobikul.model.BaseModel;

import java.util.List;

/**
 * The customer's address book: the default billing and shipping addresses (id 0 when none) and
 * the other saved addresses.
 */
public class AddressBookData extends BaseModel {
    @SerializedName("billingAddress")
    @Expose
    private BillingShippingAddress billingAddress;
    @SerializedName("shippingAddress")
    @Expose
    private BillingShippingAddress shippingAddress;
    @SerializedName("additionalAddress")
    @Expose
    private List<BillingShippingAddress> additionalAddress;

    public BillingShippingAddress getBillingAddress() {
        return billingAddress;
    }

    public BillingShippingAddress getShippingAddress() {
        return shippingAddress;
    }

    public List<BillingShippingAddress> getAdditionalAddress() {
        // Null when the JSON has no "additionalAddress" key, since the field has no initializer.
        return additionalAddress;
    }
}

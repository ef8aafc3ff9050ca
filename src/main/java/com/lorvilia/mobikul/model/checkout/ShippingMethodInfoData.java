/*
 * Holds the shipping and payment methods the store offers once the addresses are sent, plus the
 * code of the shipping method the user picks. That code is not mapped from the JSON and is kept by
 * a setter instead. Both lists start empty and the selected code starts as "". When Gson builds an
 * instance it uses the public no-argument constructor, so those initial values hold. The Parcel
 * constructor reads the two lists and the code in the order writeToParcel writes them.
 */
package com.lorvilia.mobikul.model.checkout;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.lorvilia.mobikul.model.BaseModel;

import java.util.ArrayList;
import java.util.List;

/**
 * The store's answer to the billing and shipping addresses: the shipping methods with their rates
 * and the payment methods. The shipping step keeps the chosen method's code here, "" until one is
 * chosen.
 */
public class ShippingMethodInfoData extends BaseModel implements Parcelable {

    public static final Creator<ShippingMethodInfoData> CREATOR = new Creator<ShippingMethodInfoData>() {
        @Override
        public ShippingMethodInfoData createFromParcel(Parcel in) {
            return new ShippingMethodInfoData(in);
        }

        @Override
        public ShippingMethodInfoData[] newArray(int size) {
            return new ShippingMethodInfoData[size];
        }
    };
    @Expose
    @SerializedName("shippingMethods")
    private List<ShippingMethodDetailData> shippingMethods = new ArrayList<>();
    @Expose
    @SerializedName("paymentMethods")
    private List<PaymentMethod> paymentMethods = new ArrayList<>();
    /**
     * Carries no Gson annotations; "" means no shipping method has been chosen yet.
     */
    private String selectedShippingMethodCode = "";

    public ShippingMethodInfoData() {
    }

    private ShippingMethodInfoData(Parcel in) {
        // Fills the lists the field initializers created, rebuilding each element with its type's
        // CREATOR.
        in.readTypedList(shippingMethods, ShippingMethodDetailData.CREATOR);
        in.readTypedList(paymentMethods, PaymentMethod.CREATOR);
        // A code set to null is written as null and read back as null, not as "".
        selectedShippingMethodCode = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public List<ShippingMethodDetailData> getShippingMethods() {
        return shippingMethods;
    }

    public List<PaymentMethod> getPaymentMethods() {
        return paymentMethods;
    }

    public String getSelectedShippingMethodCode() {
        return selectedShippingMethodCode;
    }

    public void setSelectedShippingMethodCode(String selectedShippingMethodCode) {
        this.selectedShippingMethodCode = selectedShippingMethodCode;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(shippingMethods);
        dest.writeTypedList(paymentMethods);
        dest.writeString(selectedShippingMethodCode);
    }
}

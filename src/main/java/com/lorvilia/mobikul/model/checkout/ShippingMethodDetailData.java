/*
 * Holds one shipping method, with its code, label and price, as Gson reads it from JSON, and
 * carries it between Android components as a Parcelable. All three fields are strings, and the
 * price is kept exactly as received with no parsing. The Parcel constructor and writeToParcel must
 * handle code, label and price in the same order.
 */
package com.lorvilia.mobikul.model.checkout;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ShippingMethodDetailData implements Parcelable {

    public static final Creator<ShippingMethodDetailData> CREATOR = new Creator<ShippingMethodDetailData>() {
        @Override
        public ShippingMethodDetailData createFromParcel(Parcel in) {
            return new ShippingMethodDetailData(in);
        }

        @Override
        public ShippingMethodDetailData[] newArray(int size) {
            return new ShippingMethodDetailData[size];
        }
    };
    @Expose
    @SerializedName("code")
    private String code;
    @Expose
    @SerializedName("label")
    private String label;
    /**
     * Text as received; nothing here parses it, so any arithmetic needs the caller to convert it.
     */
    @Expose
    @SerializedName("price")
    private String price;

    /**
     * The only constructor is private and is used by CREATOR, so outside this class instances come
     * from CREATOR or from a reflective deserializer such as Gson.
     */
    private ShippingMethodDetailData(Parcel in) {
        code = in.readString();
        label = in.readString();
        price = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getCode() {
        return code;
    }

    public String getLabel() {
        return label;
    }

    public String getPrice() {
        return price;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    /**
     * Writes code, label and price in the order the constructor reads them; null strings go out as
     * null and read back as null.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(code);
        dest.writeString(label);
        dest.writeString(price);
    }
}

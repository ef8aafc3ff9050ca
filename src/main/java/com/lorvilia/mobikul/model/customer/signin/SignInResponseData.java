/*
 * Holds the customer profile returned after sign-in: name, email, numeric id, seller and pending
 * flags, and banner and profile image paths. Name, email and banner image can be replaced through
 * setters. The id, the two flags and the profile image are only set from the response.
 */
package com.lorvilia.mobikul.model.customer.signin;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.lorvilia.mobikul.model.BaseModel;

@SuppressWarnings("ALL")
public class SignInResponseData extends BaseModel {

    /**
     * The JSON key "bannerImage" maps to the differently named field customerBannerImage.
     * "profileImage" maps the same way to customerProfileImage.
     */
    @SerializedName("bannerImage")
    @Expose
    private String customerBannerImage;
@SerializedName("customerName")
@Expose
private String customerName;
@SerializedName("customerEmail")
@Expose
private String customerEmail;
@SerializedName("customerId")
@Expose
private int customerId;
    /**
     * Because the field starts with "is", the getter is isSeller() rather than isIsSeller().
     * isPending follows the same pattern.
     */
    @SerializedName("isSeller")
    @Expose
    private boolean isSeller;
    @SerializedName("isPending")
    @Expose
    private boolean isPending;
    @SerializedName("profileImage")
    @Expose
    private String customerProfileImage;

    public String getCustomerBannerImage() {
        return customerBannerImage;
    }

    public void setCustomerBannerImage(String customerBannerImage) {
        this.customerBannerImage = customerBannerImage;
    }

    public String getCustomerName() {
        return customerName;
    }

    public void setCustomerName(String customerName) {
        this.customerName = customerName;
    }

    public String getCustomerEmail() {
        return customerEmail;
    }

    public void setCustomerEmail(String customerEmail) {
        this.customerEmail = customerEmail;
    }

    public int getCustomerId() {
        return customerId;
    }

    public boolean isSeller() {
        return isSeller;
    }

    public boolean isPending() {
        return isPending;
    }

    public String getCustomerProfileImage() {
        return customerProfileImage;
    }
}

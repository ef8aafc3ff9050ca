package com.lorvilia.mobikul.model;

import android.databinding.BaseObservable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The envelope every store response carries. Code 3 asks the app to send the call again with its
 * API credentials.
 */
public class BaseModel extends BaseObservable {
    @SerializedName("authKey")
    @Expose
    private String authKey;
    @SerializedName("responseCode")
    @Expose
    private int responseCode;
    @SerializedName("success")
    @Expose
    private boolean success;
    @SerializedName("message")
    @Expose
    private String message;
    @SerializedName("cartCount")
    @Expose
    private int cartCount;

    public String getAuthKey() {
        return authKey;
    }

    public int getResponseCode() {
        return responseCode;
    }

    public boolean isSuccess() {
        return success;
    }

    public String getMessage() {
        return message;
    }

    public int getCartCount() {
        return cartCount;
    }
}

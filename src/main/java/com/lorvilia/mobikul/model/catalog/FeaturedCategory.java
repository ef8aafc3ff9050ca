/*
 * Holds a home-page category tile: the category id, its display name and a url string, mapped from
 * the JSON keys "categoryId", "categoryName" and "url". As a Parcelable it can be handed to
 * another screen or component.
 */
package com.lorvilia.mobikul.model.catalog;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A category tile of the home page.
 */
public class FeaturedCategory implements Parcelable {

    public static final Creator<FeaturedCategory> CREATOR = new Creator<FeaturedCategory>() {
        @Override
        public FeaturedCategory createFromParcel(Parcel in) {
            return new FeaturedCategory(in);
        }

        @Override
        public FeaturedCategory[] newArray(int size) {
            return new FeaturedCategory[size];
        }
    };
    @SerializedName("categoryId")
    @Expose
    private int categoryId;
    @SerializedName("categoryName")
    @Expose
    private String categoryName;
    @SerializedName("url")
    @Expose
    private String url;

    /**
     * Reads the int and then the two strings in the order writeToParcel writes them. categoryName
     * and url are both strings, so swapping them on only one side would still parse but would mix
     * up the values.
     */
    protected FeaturedCategory(Parcel in) {
        categoryId = in.readInt();
        categoryName = in.readString();
        url = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(categoryId);
        dest.writeString(categoryName);
        dest.writeString(url);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public int getCategoryId() {
        return categoryId;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public String getUrl() {
        return url;
    }
}

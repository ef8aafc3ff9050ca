/*
 * Wraps the list of top categories so the whole category tree can be parsed from the "children"
 * key and passed as one Parcelable; each CategoriesData in turn carries its own subcategories.
 */
package com.lorvilia.mobikul.model.catalog;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The store's category tree (JSON key "categories" of the home page).
 */
public class DefaultCategoryData implements Parcelable {

    public static final Creator<DefaultCategoryData> CREATOR = new Creator<DefaultCategoryData>() {
        @Override
        public DefaultCategoryData createFromParcel(Parcel in) {
            return new DefaultCategoryData(in);
        }

        @Override
        public DefaultCategoryData[] newArray(int size) {
            return new DefaultCategoryData[size];
        }
    };
    @SerializedName("children")
    @Expose
    private List<CategoriesData> children;

    protected DefaultCategoryData(Parcel in) {
        // Each element is rebuilt by CategoriesData.CREATOR, which also reads that element's
        // nested subcategories; a list written as null comes back as null.
        children = in.createTypedArrayList(CategoriesData.CREATOR);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(children);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public List<CategoriesData> getChildren() {
        return children;
    }
}

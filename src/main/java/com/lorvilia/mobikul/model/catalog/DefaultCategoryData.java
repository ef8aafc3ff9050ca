package com.lorvilia.mobikul.model.catalog;

import android.os.Parcel;
import android.os.Parcelable;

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

    protected DefaultCategoryData(Parcel in) {
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }

    @Override
    public int describeContents() {
        return 0;
    }
}

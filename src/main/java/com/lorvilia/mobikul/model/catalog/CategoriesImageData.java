/*
 * Carries a category id and its thumbnail string, read from the JSON keys "id" and "thumbnail",
 * and can be passed between Android components as a Parcelable.
 */
package com.lorvilia.mobikul.model.catalog;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The drawer thumbnail of a category.
 */
public class CategoriesImageData implements Parcelable {

    public static final Creator<CategoriesImageData> CREATOR = new Creator<CategoriesImageData>() {
        @Override
        public CategoriesImageData createFromParcel(Parcel in) {
            return new CategoriesImageData(in);
        }

        @Override
        public CategoriesImageData[] newArray(int size) {
            return new CategoriesImageData[size];
        }
    };
    @SerializedName("id")
    @Expose
    private int id;
    @SerializedName("thumbnail")
    @Expose
    private String thumbnail;

    /**
     * Reads id then thumbnail, the order writeToParcel writes them; changing the order on only one
     * side would shift every later value.
     */
    protected CategoriesImageData(Parcel in) {
        id = in.readInt();
        thumbnail = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(thumbnail);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public int getId() {
        return id;
    }

    public String getThumbnail() {
        return thumbnail;
    }
}

/*
 * Carries a CMS page's id and title from Gson into an intent as a Parcelable. The parcel
 * constructor reads id and then title, the same order in which writeToParcel writes them.
 */
package com.lorvilia.mobikul.model.catalog;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A CMS page of the start drawer; its id is the "identifier" that CMSPageDetailsActivity loads.
 */
public class CMSPageData implements Parcelable {

    /**
     * Lets Android rebuild the page from a parcel, e.g. when it is read back from intent extras.
     */
    public static final Creator<CMSPageData> CREATOR = new Creator<CMSPageData>() {
        @Override
        public CMSPageData createFromParcel(Parcel in) {
            return new CMSPageData(in);
        }

        @Override
        public CMSPageData[] newArray(int size) {
            return new CMSPageData[size];
        }
    };
    @SerializedName("id")
    @Expose
    private int id;
    @SerializedName("title")
    @Expose
    private String title;

    /**
     * Must mirror writeToParcel: an int first, then a string.
     */
    protected CMSPageData(Parcel in) {
        id = in.readInt();
        title = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(title);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }
}

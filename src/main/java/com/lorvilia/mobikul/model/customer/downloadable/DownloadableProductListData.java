/*
 * Gson maps the store's downloads answer onto this BaseModel subclass, and its one list holds a
 * DownloadsList per purchased link.
 */
package com.lorvilia.mobikul.model.customer.downloadable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.lorvilia.mobikul.model.BaseModel;

import java.util.List;

/**
 * The customer's downloadable products, one entry a purchased link.
 */
public class DownloadableProductListData extends BaseModel {
    /**
     * Stays null when the answer has no downloadsList key, because Gson leaves absent fields
     * unset.
     */
    @SerializedName("downloadsList")
    @Expose
    private List<DownloadsList> downloadsList;

    public List<DownloadsList> getDownloadsList() {
        return downloadsList;
    }
}

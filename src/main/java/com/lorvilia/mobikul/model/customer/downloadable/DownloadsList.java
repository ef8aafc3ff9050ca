/*
 * Gson fills each field from the JSON key named in its @SerializedName. The class has only getters
 * and no setters, so an entry is not changed after parsing.
 */
package com.lorvilia.mobikul.model.customer.downloadable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One downloadable product of an order; the store hands out its file by the hash.
 */
public class DownloadsList {
    @SerializedName("hash")
    @Expose
    private String hash;
    @SerializedName("incrementId")
    @Expose
    private String incrementId;
    /**
     * A plain boolean, so it reads false when the key is missing from the answer.
     */
    @SerializedName("canReorder")
    @Expose
    private boolean canReorder;
    @SerializedName("date")
    @Expose
    private String date;
    @SerializedName("status")
    @Expose
    private String status;
    /**
     * Kept as text rather than a number, so code that compares or counts with it must parse it
     * first.
     */
    @SerializedName("remainingDownloads")
    @Expose
    private String remainingDownloads;
    @SerializedName("proName")
    @Expose
    private String proName;

    public String getHash() {
        return hash;
    }

    public String getIncrementId() {
        return incrementId;
    }

    public boolean isCanReorder() {
        return canReorder;
    }

    public String getDate() {
        return date;
    }

    public String getStatus() {
        return status;
    }

    public String getRemainingDownloads() {
        return remainingDownloads;
    }

    public String getProName() {
        return proName;
    }
}

package com.lorvilia.mobikul.model.customer.downloadable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.lorvilia.mobikul.model.BaseModel;

/**
 * A downloadable product's file: its name and its bytes in Base64.
 */
public class DownloadResponseData extends BaseModel {
    @SerializedName("fileName")
    @Expose
    private String fileName;
    @SerializedName("content")
    @Expose
    private String content;

    public String getFileName() {
        return fileName;
    }

    public String getContent() {
        return content;
    }
}

package com.lorvilia.mobikul.model.catalog;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.lorvilia.mobikul.model.BaseModel;

import java.util.ArrayList;

/**
 * A product list of a category, a search or a home section, with its sort orders and filters.
 */
public class CatalogProductResponse extends BaseModel {
    @SerializedName("productCollection")
    @Expose
    private ArrayList<ProductData> productCollection;
    @SerializedName("sortingData")
    @Expose
    private ArrayList<SortingData> sortingData;
    @SerializedName("layeredData")
    @Expose
    private ArrayList<LayeredData> layeredData;

    public ArrayList<ProductData> getProductCollection() {
        return productCollection;
    }

    public ArrayList<SortingData> getSortingData() {
        return sortingData;
    }

    public ArrayList<LayeredData> getLayeredData() {
        return layeredData;
    }
}

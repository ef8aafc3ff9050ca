/*
 * Holds the product page's data as Gson fills it from the store's answer. Extending BaseModel, it
 * also carries the envelope fields and can notify data binding. Every field but qty comes from
 * JSON; qty starts at "1", and setQty pushes its changes to bound views. The has… checks treat
 * null and empty alike, so the layout can hide missing prices and options without null checks of
 * its own.
 */
package com.lorvilia.mobikul.model.catalog;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.lorvilia.mobikul.model.BaseModel;
import com.lorvilia.mobikul.model.product.AdditionalInformationData;
import com.lorvilia.mobikul.model.product.ImageGalleryData;
import com.lorvilia.mobikul.model.product.ProductCustomOption;
import com.lorvilia.mobikul.model.product.ProductRatingData;
import com.lorvilia.mobikul.model.product.ProductReviewData;

import java.util.ArrayList;
import java.util.List;

/**
 * The product page as the store answers it: prices, options, images, reviews, related products and
 * the store's rating form, plus the quantity the customer types (1 at first).
 */
public class CatalogSingleProductData extends BaseModel {
    @SerializedName("id")
    @Expose
    private int id;
    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("productUrl")
    @Expose
    private String productUrl;
    @SerializedName("formatedPrice")
    @Expose
    private String formatedPrice;
    @SerializedName("formatedSpecialPrice")
    @Expose
    private String formatedSpecialPrice;
    /**
     * The price bounds are boxed Doubles, so they stay null when the answer lacks them instead of
     * reading as 0.
     */
    @SerializedName("minPrice")
    @Expose
    private Double minPrice;
    @SerializedName("formatedMinPrice")
    @Expose
    private String formatedMinPrice;
    @SerializedName("maxPrice")
    @Expose
    private Double maxPrice;
    @SerializedName("formatedMaxPrice")
    @Expose
    private String formatedMaxPrice;
    /**
     * Tier prices arrive as text, one string per tier.
     */
    @SerializedName("tierPrices")
    @Expose
    private List<String> tierPrices;
    @SerializedName("availability")
    @Expose
    private String availability;
    @SerializedName("shortDescription")
    @Expose
    private String shortDescription;
    @SerializedName("description")
    @Expose
    private String description;
    @SerializedName("rating")
    @Expose
    private float rating;
    /**
     * The flag onClickAddReview takes: when true, a guest may open the review form without logging
     * in.
     */
    @SerializedName("guestCanReview")
    @Expose
    private boolean guestCanReview;
    @SerializedName("customOptions")
    @Expose
    private List<ProductCustomOption> customOptions;
    @SerializedName("additionalInformation")
    @Expose
    private List<AdditionalInformationData> additionalInformation;
    @SerializedName("reviewList")
    @Expose
    private ArrayList<ProductReviewData> reviewList;
    /**
     * The JSON key is relatedProductList; its getter is named getRelatedProductListData.
     */
    @SerializedName("relatedProductList")
    @Expose
    private ArrayList<ProductData> relatedProductList;
    @SerializedName("imageGallery")
    @Expose
    private List<ImageGalleryData> imageGallery;
    @SerializedName("seller")
    @Expose
    private SellerInfo seller;
    @SerializedName("ratingFormData")
    @Expose
    private List<ProductRatingData> ratingFormData;
    /**
     * Not in the store's answer and carries no annotations; starting at "1" means adding to the
     * cart without typing sends one item.
     */
    private String qty = "1";

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getProductUrl() {
        return productUrl;
    }

    /**
     * Rejects null and "" alike: e.g. formatedPrice "" gives false, and "12.00" gives true.
     */
    public boolean hasPrice() {
        return formatedPrice != null && !formatedPrice.isEmpty();
    }

    public String getFormatedPrice() {
        return formatedPrice;
    }

    public boolean hasSpecialPrice() {
        return formatedSpecialPrice != null && !formatedSpecialPrice.isEmpty();
    }

    public String getFormatedSpecialPrice() {
        return formatedSpecialPrice;
    }

    public Double getMinPrice() {
        return minPrice;
    }

    public String getFormatedMinPrice() {
        return formatedMinPrice;
    }

    public Double getMaxPrice() {
        return maxPrice;
    }

    public String getFormatedMaxPrice() {
        return formatedMaxPrice;
    }

    public List<String> getTierPrices() {
        return tierPrices;
    }

    public String getAvailability() {
        return availability;
    }

    public String getShortDescription() {
        return shortDescription;
    }

    public String getDescription() {
        return description;
    }

    public float getRating() {
        return rating;
    }

    public boolean getGuestCanReview() {
        return guestCanReview;
    }

    /**
     * True only with at least one custom option; a missing list and an empty list both give false.
     */
    public boolean hasAnyOptions() {
        return customOptions != null && !customOptions.isEmpty();
    }

    public List<ProductCustomOption> getCustomOptions() {
        return customOptions;
    }

    public List<AdditionalInformationData> getAdditionalInformation() {
        return additionalInformation;
    }

    public ArrayList<ProductReviewData> getReviewList() {
        return reviewList;
    }

    public ArrayList<ProductData> getRelatedProductListData() {
        return relatedProductList;
    }

    public List<ImageGalleryData> getImageGallery() {
        return imageGallery;
    }

    public SellerInfo getSeller() {
        return seller;
    }

    public List<ProductRatingData> getRatingFormData() {
        return ratingFormData;
    }

    public String getQty() {
        return qty;
    }

    public void setQty(String qty) {
        // Stored as typed, even empty; onClickAddToCart later turns an empty value into 1.
        this.qty = qty;
        // Notifies data binding with the fixed property id so that views bound to this value
        // redraw.
        notifyPropertyChanged(57);
    }
}

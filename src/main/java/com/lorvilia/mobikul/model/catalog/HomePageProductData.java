package com.lorvilia.mobikul.model.catalog;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class HomePageProductData implements Serializable {

    @Expose
    @SerializedName("entityId")
    private String entityId;
    @Expose
    @SerializedName("typeId")
    private String typeId;
    /**
     * A primitive int, so an absent key reads as 0, the same as an explicit 0.
     */
    @Expose
    @SerializedName("isAvailable")
    private int isAvailable;
    @Expose
    @SerializedName("name")
    private String name;
    @Expose
    @SerializedName("formatedPrice")
    private String formatedPrice;
    @Expose
    @SerializedName("formatedSpecialPrice")
    private String formatedSpecialPrice;
    @Expose
    @SerializedName("price")
    private String price;
    /**
     * A missing key leaves 0.
     */
    @Expose
    @SerializedName("finalPrice")
    private double finalPrice;
    @Expose
    @SerializedName("formatedFinalPrice")
    private String formatedFinalPrice;
    /**
     * A double, unlike the text-typed price fields. The value 0 is what hasSpecialPrice() treats
     * as "no special price".
     */
    @Expose
    @SerializedName("specialPrice")
    private double specialPrice;
    @Expose
    @SerializedName("shortDescription")
    private String shortDescription;
    @Expose
    @SerializedName("thumbNail")
    private String thumbNail;
    /**
     * The raw server text is kept, not a boolean, so callers must compare strings rather than test
     * truth.
     */
    @Expose
    @SerializedName("hasTierPrice")
    private String hasTierPrice;
    @Expose
    @SerializedName("tierPrice")
    private String tierPrice;
    @Expose
    @SerializedName("isInRange")
    private int isInRange;
    @Expose
    @SerializedName("hasOptions")
    private String hasOptions;
    @Expose
    @SerializedName("requiredOptions")
    private String requiredOptions;
    @Expose
    @SerializedName("linksPurchasedSeparately")
    private String linksPurchasedSeparately;
    /**
     * A float that defaults to 0 when the key is absent, which is the same as an explicit zero
     * rating.
     */
    @Expose
    @SerializedName("rating")
    private float rating;

    /**
     * @return The entityId
     */
    public String getEntityId() {
        return entityId;
    }

    /**
     * @return The finalPrice
     */
    public double getFinalPrice() {
        return finalPrice;
    }

    /**
     * @return The formatedFinalPrice
     */
    public String getFormatedFinalPrice() {
        return formatedFinalPrice;
    }

    /**
     * @return The formatedPrice
     */
    public String getFormatedPrice() {
        return formatedPrice;
    }

    /**
     * @return The formatedSpecialPrice
     */
    public String getFormatedSpecialPrice() {
        return formatedSpecialPrice;
    }

    /**
     * @return The hasOptions
     */
    public String getHasOptions() {
        return hasOptions;
    }

    /**
     * @return The hasTierPrice
     */
    public String getHasTierPrice() {
        return hasTierPrice;
    }

    /**
     * @return The isAvailable
     */
    public int getIsAvailable() {
        return isAvailable;
    }

    /**
     * @return The isInRange
     */
    public int getIsInRange() {
        return isInRange;
    }

    /**
     * @return The linksPurchasedSeparately
     */
    public String getLinksPurchasedSeparately() {
        return linksPurchasedSeparately;
    }

    /**
     * @return The name
     */
    public String getName() {
        return name;
    }

    /**
     * @return The price
     */
    public String getPrice() {
        return price;
    }

    /**
     * @return The rating
     */
    public float getRating() {
        return rating;
    }

    /**
     * @return The requiredOptions
     */
    public String getRequiredOptions() {
        return requiredOptions;
    }

    /**
     * @return The shortDescription
     */
    public String getShortDescription() {
        return shortDescription;
    }

    /**
     * @return The specialPrice
     */
    public double getSpecialPrice() {
        return specialPrice;
    }

    /**
     * @return The thumbNail
     */
    public String getThumbNail() {
        return thumbNail;
    }

    /**
     * @return The tierPrice
     */
    public String getTierPrice() {
        return tierPrice;
    }

    /**
     * @return The typeId
     */
    public String getTypeId() {
        return typeId;
    }

    /**
     * @return <b>true</b> if specialPrice is not 0 <br>
     * <b>false</b> otherwise
     */
    public boolean hasSpecialPrice() {
        // Compares exactly with 0, so an absent "specialPrice" key, which leaves the field at 0,
        // reads as no special price. Any other value counts as one, including a negative one: 0.0
        // gives false and 9.99 gives true.
        return (specialPrice != 0);
    }
    /**
     * @param entityId The entityId
     */
    public void setEntityId(String entityId) {
        this.entityId = entityId;
    }

    /**
     * @param finalPrice The finalPrice
     */
    public void setFinalPrice(double finalPrice) {
        this.finalPrice = finalPrice;
    }

    /**
     * @param formatedFinalPrice The formatedFinalPrice
     */
    public void setFormatedFinalPrice(String formatedFinalPrice) {
        this.formatedFinalPrice = formatedFinalPrice;
    }

    /**
     * @param formatedPrice The formatedPrice
     */
    public void setFormatedPrice(String formatedPrice) {
        this.formatedPrice = formatedPrice;
    }

    /**
     * @param formatedSpecialPrice The formatedSpecialPrice
     */
    public void setFormatedSpecialPrice(String formatedSpecialPrice) {
        this.formatedSpecialPrice = formatedSpecialPrice;
    }

    /**
     * @param hasOptions The hasOptions
     */
    public void setHasOptions(String hasOptions) {
        this.hasOptions = hasOptions;
    }

    /**
     * @param hasTierPrice The hasTierPrice
     */
    public void setHasTierPrice(String hasTierPrice) {
        this.hasTierPrice = hasTierPrice;
    }

    /**
     * @param isAvailable The isAvailable
     */
    public void setIsAvailable(int isAvailable) {
        this.isAvailable = isAvailable;
    }

    /**
     * @param isInRange The isInRange
     */
    public void setIsInRange(int isInRange) {
        this.isInRange = isInRange;
    }

    /**
     * @param linksPurchasedSeparately The linksPurchasedSeparately
     */
    public void setLinksPurchasedSeparately(String linksPurchasedSeparately) {
        this.linksPurchasedSeparately = linksPurchasedSeparately;
    }

    /**
     * @param name The name
     */
    public void setName(String name) {
        this.name = name;
    }

    /**
     * @param price The price
     */
    public void setPrice(String price) {
        this.price = price;
    }

    /**
     * @param rating The rating
     */
    public void setRating(float rating) {
        this.rating = rating;
    }

    /**
     * @param requiredOptions The requiredOptions
     */
    public void setRequiredOptions(String requiredOptions) {
        this.requiredOptions = requiredOptions;
    }

    /**
     * @param shortDescription The shortDescription
     */
    public void setShortDescription(String shortDescription) {
        this.shortDescription = shortDescription;
    }

    /**
     * @param specialPrice The specialPrice
     */
    public void setSpecialPrice(double specialPrice) {
        this.specialPrice = specialPrice;
    }

    /**
     * @param thumbNail The thumbNail
     */
    public void setThumbNail(String thumbNail) {
        this.thumbNail = thumbNail;
    }

    /**
     * @param tierPrice The tierPrice
     */
    public void setTierPrice(String tierPrice) {
        this.tierPrice = tierPrice;
    }

    /**
     * @param typeId The typeId
     */
    public void setTypeId(String typeId) {
        this.typeId = typeId;
    }
}

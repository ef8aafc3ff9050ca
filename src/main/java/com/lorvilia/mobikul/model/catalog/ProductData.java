/*
 * Holds one catalog product as Gson builds it from the JSON keys named in @SerializedName, and
 * lets it cross Android component boundaries as a Parcelable or through Java serialization.
 * writeToParcel and the Parcel constructor are a pair: they must write and read the same 25 values
 * in the same order. Except for getHasOptions, the getters and all setters pass fields through
 * unchanged. getHasOptions and the has* checks work out their answers from typeId and the price
 * fields.
 */
package com.lorvilia.mobikul.model.catalog;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ProductData implements Parcelable,Serializable{

    /**
     * Android calls createFromParcel to rebuild an instance from a Parcel filled by writeToParcel,
     * and calls newArray to size arrays; both only hand off to the Parcel constructor or to a new
     * empty array.
     */
    public static final Creator<ProductData> CREATOR = new Creator<ProductData>() {
        @Override
        public ProductData createFromParcel(Parcel in) {
            return new ProductData(in);
        }

        @Override
        public ProductData[] newArray(int size) {
            return new ProductData[size];
        }
    };
    @SerializedName("isAvailable")
    @Expose
    private boolean isAvailable;
    @SerializedName("rating")
    @Expose
    private float rating;
    @SerializedName("formatedPrice")
    @Expose
    private String formatedPrice;
    @SerializedName("formatedFinalPrice")
    @Expose
    private String formatedFinalPrice;
    @SerializedName("finalPrice")
    @Expose
    private float finalPrice;
    @SerializedName("formatedSpecialPrice")
    @Expose
    private String formatedSpecialPrice;
    /**
     * Kept as text, but hasSpecialPrice parses it as a number, so it must be null or a numeric
     * string such as "80".
     */
    @SerializedName("specialPrice")
    @Expose
    private String specialPrice;
    @SerializedName("price")
    @Expose
    private float price;
    @SerializedName("typeId")
    @Expose
    private String typeId;
    /**
     * Raw flag from the JSON; getHasOptions returns it only for some product types and returns 1
     * for the rest.
     */
    @SerializedName("hasOptions")
    @Expose
    private int hasOptions;
    @SerializedName("requiredOptions")
    @Expose
    private int requiredOptions;
    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("isInRange")
    @Expose
    private boolean isInRange;
    @SerializedName("thumbNail")
    @Expose
    private String thumbNail;
    @SerializedName("hasTierPrice")
    @Expose
    private boolean hasTierPrice;
    @SerializedName("entityId")
    @Expose
    private int entityId;
    @SerializedName("shortDescription")
    @Expose
    private String shortDescription;
    /**
     * Typed as Object, so Gson stores whatever JSON shape arrives (boolean, Double, String, list
     * or map), and the parcel carries it with writeValue and readValue.
     */
    @SerializedName("linksPurchasedSeparately")
    @Expose
    private Object linksPurchasedSeparately;
    @SerializedName("groupedPrice")
    @Expose
    private String groupedPrice;
    @SerializedName("priceView")
    @Expose
    private String priceView;
    @SerializedName("formatedMinPrice")
    @Expose
    private String formatedMinPrice;
    /**
     * minPrice and maxPrice stay strings; hasMinPrice looks only at whether minPrice is null, not
     * at its contents.
     */
    @SerializedName("minPrice")
    @Expose
    private String minPrice;
    @SerializedName("formatedMaxPrice")
    @Expose
    private String formatedMaxPrice;
    @SerializedName("maxPrice")
    @Expose
    private String maxPrice;

    private int productPosition;

    /**
     * Reads values in exactly the order writeToParcel writes them; changing the order on one side
     * only shifts every later value into the wrong field.
     */
    protected ProductData(Parcel in) {
        entityId = in.readInt();
        // Booleans travel as one byte, and any nonzero byte reads back as true, matching the 1 or
        // 0 that writeToParcel writes.
        hasTierPrice = in.readByte() != 0;
        shortDescription = in.readString();
        isAvailable = in.readByte() != 0;
        rating = in.readFloat();
        formatedPrice = in.readString();
        formatedFinalPrice = in.readString();
        finalPrice = in.readFloat();
        formatedSpecialPrice = in.readString();
        specialPrice = in.readString();
        price = in.readFloat();
        typeId = in.readString();
        hasOptions = in.readInt();
        requiredOptions = in.readInt();
        name = in.readString();
        isInRange = in.readByte() != 0;
        thumbNail = in.readString();
        // readValue uses this class's loader to resolve the type tag that writeValue recorded.
        linksPurchasedSeparately = in.readValue(ProductData.class.getClassLoader());
        groupedPrice = in.readString();
        priceView = in.readString();
        formatedMinPrice = in.readString();
        minPrice = in.readString();
        formatedMaxPrice = in.readString();
        maxPrice = in.readString();
        // productPosition is last on both sides; a new field must go at the same place here and in
        // writeToParcel.
        productPosition = in.readInt();
    }

    public int getEntityId() {
        return entityId;
    }

    public float getFinalPrice() {
        return finalPrice;
    }

    public String getFormatedFinalPrice() {
        return formatedFinalPrice;
    }

    public String getFormatedMaxPrice() {
        return formatedMaxPrice;
    }

    public String getFormatedMinPrice() {
        return formatedMinPrice;
    }

    public String getFormatedPrice() {
        return formatedPrice;
    }

    public String getFormatedSpecialPrice() {
        return formatedSpecialPrice;
    }

    public String getGroupedPrice() {
        return groupedPrice;
    }

    /**
     * Compares typeId ignoring case and needs typeId set first; for example, "Bundle" with
     * hasOptions 0 returns 1, while "simple" with hasOptions 0 returns the stored 0.
     */
    public int getHasOptions() {
        // Configurable, grouped and bundle products always report having options
        return (!typeId.equalsIgnoreCase("configurable") &&
                !typeId.equalsIgnoreCase("grouped") &&
                !typeId.equalsIgnoreCase("bundle"))?hasOptions:1;
    }

    public boolean getHasTierPrice() {
        return hasTierPrice;
    }

    public boolean getIsAvailable() {
        return isAvailable;
    }

    public boolean getIsInRange() {
        return isInRange;
    }

    public Object getLinksPurchasedSeparately() {
        return linksPurchasedSeparately;
    }

    public String getMaxPrice() {
        return maxPrice;
    }

    public String getMinPrice() {
        return minPrice;
    }

    public String getName() {
        return name;
    }

    public float getPrice() {
        return price;
    }

    public String getPriceView() {
        return priceView;
    }

    public int getProductPosition() {
        return productPosition;
    }

    public float getRating() {
        return rating;
    }

    public int getRequiredOptions() {
        return requiredOptions;
    }

    public String getShortDescription() {
        return shortDescription;
    }

    public String getSpecialPrice() {
        return specialPrice;
    }

    public String getThumbNail() {
        return thumbNail;
    }

    public String getTypeId() {
        return typeId;
    }

    /**
     * Only null counts as absent; an empty string still returns true.
     */
    public boolean hasGroupedPrice() {
        return (groupedPrice != null);
    }

    public boolean hasMinPrice() {
        return (minPrice != null);
    }

    /**
     * Tests the float for exact zero, so a finalPrice of 0.0 returns false and any other value,
     * even 0.01, returns true.
     */
    public boolean hasPrice() {
        return (finalPrice != 0);
    }

    /**
     * The null check comes first, so parsing is skipped when there is no special price. For
     * example, "80" against price 100 gives true, while "100" against 100 gives false. A
     * non-numeric string makes Double.parseDouble throw NumberFormatException.
     */
    public boolean hasSpecialPrice() {
        return ((specialPrice != null) && (Double.parseDouble(specialPrice) < price));
    }

    public void setEntityId(int entityId) {
        this.entityId = entityId;
    }

    public void setFinalPrice(float finalPrice) {
        this.finalPrice = finalPrice;
    }

    public void setFormatedFinalPrice(String formatedFinalPrice) {
        this.formatedFinalPrice = formatedFinalPrice;
    }

    public void setFormatedMaxPrice(String formatedMaxPrice) {
        this.formatedMaxPrice = formatedMaxPrice;
    }

    public void setFormatedMinPrice(String formatedMinPrice) {
        this.formatedMinPrice = formatedMinPrice;
    }

    public void setFormatedPrice(String formatedPrice) {
        this.formatedPrice = formatedPrice;
    }

    public void setFormatedSpecialPrice(String formatedSpecialPrice) {
        this.formatedSpecialPrice = formatedSpecialPrice;
    }

    public void setGroupedPrice(String groupedPrice) {
        this.groupedPrice = groupedPrice;
    }

    public void setHasOptions(int hasOptions) {
        this.hasOptions = hasOptions;
    }

    public void setHasTierPrice(boolean hasTierPrice) {
        this.hasTierPrice = hasTierPrice;
    }

    public void setIsAvailable(boolean isAvailable) {
        this.isAvailable = isAvailable;
    }

    public void setIsInRange(boolean isInRange) {
        this.isInRange = isInRange;
    }

    public void setLinksPurchasedSeparately(Object linksPurchasedSeparately) {
        this.linksPurchasedSeparately = linksPurchasedSeparately;
    }

    public void setMaxPrice(String maxPrice) {
        this.maxPrice = maxPrice;
    }

    public void setMinPrice(String minPrice) {
        this.minPrice = minPrice;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPrice(float price) {
        this.price = price;
    }

    public void setPriceView(String priceView) {
        this.priceView = priceView;
    }

    public void setProductPosition(int productPosition) {
        this.productPosition = productPosition;
    }

    public void setRating(float rating) {
        this.rating = rating;
    }

    public void setRequiredOptions(int requiredOptions) {
        this.requiredOptions = requiredOptions;
    }

    public void setShortDescription(String shortDescription) {
        this.shortDescription = shortDescription;
    }

    public void setSpecialPrice(String specialPrice) {
        this.specialPrice = specialPrice;
    }

    public void setThumbNail(String thumbNail) {
        this.thumbNail = thumbNail;
    }

    public void setTypeId(String typeId) {
        this.typeId = typeId;
    }

    /**
     * 0 means the parcel carries no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Mirrors the Parcel constructor value for value; booleans go out as byte 1 or 0.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(entityId);
        dest.writeByte((byte) (hasTierPrice ? 1 : 0));
        dest.writeString(shortDescription);
        dest.writeByte((byte) (isAvailable ? 1 : 0));
        dest.writeFloat(rating);
        dest.writeString(formatedPrice);
        dest.writeString(formatedFinalPrice);
        dest.writeFloat(finalPrice);
        dest.writeString(formatedSpecialPrice);
        dest.writeString(specialPrice);
        dest.writeFloat(price);
        dest.writeString(typeId);
        dest.writeInt(hasOptions);
        dest.writeInt(requiredOptions);
        dest.writeString(name);
        dest.writeByte((byte) (isInRange ? 1 : 0));
        dest.writeString(thumbNail);
        // writeValue writes a type tag before the value, so this works only when the object is a
        // type Parcel can write, such as the Double, String, Boolean, list or map Gson produces.
        dest.writeValue(linksPurchasedSeparately);
        dest.writeString(groupedPrice);
        dest.writeString(priceView);
        dest.writeString(formatedMinPrice);
        dest.writeString(minPrice);
        dest.writeString(formatedMaxPrice);
        dest.writeString(maxPrice);
        dest.writeInt(productPosition);
    }
}

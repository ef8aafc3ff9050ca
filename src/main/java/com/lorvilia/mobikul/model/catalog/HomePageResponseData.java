/*
 * Holds the home page response that Gson decodes from JSON, with each field bound to its JSON key
 * by @SerializedName, and lets the whole object pass between Android components as a Parcelable.
 * writeToParcel flattens the fields in one fixed sequence. The Parcel constructor, reached through
 * CREATOR, reads them back in that same sequence, so the two must stay in step whenever a field is
 * added, removed or moved. The accessors hand out and replace field references directly, so a
 * returned list is the object's own and changes to it show up here.
 */
package com.lorvilia.mobikul.model.catalog;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class HomePageResponseData implements Parcelable {

    @Expose
    @SerializedName("authKey")
    private String authKey;

    /**
     * Stored as a primitive, so getResponseCode boxes it and setResponseCode unboxes its argument.
     */
    @Expose
    @SerializedName("responseCode")
    private int responseCode;

    /**
     * Written to a Parcel as a single byte, 1 for true and 0 for false.
     */
    @Expose
    @SerializedName("success")
    private boolean success;

    @Expose
    @SerializedName("message")
    private String message;

    /**
     * Read and written through getDefaultCategory and setDefaultCategory, whose names differ from
     * this field's.
     */
    @Expose
    @SerializedName("categories")
    private DefaultCategoryData categories;

    /**
     * Starts as an empty list, but the Parcel constructor reassigns it, so after unparcelling it
     * holds whatever was written, including null when a null list was written.
     */
    @Expose
    @SerializedName("bannerImages")
    private List<BannerImage> bannerImages = new ArrayList<>();

    @Expose
    @SerializedName("featuredCategories")
    private List<FeaturedCategory> featuredCategories = new ArrayList<>();

    /**
     * Bound to the JSON key featuredProducts rather than the field's own name, and stays null
     * until something assigns it.
     */
    @Expose
    @SerializedName("featuredProducts")
    private ArrayList<ProductData> featuredProductDatas = null;

    /**
     * Bound to the JSON key bestSellingProducts rather than the field's own name.
     */
    @Expose
    @SerializedName("bestSellingProducts")
    private ArrayList<ProductData> bestSellingProductsData = null;

    @Expose
    @SerializedName("newProducts")
    private ArrayList<ProductData> newProducts = null;

    @Expose
    @SerializedName("hotDeals")
    private ArrayList<ProductData> hotDeals = null;

    @Expose
    @SerializedName("categoryImages")
    private List<CategoriesImageData> categoryImages = null;

    @Expose
    @SerializedName("cmsData")
    private List<CMSPageData> cmsData = null;

    @Expose
    @SerializedName("storeData")
    private List<StoreData> storeData = null;

    @Expose
    @SerializedName("customerBannerImage")
    private String customerBannerImage;

    @Expose
    @SerializedName("customerProfileImage")
    private String customerProfileImage;

    @Expose
    @SerializedName("storeId")
    private int storeId;

    @Expose
    @SerializedName("versionCode")
    private int versionCode;

    @Expose
    @SerializedName("cartCount")
    private int cartCount;

    @Expose
    @SerializedName("themeCode")
    private String themeCode;

    @Expose
    @SerializedName("customerName")
    private String customerName;

    @Expose
    @SerializedName("customerEmail")
    private String customerEmail;

    @Expose
    @SerializedName("topFeaturedCategories")
    private List<FeaturedCategory> topFeaturedCategories = new ArrayList<>();

    @Expose
    @SerializedName("midFeaturedCategories")
    private List<FeaturedCategory> midFeaturedCategories = new ArrayList<>();

    @Expose
    @SerializedName("bottomFeaturedCategories")
    private List<FeaturedCategory> bottomFeaturedCategories = new ArrayList<>();

    @Expose
    @SerializedName("productId")
    private int productId;

    @Expose
    @SerializedName("productName")
    private String productName;

    @Expose
    @SerializedName("categoryId")
    private int categoryId;

    @Expose
    @SerializedName("categoryName")
    private String categoryName;

    @Expose
    @SerializedName("minQueryLength")
    private int minQueryLength;

    /**
     * Reads each value in exactly the order writeToParcel wrote it. A Parcel carries no field
     * names, so a read taken out of turn shifts every later one. For example, swapping the storeId
     * and versionCode reads here would silently exchange their values.
     */
    protected HomePageResponseData(Parcel in) {
        authKey = in.readString();
        responseCode = in.readInt();
        // Any nonzero byte counts as true, which matches the 1 or 0 that writeToParcel stores.
        success = in.readByte() != 0;
        message = in.readString();
        // The class loader of DefaultCategoryData is passed so the Parcel can load the concrete
        // class whose name writeParcelable stored with the object.
        categories = in.readParcelable(DefaultCategoryData.class.getClassLoader());
        // createTypedArrayList returns null for a list written as null, so this and every other
        // list field may be null after unparcelling, even those that start as empty lists.
        bannerImages = in.createTypedArrayList(BannerImage.CREATOR);
        featuredCategories = in.createTypedArrayList(FeaturedCategory.CREATOR);
        topFeaturedCategories = in.createTypedArrayList(FeaturedCategory.CREATOR);
        midFeaturedCategories = in.createTypedArrayList(FeaturedCategory.CREATOR);
        bottomFeaturedCategories = in.createTypedArrayList(FeaturedCategory.CREATOR);
        featuredProductDatas = in.createTypedArrayList(ProductData.CREATOR);
        bestSellingProductsData = in.createTypedArrayList(ProductData.CREATOR);
        newProducts = in.createTypedArrayList(ProductData.CREATOR);
        hotDeals = in.createTypedArrayList(ProductData.CREATOR);
        categoryImages = in.createTypedArrayList(CategoriesImageData.CREATOR);
        customerBannerImage = in.readString();
        customerProfileImage = in.readString();
        storeId = in.readInt();
        versionCode = in.readInt();
        cartCount = in.readInt();
        themeCode = in.readString();
        customerName = in.readString();
        customerEmail = in.readString();
        // cmsData and storeData are read after customerEmail rather than in declaration order,
        // because that is where writeToParcel puts them.
        cmsData = in.createTypedArrayList(CMSPageData.CREATOR);
        storeData = in.createTypedArrayList(StoreData.CREATOR);
        productId = in.readInt();
        productName = in.readString();
        categoryId = in.readInt();
        categoryName = in.readString();
        minQueryLength = in.readInt();
    }

    /**
     * Android looks up this static field by name to rebuild instances, and createFromParcel hands
     * the Parcel to the protected constructor.
     */
    public static final Creator<HomePageResponseData> CREATOR = new Creator<HomePageResponseData>() {
        @Override
        public HomePageResponseData createFromParcel(Parcel in) {
            return new HomePageResponseData(in);
        }

        @Override
        public HomePageResponseData[] newArray(int size) {
            // Returns an array of the requested size with every slot null.
            return new HomePageResponseData[size];
        }
    };

    /**
     * Returns true whatever the response holds, including when storeData is null or empty.
     */
    public boolean canDisplayStores() {
        return true;
    }

    @Override
    public int describeContents() {
        // 0 means none of the written contents carry file descriptors.
        return 0;
    }

    /**
     * @return The authKey
     */
    public String getAuthKey() {
        return authKey;
    }

    /**
     * @return The bannerImages
     */
    public List<BannerImage> getBannerImages() {
        // Returns the stored list itself rather than a copy, so callers that add or remove items
        // change this object and what a later writeToParcel sends.
        return bannerImages;
    }
    
    /**
     * @return The bestSellingProductsData
     */
    public ArrayList<ProductData> getBestSellingProductsData() {
        return bestSellingProductsData;
    }

    /**
     * @return The bottomFeaturedCategories
     */
    public List<FeaturedCategory> getBottomFeaturedCategories() {
        return bottomFeaturedCategories;
    }

    public int getCartCount() {
        return cartCount;
    }

    /**
     * @return The categoryId
     */
    public int getCategoryId() {
        return categoryId;
    }

    /**
     * @return The categoryImages
     */
    public List<CategoriesImageData> getCategoryImages() {
        return categoryImages;
    }

    /**
     * @return The categoryName
     */
    public String getCategoryName() {
        return categoryName;
    }

    /**
     * @return The cmsData
     */
    public List<CMSPageData> getCmsData() {
        return cmsData;
    }

    public String getCustomerBannerImage() {
        return customerBannerImage;
    }

    public String getCustomerEmail() {
        return customerEmail;
    }

    /**
     * @return The customerName
     */
    public String getCustomerName() {
        return customerName;
    }

    /**
     * @return The customerProfileImage
     */
    public String getCustomerProfileImage() {
        return customerProfileImage;
    }

    /**
     * @return The DefaultCategoryData Object
     */
    public DefaultCategoryData getDefaultCategory() {
        // Returns the object bound to the JSON key categories.
        return categories;
    }

    /**
     * @return The featuredCategories
     */
    public List<FeaturedCategory> getFeaturedCategories() {
        return featuredCategories;
    }

    /**
     * @return The featuredProductDatas
     */
    public ArrayList<ProductData> getFeaturedProductDatas() {
        return featuredProductDatas;
    }

    /**
     * @return The hotDeals
     */
    public ArrayList<ProductData> getHotDeals() {
        return hotDeals;
    }
    /**
     * @return The message
     */
    public String getMessage() {
        return message;
    }

    /**
     * @return The midFeaturedCategories
     */
    public List<FeaturedCategory> getMidFeaturedCategories() {
        return midFeaturedCategories;
    }

    public int getMinQueryLength() {
        return minQueryLength;
    }

    public ArrayList<ProductData> getNewProducts() {
        return newProducts;
    }

    /**
     * @return The productId
     */
    public int getProductId() {
        return productId;
    }

    /**
     * @return The productName
     */
    public String getProductName() {
        return productName;
    }
    
    /**
     * @return The responseCode
     */
    public Integer getResponseCode() {
        // The int field is boxed on return, so this never returns null.
        return responseCode;
    }

    /**
     * @return The storeData
     */
    public List<StoreData> getStoreData() {
        return storeData;
    }

    /**
     * @return The storeId
     */
    public int getStoreId() {
        return storeId;
    }

    /**
     * @return The success
     */
    public boolean getSuccess() {
        return success;
    }
    
    public String getThemeCode() {
        return themeCode;
    }

    /**
     * @return The topFeaturedCategories
     */
    public List<FeaturedCategory> getTopFeaturedCategories() {
        return topFeaturedCategories;
    }

    public int getVersionCode() {
        return versionCode;
    }

    /**
     * @param authKey The authKey
     */
    public void setAuthKey(String authKey) {
        this.authKey = authKey;
    }

    /**
     * @param bannerImages the bannerImages
     */
    public void setBannerImages(List<BannerImage> bannerImages) {
        // Stores the given reference, not a copy. Passing null makes writeToParcel record a null
        // list, which unparcels back as null.
        this.bannerImages = bannerImages;
    }

    /**
     * @param bestSellingProductsData The bestSellingProductsData
     */
    public void setBestSellingProductsData(ArrayList<ProductData> bestSellingProductsData) {
        this.bestSellingProductsData = bestSellingProductsData;
    }

    /**
     * @param bottomFeaturedCategories The bottomFeaturedCategories
     */
    public void setBottomFeaturedCategories(List<FeaturedCategory> bottomFeaturedCategories) {
        this.bottomFeaturedCategories = bottomFeaturedCategories;
    }

    public void setCartCount(int cartCount) {
        this.cartCount = cartCount;
    }

    /**
     * @param categoryId The categoryId
     */
    public void setCategoryId(int categoryId) {
        this.categoryId = categoryId;
    }

    /**
     * @param categoryImages The categoryImages
     */
    public void setCategoryImages(List<CategoriesImageData> categoryImages) {
        this.categoryImages = categoryImages;
    }

    /**
     * @param categoryName The categoryName
     */
    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    /**
     * @param cmsData the cmsData
     */
    public void setCmsData(List<CMSPageData> cmsData) {
        this.cmsData = cmsData;
    }

    public void setCustomerBannerImage(String customerBannerImage) {
        this.customerBannerImage = customerBannerImage;
    }

    public void setCustomerEmail(String customerEmail) {
        this.customerEmail = customerEmail;
    }

    /**
     * @param customerName The customerName
     */
    public void setCustomerName(String customerName) {
        this.customerName = customerName;
    }

    /**
     * @param customerProfileImage the customerProfileImage
     */
    public void setCustomerProfileImage(String customerProfileImage) {
        this.customerProfileImage = customerProfileImage;
    }

    /**
     * @param categories the DefaultCategoryData
     */
    public void setDefaultCategory(DefaultCategoryData categories) {
        this.categories = categories;
    }

    /**
     * @param featuredCategories the featuredCategories
     */
    public void setFeaturedCategories(List<FeaturedCategory> featuredCategories) {
        this.featuredCategories = featuredCategories;
    }

    /**
     * @param featuredProductDatas The featuredProductDatas
     */
    public void setFeaturedProductDatas(ArrayList<ProductData> featuredProductDatas) {
        this.featuredProductDatas = featuredProductDatas;
    }

    /**
     * @param hotDeals The hotDeals
     */
    public void setHotDeals(ArrayList<ProductData> hotDeals) {
        this.hotDeals = hotDeals;
    }

    /**
     * @param message The message
     */
    public void setMessage(String message) {
        this.message = message;
    }

    /**
     * @param midFeaturedCategories the midFeaturedCategories
     */
    public void setMidFeaturedCategories(List<FeaturedCategory> midFeaturedCategories) {
        this.midFeaturedCategories = midFeaturedCategories;
    }

    public void setMinQueryLength(int minQueryLength) {
        this.minQueryLength = minQueryLength;
    }

    /**
     * @param newProducts The newProducts
     */
    public void setNewProducts(ArrayList<ProductData> newProducts) {
        this.newProducts = newProducts;
    }

    /**
     * @param productId the productId
     */
    public void setProductId(int productId) {
        this.productId = productId;
    }

    /**
     * @param productName The productName
     */
    public void setProductName(String productName) {
        this.productName = productName;
    }

    /**
     * @param responseCode The responseCode
     */
    public void setResponseCode(Integer responseCode) {
        // Unboxes the argument into the int field, so passing null throws NullPointerException.
        this.responseCode = responseCode;
    }

    /**
     * @param storeData the storeData
     */
    public void setStoreData(List<StoreData> storeData) {
        this.storeData = storeData;
    }

    /**
     * @param storeId the storeId
     */
    public void setStoreId(int storeId) {
        this.storeId = storeId;
    }

    /**
     * @param success the success
     */
    public void setSuccess(boolean success) {
        this.success = success;
    }
    
    /**
     * @param themeCode the themeCode
     */
    public void setThemeCode(String themeCode) {
        this.themeCode = themeCode;
    }

    /**
     * @param topFeaturedCategories The topFeaturedCategories
     */
    public void setTopFeaturedCategories(List<FeaturedCategory> topFeaturedCategories) {
        this.topFeaturedCategories = topFeaturedCategories;
    }

    /**
     * @param versionCode the versionCode
     */
    public void setVersionCode(int versionCode) {
        this.versionCode = versionCode;
    }

    /**
     * Every write here must match one read in the Parcel constructor, in the same position and of
     * the same type.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(authKey);
        dest.writeInt(responseCode);
        // There is no boolean write used here, so true becomes byte 1 and false byte 0.
        dest.writeByte((byte) (success ? 1 : 0));
        dest.writeString(message);
        // writeParcelable records the object's class name before its contents. A null categories
        // is written as a null marker that readParcelable turns back into null.
        dest.writeParcelable(categories, flags);
        // writeTypedList writes the element count and then each element. A null list is marked
        // with a count of -1, which createTypedArrayList reads back as null. For example, an empty
        // bannerImages is written as count 0 and comes back as an empty list.
        dest.writeTypedList(bannerImages);
        dest.writeTypedList(featuredCategories);
        dest.writeTypedList(topFeaturedCategories);
        dest.writeTypedList(midFeaturedCategories);
        dest.writeTypedList(bottomFeaturedCategories);
        dest.writeTypedList(featuredProductDatas);
        dest.writeTypedList(bestSellingProductsData);
        dest.writeTypedList(newProducts);
        dest.writeTypedList(hotDeals);
        dest.writeTypedList(categoryImages);
        dest.writeString(customerBannerImage);
        dest.writeString(customerProfileImage);
        dest.writeInt(storeId);
        dest.writeInt(versionCode);
        dest.writeInt(cartCount);
        dest.writeString(themeCode);
        dest.writeString(customerName);
        dest.writeString(customerEmail);
        // Written after customerEmail to match where the constructor reads cmsData and storeData.
        dest.writeTypedList(cmsData);
        dest.writeTypedList(storeData);
        dest.writeInt(productId);
        dest.writeString(productName);
        dest.writeInt(categoryId);
        dest.writeString(categoryName);
        // This is the last value written and the last read in the constructor. A new field can be
        // appended after it only if the constructor appends the matching read at its end as well.
        dest.writeInt(minQueryLength);
    }




}

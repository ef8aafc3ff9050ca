package com.lorvilia.mobikul.connection;

import com.lorvilia.mobikul.model.CMSPageDataResponse;
import com.lorvilia.mobikul.model.BaseModel;
import com.lorvilia.mobikul.model.cart.CartDetailsResponse;
import com.lorvilia.mobikul.model.catalog.CatalogProductResponse;
import com.lorvilia.mobikul.model.catalog.HomePageResponseData;
import com.lorvilia.mobikul.model.customer.wishlist.CatalogProductAddToWishlistResponse;
import com.lorvilia.mobikul.model.customer.accountInfo.UploadPicResponseData;
import com.lorvilia.mobikul.model.customer.downloadable.DownloadResponseData;
import com.lorvilia.mobikul.model.customer.downloadable.DownloadableProductListData;
import com.lorvilia.mobikul.model.customer.wishlist.AddToCartFromWishListResponse;
import com.lorvilia.mobikul.model.customer.wishlist.WishlistResponseData;
import com.lorvilia.mobikul.model.extra.SearchSuggestionResponse;
import com.lorvilia.mobikul.model.firebase.RefreshToken;
import com.lorvilia.mobikul.model.notification.NotificationListResponseData;
import com.lorvilia.mobikul.model.notification.OtherNotificationResponseData;

import org.json.JSONArray;
import com.lorvilia.mobikul.model.search.AdvanceSearchFormData;
import com.lorvilia.mobikul.model.search.SearchTermResponseData;
import com.lorvilia.mobikul.model.product.ProductAddToCartResponse;

import org.json.JSONArray;
import org.json.JSONObject;

import io.reactivex.Observable;
import okhttp3.RequestBody;
import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Header;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Url;

/**
 * The store's API under index.php/mobikulhttp/. Each call sends the auth key and the API
 * credentials as headers; the store answers code 3 to a call without a valid key or credentials.
 */
public interface ApiInterface {

    @FormUrlEncoded
    @POST("mobikulhttp/catalog/homePageData")
    Call<HomePageResponseData> getHomePageData(
            @Header("authKey") String authKey,
            @Header("apiUsername") String apiUsername,
            @Header("apiPassword") String apiPassword,
            @Field("storeId") int storeId,
            @Field("quoteId") int quoteId,
            @Field("customerId") int customerId,
            @Field("width") int width
    );

    @FormUrlEncoded
    @POST("mobikulhttp/catalog/searchSuggestion")
    Observable<SearchSuggestionResponse> getSearchSuggestions(
            @Header("authKey") String authKey,
            @Header("apiUsername") String apiUsername,
            @Header("apiPassword") String apiPassword,
            @Field("searchQuery") String searchQuery
    );

    @FormUrlEncoded
    @POST("mobikulhttp/extra/cmsData")
    Call<CMSPageDataResponse> getCMSPageData(
            @Header("authKey") String authKey,
            @Header("apiUsername") String apiUsername,
            @Header("apiPassword") String apiPassword,
            @Field("id") int id
    );

    @FormUrlEncoded
    @POST("mobikulhttp/extra/uploadTokenData")
    Call<RefreshToken> uploadTokenData(
            @Header("authKey") String authKey,
            @Header("apiUsername") String apiUsername,
            @Header("apiPassword") String apiPassword,
            @Field("token") String token,
            @Field("customerId") int customerId
    );

    @FormUrlEncoded
    @POST("mobikulhttp/extra/notificationList")
    Call<NotificationListResponseData> getNotificationList(
            @Header("authKey") String authKey,
            @Header("apiUsername") String apiUsername,
            @Header("apiPassword") String apiPassword,
            @Field("storeId") int storeId
    );

    @FormUrlEncoded
    @POST("mobikulhttp/extra/otherNotificationData")
    Call<OtherNotificationResponseData> getOtherNotificationData(
            @Header("authKey") String authKey,
            @Header("apiUsername") String apiUsername,
            @Header("apiPassword") String apiPassword,
            @Field("notificationId") String notificationId
    );

    @FormUrlEncoded
    @POST("mobikulhttp/checkout/cartDetails")
    Call<CartDetailsResponse> getCartDetails(
            @Header("authKey") String authKey,
            @Header("apiUsername") String apiUsername,
            @Header("apiPassword") String apiPassword,
            @Field("storeId") int storeId,
            @Field("width") int width,
            @Field("customerId") int customerId,
            @Field("quoteId") int quoteId
    );

    @FormUrlEncoded
    @POST("mobikulhttp/checkout/removeCartItem")
    Call<BaseModel> removeCartItem(
            @Header("authKey") String authKey,
            @Header("apiUsername") String apiUsername,
            @Header("apiPassword") String apiPassword,
            @Field("customerId") int customerId,
            @Field("quoteId") int quoteId,
            @Field("storeId") int storeId,
            @Field("itemId") int itemId
    );

    @FormUrlEncoded
    @POST("mobikulhttp/checkout/moveToWishlist")
    Call<BaseModel> moveToWishlist(
            @Header("authKey") String authKey,
            @Header("apiUsername") String apiUsername,
            @Header("apiPassword") String apiPassword,
            @Field("customerId") int customerId,
            @Field("storeId") int storeId,
            @Field("itemId") int itemId
    );

    @FormUrlEncoded
    @POST("mobikulhttp/checkout/emptyCart")
    Call<BaseModel> emptyCart(
            @Header("authKey") String authKey,
            @Header("apiUsername") String apiUsername,
            @Header("apiPassword") String apiPassword,
            @Field("storeId") int storeId,
            @Field("quoteId") int quoteId,
            @Field("customerId") int customerId
    );

    @FormUrlEncoded
    @POST("mobikulhttp/checkout/applyOrCancelCoupon")
    Call<BaseModel> applyOrCancelCoupon(
            @Header("authKey") String authKey,
            @Header("apiUsername") String apiUsername,
            @Header("apiPassword") String apiPassword,
            @Field("storeId") int storeId,
            @Field("quoteId") int quoteId,
            @Field("customerId") int customerId,
            @Field("couponCode") String couponCode,
            @Field("couponAction") int couponAction
    );

    @FormUrlEncoded
    @POST("mobikulhttp/checkout/updateCart")
    Call<BaseModel> updateCart(
            @Header("authKey") String authKey,
            @Header("apiUsername") String apiUsername,
            @Header("apiPassword") String apiPassword,
            @Field("storeId") int storeId,
            @Field("quoteId") int quoteId,
            @Field("customerId") int customerId,
            @Field("cartItems") JSONArray cartItems,
            @Field("updatedCartItems") JSONArray updatedCartItems
    );

    @FormUrlEncoded
    @POST("mobikulhttp/catalog/searchTermList")
    Call<SearchTermResponseData> getSearchTermList(
            @Header("authKey") String authKey,
            @Header("apiUsername") String apiUsername,
            @Header("apiPassword") String apiPassword,
            @Field("storeId") int storeId
    );

    @FormUrlEncoded
    @POST("mobikulhttp/catalog/advancedSearchFormData")
    Call<AdvanceSearchFormData> getAdvanceSearchFormData(
            @Header("authKey") String authKey,
            @Header("apiUsername") String apiUsername,
            @Header("apiPassword") String apiPassword,
            @Field("storeId") int storeId
    );

    @FormUrlEncoded
    @POST("mobikulhttp/catalog/categoryProductList")
    Call<CatalogProductResponse> getCategoryProductList(
            @Header("authKey") String authKey,
            @Header("apiUsername") String apiUsername,
            @Header("apiPassword") String apiPassword,
            @Field("storeId") int storeId,
            @Field("customerId") int customerId,
            @Field("quoteId") int quoteId,
            @Field("categoryId") int categoryId,
            @Field("sortData") JSONArray sortData,
            @Field("filterData") JSONArray filterData
    );

    @FormUrlEncoded
    @POST("mobikulhttp/catalog/searchProductList")
    Call<CatalogProductResponse> getSearchProductList(
            @Header("authKey") String authKey,
            @Header("apiUsername") String apiUsername,
            @Header("apiPassword") String apiPassword,
            @Field("storeId") int storeId,
            @Field("customerId") int customerId,
            @Field("quoteId") int quoteId,
            @Field("searchQuery") String searchQuery,
            @Field("sortData") JSONArray sortData,
            @Field("filterData") JSONArray filterData
    );

    @FormUrlEncoded
    @POST("mobikulhttp/catalog/advancedSearchProductList")
    Call<CatalogProductResponse> getAdvancedSearchProductList(
            @Header("authKey") String authKey,
            @Header("apiUsername") String apiUsername,
            @Header("apiPassword") String apiPassword,
            @Field("storeId") int storeId,
            @Field("customerId") int customerId,
            @Field("quoteId") int quoteId,
            @Field("queryString") String queryString,
            @Field("sortData") JSONArray sortData,
            @Field("filterData") JSONArray filterData
    );

    @FormUrlEncoded
    @POST("mobikulhttp/catalog/collectionProductList")
    Call<CatalogProductResponse> getCollectionProductList(
            @Header("authKey") String authKey,
            @Header("apiUsername") String apiUsername,
            @Header("apiPassword") String apiPassword,
            @Field("storeId") int storeId,
            @Field("customerId") int customerId,
            @Field("quoteId") int quoteId,
            @Field("collection") String collection,
            @Field("notificationId") String notificationId,
            @Field("sortData") JSONArray sortData,
            @Field("filterData") JSONArray filterData
    );

    @FormUrlEncoded
    @POST("mobikulhttp/customer/addToWishlist")
    Call<CatalogProductAddToWishlistResponse> addToWishlist(
            @Header("authKey") String authKey,
            @Header("apiUsername") String apiUsername,
            @Header("apiPassword") String apiPassword,
            @Field("customerId") int customerId,
            @Field("productId") int productId,
            @Field("storeId") int storeId,
            @Field("description") String description
    );

    @FormUrlEncoded
    @POST("mobikulhttp/checkout/addToCart")
    Call<ProductAddToCartResponse> addToCart(
            @Header("authKey") String authKey,
            @Header("apiUsername") String apiUsername,
            @Header("apiPassword") String apiPassword,
            @Field("customerId") int customerId,
            @Field("productId") int productId,
            @Field("qty") int qty,
            @Field("params") JSONObject params,
            @Field("quoteId") int quoteId,
            @Field("storeId") int storeId
    );

    @Multipart
    @POST
    Call<UploadPicResponseData> uploadCustomerImagePic(
            @Url String url,
            @Header("authKey") String authKey,
            @Header("apiUsername") String apiUsername,
            @Header("apiPassword") String apiPassword,
            @Part("image") RequestBody image,
            @Part("storeId") RequestBody storeId,
            @Part("density") RequestBody density
    );

    @FormUrlEncoded
    @POST("mobikulhttp/customer/wishlist")
    Call<WishlistResponseData> getWishlist(
            @Header("authKey") String authKey,
            @Header("apiUsername") String apiUsername,
            @Header("apiPassword") String apiPassword,
            @Field("storeId") int storeId,
            @Field("customerId") int customerId
    );

    @FormUrlEncoded
    @POST("mobikulhttp/customer/updateWishlist")
    Call<BaseModel> updateWishlist(
            @Header("authKey") String authKey,
            @Header("apiUsername") String apiUsername,
            @Header("apiPassword") String apiPassword,
            @Field("storeId") int storeId,
            @Field("itemData") JSONArray itemData
    );

    @FormUrlEncoded
    @POST("mobikulhttp/customer/removeItemFromWishlist")
    Call<BaseModel> removeItemFromWishlist(
            @Header("authKey") String authKey,
            @Header("apiUsername") String apiUsername,
            @Header("apiPassword") String apiPassword,
            @Field("storeId") int storeId,
            @Field("customerId") int customerId,
            @Field("itemId") int itemId
    );

    @FormUrlEncoded
    @POST("mobikulhttp/customer/addToCartFromWishlist")
    Call<AddToCartFromWishListResponse> addToCartFromWishlist(
            @Header("authKey") String authKey,
            @Header("apiUsername") String apiUsername,
            @Header("apiPassword") String apiPassword,
            @Field("storeId") int storeId,
            @Field("customerId") int customerId,
            @Field("productId") int productId,
            @Field("itemId") int itemId,
            @Field("qty") int qty
    );

    @FormUrlEncoded
    @POST("mobikulhttp/customer/downloadableProductList")
    Call<DownloadableProductListData> getDownloadableProductList(
            @Header("authKey") String authKey,
            @Header("apiUsername") String apiUsername,
            @Header("apiPassword") String apiPassword,
            @Field("storeId") int storeId,
            @Field("customerId") int customerId
    );

    @FormUrlEncoded
    @POST("mobikulhttp/customer/downloadProduct")
    Call<DownloadResponseData> downloadProduct(
            @Header("authKey") String authKey,
            @Header("apiUsername") String apiUsername,
            @Header("apiPassword") String apiPassword,
            @Field("customerId") int customerId,
            @Field("hash") String hash
    );
}

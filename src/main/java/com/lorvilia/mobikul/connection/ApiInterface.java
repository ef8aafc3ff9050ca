package com.lorvilia.mobikul.connection;

import com.lorvilia.mobikul.model.catalog.CatalogProductResponse;
import com.lorvilia.mobikul.model.catalog.HomePageResponseData;
import com.lorvilia.mobikul.model.customer.wishlist.CatalogProductAddToWishlistResponse;
import com.lorvilia.mobikul.model.extra.SearchSuggestionResponse;
import com.lorvilia.mobikul.model.product.ProductAddToCartResponse;

import org.json.JSONArray;
import org.json.JSONObject;

import io.reactivex.Observable;
import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Header;
import retrofit2.http.POST;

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
}

package com.lorvilia.mobikul.connection;

import com.lorvilia.mobikul.model.catalog.HomePageResponseData;
import com.lorvilia.mobikul.model.extra.SearchSuggestionResponse;
import com.lorvilia.mobikul.model.search.AdvanceSearchFormData;
import com.lorvilia.mobikul.model.search.SearchTermResponseData;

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
}

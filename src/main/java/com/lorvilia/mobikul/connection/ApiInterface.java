package com.lorvilia.mobikul.connection;

import com.lorvilia.mobikul.model.catalog.HomePageResponseData;
import com.lorvilia.mobikul.model.customer.accountInfo.UploadPicResponseData;
import com.lorvilia.mobikul.model.extra.SearchSuggestionResponse;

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
}

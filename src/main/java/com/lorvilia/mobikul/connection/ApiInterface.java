/*
 * Declares the store's HTTP endpoints for Retrofit, which turns each method into a POST request.
 * Methods marked FormUrlEncoded send their Field arguments as form fields under the given relative
 * path. The single Multipart method sends RequestBody parts to a URL chosen by the caller. All
 * calls but one return a Retrofit Call, which does nothing until it is executed or enqueued and
 * can run only once; search suggestions come back as an RxJava Observable instead. JSON arguments
 * travel as form values converted to strings, so the store receives JSON text inside the form.
 */
package com.lorvilia.mobikul.connection;

import com.lorvilia.mobikul.model.CMSPageDataResponse;
import com.lorvilia.mobikul.model.BaseModel;
import com.lorvilia.mobikul.model.cart.CartDetailsResponse;
import com.lorvilia.mobikul.model.catalog.CatalogProductResponse;
import com.lorvilia.mobikul.model.catalog.CatalogSingleProductData;
import com.lorvilia.mobikul.model.catalog.HomePageResponseData;
import com.lorvilia.mobikul.model.checkout.BillingShippingInfoData;
import com.lorvilia.mobikul.model.checkout.OrderReviewRequestData;
import com.lorvilia.mobikul.model.checkout.SaveOrderResponse;
import com.lorvilia.mobikul.model.checkout.ShippingMethodInfoData;
import com.lorvilia.mobikul.model.customer.wishlist.CatalogProductAddToWishlistResponse;
import com.lorvilia.mobikul.model.customer.accountInfo.UploadPicResponseData;
import com.lorvilia.mobikul.model.customer.signin.SignInResponseData;
import com.lorvilia.mobikul.model.customer.signup.CreateAccountFormData;
import com.lorvilia.mobikul.model.customer.address.AddressBookData;
import com.lorvilia.mobikul.model.customer.address.AddressFormData;
import com.lorvilia.mobikul.model.customer.order.OrderDetailResponseData;
import com.lorvilia.mobikul.model.customer.order.OrderListResponseData;
import com.lorvilia.mobikul.model.customer.review.ReviewListResponseData;
import com.lorvilia.mobikul.model.customer.downloadable.DownloadResponseData;
import com.lorvilia.mobikul.model.customer.downloadable.DownloadableProductListData;
import com.lorvilia.mobikul.model.customer.wishlist.AddToCartFromWishListResponse;
import com.lorvilia.mobikul.model.customer.wishlist.WishlistResponseData;
import com.lorvilia.mobikul.model.extra.SearchSuggestionResponse;
import com.lorvilia.mobikul.model.firebase.RefreshToken;
import com.lorvilia.mobikul.model.notification.NotificationListResponseData;
import com.lorvilia.mobikul.model.notification.OtherNotificationResponseData;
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

    /**
     * Home page request. Its ints come in the order storeId, quoteId, customerId, width, and other
     * methods order the same ids differently. Because all of them are ints, swapped arguments
     * still compile and are sent under the wrong field names.
     */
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

    /**
     * Returns an Observable instead of a Call. With Retrofit's RxJava adapter, each subscription
     * sends a new request for the given query, so nothing is sent until something subscribes.
     */
    @FormUrlEncoded
    @POST("mobikulhttp/catalog/searchSuggestion")
    Observable<SearchSuggestionResponse> getSearchSuggestions(
            @Header("authKey") String authKey,
            @Header("apiUsername") String apiUsername,
            @Header("apiPassword") String apiPassword,
            @Field("searchQuery") String searchQuery
    );

    /**
     * Fetches one CMS page by its numeric id. Only the id is sent besides the headers.
     */
    @FormUrlEncoded
    @POST("mobikulhttp/extra/cmsData")
    Call<CMSPageDataResponse> getCMSPageData(
            @Header("authKey") String authKey,
            @Header("apiUsername") String apiUsername,
            @Header("apiPassword") String apiPassword,
            @Field("id") int id
    );

    /**
     * Sends a push token together with the customer id, and the reply is read as RefreshToken.
     */
    @FormUrlEncoded
    @POST("mobikulhttp/extra/uploadTokenData")
    Call<RefreshToken> uploadTokenData(
            @Header("authKey") String authKey,
            @Header("apiUsername") String apiUsername,
            @Header("apiPassword") String apiPassword,
            @Field("token") String token,
            @Field("customerId") int customerId
    );

    /**
     * Lists the notifications of one store. Only the store id is sent besides the headers.
     */
    @FormUrlEncoded
    @POST("mobikulhttp/extra/notificationList")
    Call<NotificationListResponseData> getNotificationList(
            @Header("authKey") String authKey,
            @Header("apiUsername") String apiUsername,
            @Header("apiPassword") String apiPassword,
            @Field("storeId") int storeId
    );

    /**
     * Takes the notification id as a String, unlike the int ids used by most other calls in this
     * interface.
     */
    @FormUrlEncoded
    @POST("mobikulhttp/extra/otherNotificationData")
    Call<OtherNotificationResponseData> getOtherNotificationData(
            @Header("authKey") String authKey,
            @Header("apiUsername") String apiUsername,
            @Header("apiPassword") String apiPassword,
            @Field("notificationId") String notificationId
    );

    /**
     * Cart contents for a quote. The argument order here is storeId, width, customerId, quoteId,
     * so callers must match it position by position.
     */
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

    /**
     * Removes one cart item by its id. The customer, the quote and the store are all sent with it.
     */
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

    /**
     * Moves a cart item to the wishlist. Unlike removeCartItem, it sends no quote id.
     */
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

    /**
     * Empties the cart of the given quote. The reply is read as a BaseModel, like every other call
     * here that has no response class of its own.
     */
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

    /**
     * Sends the coupon code together with an integer couponAction to a single endpoint, for both
     * applying and cancelling.
     */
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

    /**
     * Both item arrays are sent as their JSON text, in two separate form fields: cartItems and
     * updatedCartItems.
     */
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

    /**
     * Returns the search term list for one store, the data the search-term rows display.
     */
    @FormUrlEncoded
    @POST("mobikulhttp/catalog/searchTermList")
    Call<SearchTermResponseData> getSearchTermList(
            @Header("authKey") String authKey,
            @Header("apiUsername") String apiUsername,
            @Header("apiPassword") String apiPassword,
            @Field("storeId") int storeId
    );

    /**
     * Form definition for advanced search, requested per store.
     */
    @FormUrlEncoded
    @POST("mobikulhttp/catalog/advancedSearchFormData")
    Call<AdvanceSearchFormData> getAdvanceSearchFormData(
            @Header("authKey") String authKey,
            @Header("apiUsername") String apiUsername,
            @Header("apiPassword") String apiPassword,
            @Field("storeId") int storeId
    );

    /**
     * Product list for a category. Sort and filter criteria go as JSON array text. This call and
     * the three list calls after it all share the CatalogProductResponse type.
     */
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

    /**
     * The same list request as the category call, but keyed by the free-text searchQuery instead
     * of a category id.
     */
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

    /**
     * Advanced search sends all its criteria in a single queryString field rather than in separate
     * fields.
     */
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

    /**
     * Collection lists also take a notificationId string next to the collection name, and both go
     * as plain form fields.
     */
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

    /**
     * Adds a product to a customer's wishlist with a description text. Here productId comes before
     * storeId in the argument order.
     */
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

    /**
     * Adds qty of a product to the quote. params is a JSON object sent as its text, carrying
     * whatever the caller has put into it.
     */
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

    /**
     * Full data for one product page, read straight into CatalogSingleProductData, the type the
     * product image pager adapter displays.
     */
    @FormUrlEncoded
    @POST("mobikulhttp/catalog/productPageData")
    Call<CatalogSingleProductData> getProductPageData(
            @Header("authKey") String authKey,
            @Header("apiUsername") String apiUsername,
            @Header("apiPassword") String apiPassword,
            @Field("storeId") int storeId,
            @Field("customerId") int customerId,
            @Field("quoteId") int quoteId,
            @Field("productId") int productId
    );

    /**
     * Saves a review. The overall rating, summary, comment and nickname go as separate fields, and
     * formData takes a JSONObject, the type ProductFormAdapter.getFormData builds.
     */
    @FormUrlEncoded
    @POST("mobikulhttp/catalog/saveReview")
    Call<BaseModel> saveReview(
            @Header("authKey") String authKey,
            @Header("apiUsername") String apiUsername,
            @Header("apiPassword") String apiPassword,
            @Field("storeId") int storeId,
            @Field("customerId") int customerId,
            @Field("rating") int rating,
            @Field("summary") String summary,
            @Field("comment") String comment,
            @Field("nickName") String nickName,
            @Field("formData") JSONObject formData
    );

    /**
     * The only multipart call. It has no fixed path, so the full or relative URL comes as the
     * first argument. image, storeId and density are each a RequestBody that the caller must build
     * with its own media type.
     */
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

    /**
     * Signs in with username and password as form fields and sends the current quote id along. The
     * reply type is shared with createAccount.
     */
    @FormUrlEncoded
    @POST("mobikulhttp/customer/logIn")
    Call<SignInResponseData> logIn(
            @Header("authKey") String authKey,
            @Header("apiUsername") String apiUsername,
            @Header("apiPassword") String apiPassword,
            @Field("storeId") int storeId,
            @Field("quoteId") int quoteId,
            @Field("username") String username,
            @Field("password") String password
    );

    /**
     * Fields needed to build the sign-up form, requested per store.
     */
    @FormUrlEncoded
    @POST("mobikulhttp/customer/createAccountFormData")
    Call<CreateAccountFormData> getCreateAccountFormData(
            @Header("authKey") String authKey,
            @Header("apiUsername") String apiUsername,
            @Header("apiPassword") String apiPassword,
            @Field("storeId") int storeId
    );

    /**
     * Creates an account. The taxVat argument is sent under the field name taxvat, gender is an
     * int, and dob and the other values are strings.
     */
    @FormUrlEncoded
    @POST("mobikulhttp/customer/createAccount")
    Call<SignInResponseData> createAccount(
            @Header("authKey") String authKey,
            @Header("apiUsername") String apiUsername,
            @Header("apiPassword") String apiPassword,
            @Field("storeId") int storeId,
            @Field("quoteId") int quoteId,
            @Field("prefix") String prefix,
            @Field("firstName") String firstName,
            @Field("lastName") String lastName,
            @Field("suffix") String suffix,
            @Field("dob") String dob,
            @Field("taxvat") String taxVat,
            @Field("gender") int gender,
            @Field("email") String email,
            @Field("password") String password,
            @Field("mobile") String mobile
    );

    /**
     * Billing and shipping data for checking out a quote.
     */
    @FormUrlEncoded
    @POST("mobikulhttp/checkout/billingShippingInfo")
    Call<BillingShippingInfoData> getBillingShippingInfo(
            @Header("authKey") String authKey,
            @Header("apiUsername") String apiUsername,
            @Header("apiPassword") String apiPassword,
            @Field("storeId") int storeId,
            @Field("customerId") int customerId,
            @Field("quoteId") int quoteId
    );

    /**
     * Sends the checkout method, plus the billing and shipping data as JSON object text, and reads
     * back the shipping method info.
     */
    @FormUrlEncoded
    @POST("mobikulhttp/checkout/shippingMethodInfo")
    Call<ShippingMethodInfoData> getShippingMethodInfoData(
            @Header("authKey") String authKey,
            @Header("apiUsername") String apiUsername,
            @Header("apiPassword") String apiPassword,
            @Field("storeId") int storeId,
            @Field("quoteId") int quoteId,
            @Field("customerId") int customerId,
            @Field("checkoutMethod") String checkoutMethod,
            @Field("billingData") JSONObject billingData,
            @Field("shippingData") JSONObject shippingData
    );

    /**
     * The card fields, including month and year, go as plain strings along with the chosen
     * shipping and payment methods. Retrofit leaves any null Field argument out of the request
     * entirely.
     */
    @FormUrlEncoded
    @POST("mobikulhttp/checkout/orderReviewData")
    Call<OrderReviewRequestData> getOrderReviewData(
            @Header("authKey") String authKey,
            @Header("apiUsername") String apiUsername,
            @Header("apiPassword") String apiPassword,
            @Field("customerId") int customerId,
            @Field("quoteId") int quoteId,
            @Field("storeId") int storeId,
            @Field("shippingMethod") String shippingMethod,
            @Field("ccType") String ccType,
            @Field("ccNumber") String ccNumber,
            @Field("ccExpMonth") String ccExpMonth,
            @Field("ccExpYear") String ccExpYear,
            @Field("ccCid") String ccCid,
            @Field("paymentMethod") String paymentMethod
    );

    /**
     * Places the order for a quote. The argument order is storeId, quoteId, customerId.
     */
    @FormUrlEncoded
    @POST("mobikulhttp/checkout/saveOrder")
    Call<SaveOrderResponse> saveOrder(
            @Header("authKey") String authKey,
            @Header("apiUsername") String apiUsername,
            @Header("apiPassword") String apiPassword,
            @Field("storeId") int storeId,
            @Field("quoteId") int quoteId,
            @Field("customerId") int customerId
    );

    /**
     * Address book of one customer. No store id is sent.
     */
    @FormUrlEncoded
    @POST("mobikulhttp/customer/addressBookData")
    Call<AddressBookData> getAddressBookData(
            @Header("authKey") String authKey,
            @Header("apiUsername") String apiUsername,
            @Header("apiPassword") String apiPassword,
            @Field("customerId") int customerId
    );

    /**
     * Form data for one address of the customer, chosen by addressId.
     */
    @FormUrlEncoded
    @POST("mobikulhttp/customer/addressFormData")
    Call<AddressFormData> getAddressFormData(
            @Header("authKey") String authKey,
            @Header("apiUsername") String apiUsername,
            @Header("apiPassword") String apiPassword,
            @Field("customerId") int customerId,
            @Field("addressId") int addressId
    );

    /**
     * Saves the address fields, sent as JSON object text under addressData, for the given
     * addressId.
     */
    @FormUrlEncoded
    @POST("mobikulhttp/customer/saveAddress")
    Call<BaseModel> saveAddress(
            @Header("authKey") String authKey,
            @Header("apiUsername") String apiUsername,
            @Header("apiPassword") String apiPassword,
            @Field("customerId") int customerId,
            @Field("addressId") int addressId,
            @Field("addressData") JSONObject addressData
    );

    /**
     * Order list of a customer in a store, requested one pageNumber at a time.
     */
    @FormUrlEncoded
    @POST("mobikulhttp/customer/orderList")
    Call<OrderListResponseData> getOrderList(
            @Header("authKey") String authKey,
            @Header("apiUsername") String apiUsername,
            @Header("apiPassword") String apiPassword,
            @Field("customerId") int customerId,
            @Field("storeId") int storeId,
            @Field("pageNumber") int pageNumber
    );

    /**
     * Order detail keyed by the incrementId string.
     */
    @FormUrlEncoded
    @POST("mobikulhttp/customer/orderDetail")
    Call<OrderDetailResponseData> getOrderDetail(
            @Header("authKey") String authKey,
            @Header("apiUsername") String apiUsername,
            @Header("apiPassword") String apiPassword,
            @Field("customerId") int customerId,
            @Field("storeId") int storeId,
            @Field("incrementId") String incrementId
    );

    /**
     * Reorder keyed by incrementId, which is passed here as an int rather than the String that
     * getOrderDetail takes.
     */
    @FormUrlEncoded
    @POST("mobikulhttp/customer/reorder")
    Call<BaseModel> reorder(
            @Header("authKey") String authKey,
            @Header("apiUsername") String apiUsername,
            @Header("apiPassword") String apiPassword,
            @Field("customerId") int customerId,
            @Field("storeId") int storeId,
            @Field("incrementId") int incrementId
    );

    /**
     * Review list of a customer, paged by pageNumber. In the argument order, width and storeId
     * come after the page number.
     */
    @FormUrlEncoded
    @POST("mobikulhttp/customer/reviewList")
    Call<ReviewListResponseData> getReviewListData(
            @Header("authKey") String authKey,
            @Header("apiUsername") String apiUsername,
            @Header("apiPassword") String apiPassword,
            @Field("customerId") int customerId,
            @Field("pageNumber") int pageNumber,
            @Field("width") int width,
            @Field("storeId") int storeId
    );

    /**
     * Wishlist items of a customer in a store.
     */
    @FormUrlEncoded
    @POST("mobikulhttp/customer/wishlist")
    Call<WishlistResponseData> getWishlist(
            @Header("authKey") String authKey,
            @Header("apiUsername") String apiUsername,
            @Header("apiPassword") String apiPassword,
            @Field("storeId") int storeId,
            @Field("customerId") int customerId
    );

    /**
     * Saves the wishlist edits as one JSON array of item data. No customer id is sent with it.
     */
    @FormUrlEncoded
    @POST("mobikulhttp/customer/updateWishlist")
    Call<BaseModel> updateWishlist(
            @Header("authKey") String authKey,
            @Header("apiUsername") String apiUsername,
            @Header("apiPassword") String apiPassword,
            @Field("storeId") int storeId,
            @Field("itemData") JSONArray itemData
    );

    /**
     * Removes one wishlist item by its item id.
     */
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

    /**
     * Sends qty for a wishlist item and names both the product and the wishlist item.
     */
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

    /**
     * Downloadable product list of a customer in a store.
     */
    @FormUrlEncoded
    @POST("mobikulhttp/customer/downloadableProductList")
    Call<DownloadableProductListData> getDownloadableProductList(
            @Header("authKey") String authKey,
            @Header("apiUsername") String apiUsername,
            @Header("apiPassword") String apiPassword,
            @Field("storeId") int storeId,
            @Field("customerId") int customerId
    );

    /**
     * Requests a download by its hash string for the given customer.
     */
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

/*
 * Creates the search-suggestion request on the RxJava Retrofit instance, sending the session's
 * current auth key, fixed API user and key strings, and the query. The returned Observable is
 * cold: nothing is sent until it is subscribed.
 */
package com.lorvilia.mobikul.connection;

import io.reactivex.Observable;

import com.lorvilia.mobikul.helper.SessionManager;
import com.lorvilia.mobikul.model.extra.SearchSuggestionResponse;

public class SearchSuggestionApi {
    public static Observable<SearchSuggestionResponse> getSearchSuggestions(String query) {
        return RetrofitClient.getRxRetrofit().create(ApiInterface.class)
                .getSearchSuggestions(SessionManager.getInstance().getAuthKey(), "YOUR_API_USER", "YOUR_API_KEY", query);
    }
}

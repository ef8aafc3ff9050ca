/*
 * Builds a RecyclerView in code and asks the store for page 1 of the customer's orders once the
 * activity exists. The first successful response becomes orderListData and backs the adapter.
 * Later pages are appended to that same list and announced to the adapter as an inserted range.
 * The scroll listener and the callback share pageNumber and the lazyLoading flag: the listener
 * sets the flag and advances the page before requesting, and the callback clears the flag after
 * appending.
 */
package com.lorvilia.mobikul.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lorvilia.mobikul.adapter.OrderListAdapter;
import com.lorvilia.mobikul.connection.ApiInterface;
import com.lorvilia.mobikul.connection.RetrofitClient;
import com.lorvilia.mobikul.helper.AppUtils;
import com.lorvilia.mobikul.helper.ErrorHandler;
import com.lorvilia.mobikul.helper.MessageHelper;
import com.lorvilia.mobikul.helper.SessionManager;
import com.lorvilia.mobikul.model.customer.order.OrderListResponseData;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.HttpException;
import retrofit2.Response;

/**
 * The dashboard's orders, a page at a time: when the last order of the list shows and the store
 * has more, the next page is loaded and added (lazyLoading is set while it is on its way).
 */
public class OrderListFragment extends Fragment {

    public RecyclerView recyclerView;
    private OrderListResponseData orderListData;
    /**
     * 1-based page number sent with every request; it is only ever incremented.
     */
    private int pageNumber = 1;

    private final Callback<OrderListResponseData> orderListCallback = new Callback<OrderListResponseData>() {
        @Override
        public void onResponse(Call<OrderListResponseData> call, Response<OrderListResponseData> response) {
            // Retrofit leaves the body null for a non-2xx status; it is routed to onFailure as an
            // HttpException so ErrorHandler reports it.
            if (response.body() == null) {
                onFailure(call, new HttpException(response));
                return;
            }
            // response code 3 on a request sent without the API credentials: repeat it once with them
            if (response.body().getResponseCode() == 3 && call.request().header("apiUsername").isEmpty()) {
                requestOrders("YOUR_API_USERNAME", "YOUR_API_PASSWORD");
            } else {
                SessionManager.getInstance().setAuthKey(response.body().getAuthKey());
                // a refused request (code 3 to the credentials too) shows the store's message
                if (!response.body().isSuccess()) {
                    MessageHelper.showError(getActivity(), response.body().getMessage()).show();
                    return;
                }
                // The first page arrives while orderListData is null, and its list becomes the
                // adapter's backing list. Later pages are added into that list rather than
                // replacing it.
                if (orderListData == null) {
                    orderListData = response.body();
                    recyclerView.setAdapter(new OrderListAdapter(getContext(), orderListData.getOrderList()));
                } else {
                    // With 20 orders loaded and 10 new, this notifies notifyItemRangeInserted(20,
                    // 10), i.e. positions 20 to 29.
                    int loaded = orderListData.getOrderList().size();
                    orderListData.getOrderList().addAll(response.body().getOrderList());
                    recyclerView.getAdapter().notifyItemRangeInserted(loaded, response.body().getOrderList().size());
                    orderListData.setLazyLoading(false);
                }
            }
        }

        @Override
        public void onFailure(Call<OrderListResponseData> call, Throwable t) {
            ErrorHandler.handleError(t, getActivity());
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        recyclerView = new RecyclerView(getContext());
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                int lastVisible = ((LinearLayoutManager) recyclerView.getLayoutManager()).findLastVisibleItemPosition();
                // Loads more only when data exists, no page is in flight, the store's total
                // exceeds what is loaded, and the last loaded row is on screen. With 20 of 45
                // loaded, reaching position 19 requests page 2.
                if (orderListData != null && !orderListData.isLazyLoading()
                        && orderListData.getOrderList().size() < orderListData.getTotalCount()
                        && lastVisible == orderListData.getOrderList().size() - 1) {
                    // Set before the request, so further scroll events while it runs do not ask
                    // for another page.
                    orderListData.setLazyLoading(true);
                    pageNumber++;
                    // Sent with empty credentials again; a code 3 answer makes the callback repeat
                    // it with the same pageNumber.
                    requestOrders("", "");
                }
            }
        });
        return recyclerView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        requestOrders("", "");
    }

    /**
     * Arguments are positional: auth key, credentials, customer id, store id, then the page.
     */
    private void requestOrders(String apiUsername, String apiPassword) {
        RetrofitClient.getClient().create(ApiInterface.class).getOrderList(
                SessionManager.getInstance().getAuthKey(),
                apiUsername,
                apiPassword,
                AppUtils.getCustomerId(getContext()),
                AppUtils.getStoreId(getContext()),
                pageNumber
        ).enqueue(orderListCallback);
    }
}

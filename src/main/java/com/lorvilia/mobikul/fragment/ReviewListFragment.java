package com.lorvilia.mobikul.fragment;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.just4girls.android.R;
import com.lorvilia.mobikul.activity.BaseActivity;
import com.lorvilia.mobikul.adapter.ReviewListAdapter;
import com.lorvilia.mobikul.connection.ApiInterface;
import com.lorvilia.mobikul.connection.RetrofitClient;
import com.lorvilia.mobikul.databinding.ReviewListBinding;
import com.lorvilia.mobikul.helper.AppUtils;
import com.lorvilia.mobikul.helper.ErrorHandler;
import com.lorvilia.mobikul.helper.MessageHelper;
import com.lorvilia.mobikul.helper.SessionManager;
import com.lorvilia.mobikul.model.customer.review.ReviewListResponseData;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.HttpException;
import retrofit2.Response;

/**
 * Shows the customer's review list, loaded by one request whose reply can trigger one further
 * request through the same callback.
 */
public class ReviewListFragment extends Fragment {

  // binding variable
  private ReviewListBinding binding;

  public ReviewListFragment() {
  }

  /*==================================================================================*
   * FRAGMENT RELATED FUNCTIONS START
   *==================================================================================*/

  public static ReviewListFragment newInstance() {
    return new ReviewListFragment();
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    binding = DataBindingUtil.inflate(inflater, R.layout.fragment_review_address, container, false);
    return binding.getRoot();
  }

  @Override
  public void onActivityCreated(Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);
    // The first request sends empty credentials and 1 where the retry sends the screen width; a
    // code-3 reply makes the callback send it again with credentials.
    RetrofitClient.getRetrofit().create(ApiInterface.class).getReviewListData(
        SessionManager.getInstance().getAuthKey(),  "", "",
        AppUtils.getCustomerId(getContext()), 1,
        1, AppUtils.getStoreId(getContext())
    ).enqueue(reviewCallback);
  }

  /*==================================================================================*
   * FRAGMENT RELATED FUNCTIONS END
   *==================================================================================*/

  /*==================================================================================*
   * RETROFIT RELATED HANDLERS START
   *==================================================================================*/

  private final Callback<ReviewListResponseData> reviewCallback = new Callback<ReviewListResponseData>() {
    @Override
    public void onResponse(Call<ReviewListResponseData> call, Response<ReviewListResponseData> response) {
      if (response.body() == null) {
        onFailure(call, new HttpException(response));
        return;
      }
      // response code 3 on a request sent without the API credentials: repeat it once with them
      if (response.body().getResponseCode() == 3 && call.request().header("apiUsername").isEmpty()) {
        // The same callback handles this retry; a code-3 reply to it ends in the else branch.
        RetrofitClient.getRetrofit().create(ApiInterface.class).getReviewListData(
            SessionManager.getInstance().getAuthKey(),  "YOUR_API_USERNAME", "YOUR_API_PASSWORD",
            AppUtils.getCustomerId(getContext()), 1,
            MessageHelper.getScreenWidth(), AppUtils.getStoreId(getContext())
        ).enqueue(reviewCallback);
      } else {
        // The returned auth key replaces the stored one, so later requests carry it.
        SessionManager.getInstance().setAuthKey(response.body().getAuthKey());
        binding.setData(response.body());
        // A null or empty list leaves the recycler without a layout manager or adapter.
        if (response.body().getReviewList() != null && response.body().getReviewList().size() != 0) {
          binding.reviewListRv.setLayoutManager(new LinearLayoutManager(getContext()));
          binding.reviewListRv.setAdapter(new ReviewListAdapter(getContext(), response.body().getReviewList()));
        }
        // The host is assumed to be a BaseActivity; its progress dialog is dismissed on a reply
        // that is not repeated, so it stays up through the retry, and on a failure.
        if (getActivity() != null && ((BaseActivity) getActivity()).progressDialog != null) {
          ((BaseActivity) getActivity()).progressDialog.dismiss();
        }
        // a refused request (code 3 to the credentials too) shows the store's message
        if (getActivity() != null && !response.body().isSuccess()) {
          MessageHelper.showError(getActivity(), response.body().getMessage()).show();
        }
      }
    }

    @Override
    public void onFailure(Call<ReviewListResponseData> call, Throwable t) {
      t.printStackTrace();
      if (getActivity() != null && ((BaseActivity) getActivity()).progressDialog != null) {
        ((BaseActivity) getActivity()).progressDialog.dismiss();
      }
      ErrorHandler.handleError(t, getActivity());
    }
  };

  /*==================================================================================*
   * RETROFIT RELATED HANDLERS END
   *==================================================================================*/
}

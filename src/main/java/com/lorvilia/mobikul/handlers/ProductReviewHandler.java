/*
 * Validates a product review form and submits it, and on success pops the review screen off the
 * back stack. submitReview saves the review data, rating, context and form parameters in fields.
 * It then shows a progress dialog that cannot be cancelled and queues the request. reviewCallback
 * reuses those fields for one retry with credentials, then dismisses the dialog and shows the
 * result. The view's context must be a NewProductActivity, because of the casts in both paths.
 */
package com.lorvilia.mobikul.handlers;

import android.app.Activity;
import android.content.Context;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.just4girls.android.R;
import com.lorvilia.mobikul.activity.BaseActivity;
import com.lorvilia.mobikul.activity.NewProductActivity;
import com.lorvilia.mobikul.adapter.ProductFormAdapter;
import com.lorvilia.mobikul.connection.ApiInterface;
import com.lorvilia.mobikul.connection.RetrofitClient;
import com.lorvilia.mobikul.fragment.ProductFragment;
import com.lorvilia.mobikul.helper.AppUtils;
import com.lorvilia.mobikul.helper.ErrorHandler;
import com.lorvilia.mobikul.helper.MessageHelper;
import com.lorvilia.mobikul.helper.SessionManager;
import com.lorvilia.mobikul.model.BaseModel;
import com.lorvilia.mobikul.model.product.CreateReviewData;

import org.json.JSONObject;

import cn.pedant.SweetAlert.SweetAlertDialog;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.HttpException;
import retrofit2.Response;

public class ProductReviewHandler {

    private SweetAlertDialog progressDialog;
    private Context context;
    /**
     * Rating, form JSON and review data are kept in fields because the retry in reviewCallback
     * sends them again.
     */
    private int rating;
    private JSONObject reviewParams;
    private CreateReviewData reviewData;

    /**
     * The first request and its retry both use this callback, and the progress dialog stays up
     * through a retry. On failure it is dismissed and ErrorHandler handles the error.
     */
    private Callback<BaseModel> reviewCallback = new Callback<BaseModel>() {
        @Override
        public void onFailure(Call<BaseModel> call, Throwable t) {
            progressDialog.dismiss();
            t.printStackTrace();
            // ErrorHandler gets the context cast to NewProductActivity, so a different host
            // activity would throw here.
            ErrorHandler.handleError(t, ((NewProductActivity) context));
        }

        @Override
        public void onResponse(Call<BaseModel> call, Response<BaseModel> response) {
            if (response.body() == null) {
                // A response without a body is passed to onFailure as an HttpException, so the
                // dialog is closed and the error is handled there.
                onFailure(call, new HttpException(response));
                return;
            }
            // response code 3 on a request sent without the API credentials: repeat it once with them
            if(response.body().getResponseCode() == 3 && call.request().header("apiUsername").isEmpty()){
                // This branch runs only when the code is 3 and the request had an empty
                // apiUsername header. The retry sends credentials, so any second response takes
                // the else branch.
                RetrofitClient.getClient().create(ApiInterface.class)
                        .saveReview(
                                SessionManager.getInstance().getAuthKey(),
                                "API_USERNAME_PLACEHOLDER",
                                "API_KEY_PLACEHOLDER",
                                AppUtils.getStoreId(context),
                                AppUtils.getCustomerId(context),
                                rating,
                                reviewData.getSummary(),
                                reviewData.getComment(),
                                reviewData.getNickName(),
                                reviewParams)
                        .enqueue(reviewCallback);
            }else {
                progressDialog.dismiss();
                // The auth key from each final response is stored, whether the review was accepted
                // or not.
                SessionManager.getInstance().setAuthKey(response.body().getAuthKey());
                if(response.body().isSuccess()){
                    Toast.makeText(context, response.body().getMessage(), Toast.LENGTH_SHORT).show();
                    MessageHelper.makeMessage((Activity) context, response.body().getMessage()).show();
                    ((AppCompatActivity) context).getSupportFragmentManager().popBackStack();
                }else {
                    // On rejection only the server message is shown, and the form stays open with
                    // its input.
                    MessageHelper.makeMessage(((BaseActivity) context), response.body().getMessage()).show();
                }
            }
        }
    };

    public void submitReview(View view, CreateReviewData reviewData, int rating) {
        this.reviewData = reviewData;
        this.rating = rating;
        context = view.getContext();
        // The product fragment is found by its simple class name tag. Its form adapter holds the
        // dynamic review fields.
        ProductFragment productFragment = (ProductFragment) ((NewProductActivity) context).getSupportFragmentManager().findFragmentByTag(ProductFragment.class.getSimpleName());
        // The adapter's own form check has to pass before anything else runs. If it fails, this
        // method shows nothing and sends nothing.
        if (((ProductFormAdapter) productFragment.getBinding().formRecyclerView.getAdapter()).isFormValid()) {
            if (reviewData.isFormValidated(context)) {
                // The form data is read once here, so the retry sends the same JSON even if the
                // user edits the form meanwhile.
                reviewParams = ((ProductFormAdapter) productFragment.getBinding().formRecyclerView.getAdapter()).getFormData();

                progressDialog = new SweetAlertDialog(context, SweetAlertDialog.PROGRESS_TYPE);
                progressDialog.setTitleText(context.getString(R.string.please_wait));
                progressDialog.setCancelable(false);
                progressDialog.show();

                // The first attempt sends empty credentials, which is how reviewCallback knows a
                // retry with credentials is allowed.
                RetrofitClient.getClient().create(ApiInterface.class)
                        .saveReview(
                                SessionManager.getInstance().getAuthKey(),
                                "",
                                "",
                                AppUtils.getStoreId(context),
                                AppUtils.getCustomerId(context),
                                this.rating,
                                this.reviewData.getSummary(),
                                this.reviewData.getComment(),
                                this.reviewData.getNickName(),
                                this.reviewParams)
                        .enqueue(reviewCallback);
            } else {
                // Runs when the adapter's form is valid but reviewData's own check fails.
                MessageHelper.hideKeyboard((NewProductActivity) context);
                MessageHelper.makeMessage(((NewProductActivity) context), context.getString(R.string.msg_fill_req_field)).show();
            }
            Log.d("DEBUG", "ProductCreateReviewFragmentHandler onClickSubmitReview: ");
        }
    }
}

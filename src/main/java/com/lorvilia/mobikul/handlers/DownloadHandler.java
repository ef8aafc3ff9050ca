/*
 * Handles a downloadable product row. A download tap remembers the link hash and asks the store
 * for the file, first without API credentials and, on a code 3 reply, once more with them. A
 * successful reply carries the file name and Base64 content, which are decoded and written into
 * the app's external Downloads folder, and a toast shows the saved path. The view-order tap is
 * passed to OrderItemHandler. The context is cast to Activity for error messages, so it must be
 * one.
 */
package com.lorvilia.mobikul.handlers;

import android.app.Activity;
import android.content.Context;
import android.os.Environment;
import android.util.Base64;
import android.view.View;
import android.widget.Toast;

import com.lorvilia.mobikul.adapter.DownloadsAdapter;
import com.lorvilia.mobikul.connection.ApiInterface;
import com.lorvilia.mobikul.connection.RetrofitClient;
import com.lorvilia.mobikul.handler.MyDownloadsItemHandler;
import com.lorvilia.mobikul.handler.OrderItemHandler;
import com.lorvilia.mobikul.helper.AppUtils;
import com.lorvilia.mobikul.helper.ErrorHandler;
import com.lorvilia.mobikul.helper.MessageHelper;
import com.lorvilia.mobikul.helper.SessionManager;
import com.lorvilia.mobikul.model.customer.downloadable.DownloadResponseData;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.HttpException;
import retrofit2.Response;

/**
 * A downloadable product row's taps: the download asks the store for the file by its hash and
 * saves it in the app's download folder; view order opens the order.
 */
public class DownloadHandler implements MyDownloadsItemHandler {
    private final Context context;
    /** The hash of the last download, which the code-3 retry sends again. */
    private String hash;

    public DownloadHandler(Context context, DownloadsAdapter adapter) {
        this.context = context;
    }

    @Override
    public void onClickDownload(View view, String hash) {
        // Kept in a field because the retry in downloadCallback calls requestFile again without
        // the hash; a new tap before the reply changes what a retry sends.
        this.hash = hash;
        requestFile("", "");
    }

    @Override
    public void onClickViewOrder(View view, String incrementId, boolean canReorder) {
        new OrderItemHandler(context).onClickViewOrder(view, incrementId, canReorder);
    }

    private void requestFile(String apiUsername, String apiPassword) {
        RetrofitClient.getClient().create(ApiInterface.class).downloadProduct(
                SessionManager.getInstance().getAuthKey(),
                apiUsername,
                apiPassword,
                AppUtils.getCustomerId(context),
                hash
        ).enqueue(downloadCallback);
    }

    /**
     * One callback instance serves both the first request and its retry.
     */
    private final Callback<DownloadResponseData> downloadCallback = new Callback<DownloadResponseData>() {
        @Override
        public void onResponse(Call<DownloadResponseData> call, Response<DownloadResponseData> response) {
            if (response.body() == null) {
                onFailure(call, new HttpException(response));
                return;
            }
            // response code 3 on a request sent without the API credentials: repeat it once with them
            if (response.body().getResponseCode() == 3 && call.request().header("apiUsername").isEmpty()) {
                requestFile("YOUR_API_USERNAME", "YOUR_API_PASSWORD");
                return;
            }
            // The session's auth key is replaced before the success check, so even a refused
            // download updates it.
            SessionManager.getInstance().setAuthKey(response.body().getAuthKey());
            if (!response.body().isSuccess()) {
                MessageHelper.showError((Activity) context, response.body().getMessage()).show();
                return;
            }
            // An existing file of the same name in that folder is overwritten, because
            // FileOutputStream truncates it.
            File file = new File(context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), response.body().getFileName());
            try (FileOutputStream out = new FileOutputStream(file)) {
                // The whole file is decoded in memory in one step before writing;
                // try-with-resources closes the stream even when the write fails.
                out.write(Base64.decode(response.body().getContent(), Base64.DEFAULT));
                Toast.makeText(context, file.getPath(), Toast.LENGTH_LONG).show();
            } catch (IOException e) {
                ErrorHandler.handleError(e, (Activity) context);
            }
        }

        @Override
        public void onFailure(Call<DownloadResponseData> call, Throwable t) {
            ErrorHandler.handleError(t, (Activity) context);
        }
    };
}

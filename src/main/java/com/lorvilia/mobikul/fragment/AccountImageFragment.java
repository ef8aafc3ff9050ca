/*
 * Shows the logged-in customer's name, email, profile image and banner image in a drawer header,
 * and lets the customer replace either image from the gallery or the camera. A click on an edit
 * control sets imageType (1 profile, 2 banner) and opens showImageSourceDialog. That dialog either
 * launches the picker at once or asks for runtime permissions, and onRequestPermissionsResult
 * resumes the launch once they are granted. onActivityResult passes the chosen uri to uploadImage,
 * which decodes the file, recompresses it as JPEG and posts it with Retrofit. The matching
 * callback stores the returned url in the "customerPreference" preferences, reloads the image and
 * resets imageType and imageUri, the two fields that carry state across these asynchronous steps.
 */
package com.lorvilia.mobikul.fragment;

import android.Manifest;
import android.databinding.DataBindingUtil;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.CursorLoader;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.Glide;
import com.just4girls.android.R;
import com.lorvilia.mobikul.connection.ApiInterface;
import com.lorvilia.mobikul.connection.RetrofitClient;
import com.lorvilia.mobikul.databinding.NavEndLoggedInHeaderBinding;
import com.lorvilia.mobikul.helper.AppUtils;
import com.lorvilia.mobikul.helper.SessionManager;
import com.lorvilia.mobikul.model.customer.NavDrawerEndData;
import com.lorvilia.mobikul.model.customer.accountInfo.UploadPicResponseData;

import java.io.ByteArrayOutputStream;
import java.io.File;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.HttpException;
import retrofit2.Response;

/**
 * Navigation drawer header of the logged in customer, which lets the customer change the profile
 * and banner images and uploads them to the server.
 *
 */
public class AccountImageFragment extends Fragment implements View.OnClickListener {

    // local instantiation
    public int imageType = 0;
    /**
     * Set in onCreateView. Every later method reaches the header views through it, so none of them
     * may run before the view exists.
     */
    public NavEndLoggedInHeaderBinding binding;

    // sweet alert progress dialog
    private SweetAlertDialog progressDialog;

    // uri for images
    private Uri imageUri;

    /*==================================================================================*
    * FRAGMENT RELATED FUNCTIONS START
    *==================================================================================*/

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the returned root view
        // itself.
        binding = DataBindingUtil.inflate(inflater, R.layout.custom_nav_end_header_loggedin, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Name and email are read from the stored customer data into a NavDrawerEndData, which is
        // bound last through setData.
        NavDrawerEndData navDrawerEndData = new NavDrawerEndData();
        navDrawerEndData.setCustomerName(AppUtils.getCustomerName(getContext()));
        navDrawerEndData.setCustomerEmail(AppUtils.getCustomerEmail(getContext()));
        // On a first creation imageType is still 0, so refreshImage loads both the profile and the
        // banner image.
        refreshImage();
        binding.editProfilePic.setOnClickListener(this);
        binding.editBannerImage.setOnClickListener(this);
        binding.setData(navDrawerEndData);
    }

    /**
     * Adds nothing to the default behaviour.
     */
    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // request code 1 == gallery, 2 == camera; only the camera's answer keeps the camera file uri
        if (requestCode != 2) {
            // Clearing the field is what later tells uploadImage that the uri came from the
            // gallery and must be resolved to a file path.
            imageUri = null;
        }
        // A cancelled pick or an unrelated request code starts no upload and leaves imageType as
        // it was.
        if (resultCode == Activity.RESULT_OK && (requestCode == 1 || requestCode == 2)) {
            // A result without a uri, as when the camera wrote to EXTRA_OUTPUT, falls back to the
            // file uri saved by createImageUri.
            if (data == null || data.getData() == null) {
                uploadImage(imageUri);
            } else {
                uploadImage(data.getData());
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The first grant result is WRITE_EXTERNAL_STORAGE for code 2 and READ_EXTERNAL_STORAGE
        // for code 1; the camera also needs CAMERA, listed second. A denial does nothing.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            // The camera branch repeats the launch from showImageSourceDialog, so the capture
            // again goes to a fresh file from createImageUri.
            if (requestCode == 2 && grantResults.length > 1 && grantResults[1] == PackageManager.PERMISSION_GRANTED) {
                Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, createImageUri());
                startActivityForResult(cameraIntent, 2);
            } else if (requestCode == 1) {
                Intent galleryIntent = new Intent(Intent.ACTION_PICK, android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                galleryIntent.setType("image/*");
                startActivityForResult(Intent.createChooser(galleryIntent, "Select File"), 1);
            }
        }
    }

    public void onClick(View v) {
        if (v.getId() == R.id.edit_profile_pic) {
            // The value set here chooses the dialog title, the upload endpoint and the callback
            // that handles the reply.
            imageType = 1;
            showImageSourceDialog();
        } else if (v.getId() == R.id.edit_banner_image) {
            imageType = 2;
            showImageSourceDialog();
        }
    }
    /*==================================================================================*
    * FRAGMENT RELATED FUNCTIONS END
    *==================================================================================*/

    /*==================================================================================*
    * IMAGE PROCESSING HELPER FUNCTION START
    *==================================================================================*/

    /**
     * Function to create an image uri in the DCIM folder, to which the camera saves the captured image
     */
    private Uri createImageUri() {
        // The photo is written to a DCIM folder on external storage, under a name made from the
        // current time in milliseconds.
        File mediaStorageDir = new File(Environment.getExternalStorageDirectory() + "/DCIM");
        // If the folder neither exists nor can be created, imageUri keeps its previous value,
        // possibly null, and that is what is returned.
        if (mediaStorageDir.isDirectory() || mediaStorageDir.mkdir()) {
            imageUri = Uri.fromFile(new File(mediaStorageDir, "IMG_" + String.valueOf(System.currentTimeMillis()) + ".jpg"));
        }
        return imageUri;
    }

    /**
     * Function that reloads the profile image, the banner image or both, depending on the image type
     */

    public void refreshImage() {
        // Case 1 reloads only the profile image and case 2 only the banner; any other value, such
        // as 0 after a reset, reloads both.
        switch (imageType) {
            case 1:
                try {
                    // Both the disk and memory caches are bypassed, so the image is fetched again
                    // each time and a replaced image shows even under an unchanged url.
                    Glide.with(this)
                            .load(AppUtils.getCustomerProfileImage(getContext(), null))
                            .placeholder(R.drawable.placeholder_customer_profile)
                            .diskCacheStrategy(DiskCacheStrategy.NONE)
                            .skipMemoryCache(true).dontAnimate()
                            .into(binding.profileImage);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case 2:
                try {
                    Glide.with(this).load(AppUtils.getCustomerBannerImage(getContext(), null))
                            .diskCacheStrategy(DiskCacheStrategy.NONE)
                            .skipMemoryCache(true).dontAnimate()
                            .into(binding.bannerImage);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            default:
                try {
                    Glide.with(this)
                            .load(AppUtils.getCustomerProfileImage(getContext(), null))
                            .placeholder(R.drawable.placeholder_customer_profile)
                            .diskCacheStrategy(DiskCacheStrategy.NONE)
                            .skipMemoryCache(true)
                            .dontAnimate()
                            .into(binding.profileImage);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // A separate try block lets the banner still load when loading the profile image
                // threw.
                try {
                    Glide.with(this)
                            .load(AppUtils.getCustomerBannerImage(getContext(), null))
                            .diskCacheStrategy(DiskCacheStrategy.NONE)
                            .skipMemoryCache(true)
                            .dontAnimate()
                            .into(binding.bannerImage);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }

    }

    /**
     * Function that enables the user to select an image either from the camera or gallery
     */
    public void showImageSourceDialog() {
        // The selection is matched by text, not by index, so this list order and the strings
        // compared in onClick must stay in step.
        final CharSequence[] items = {getString(R.string.choose_from_library), getString(R.string.camera_pick), getString(android.R.string.cancel)};
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        // Any imageType other than 1 gets the banner title.
        if (imageType == 1) {
            builder.setTitle(getString(R.string.add_profile_image));
        } else {
            builder.setTitle(getString(R.string.add_banner_image));
        }
        builder.setItems(items, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int item) {
                if (items[item].equals(getString(R.string.choose_from_library))) {
                    // With the permission granted the gallery opens at once; otherwise, on API 23
                    // and above, the request continues in onRequestPermissionsResult under code 1.
                    // Below API 23 a missing permission leads to no action.
                    if (android.support.v4.content.ContextCompat.checkSelfPermission(getContext(), Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                        Intent galleryIntent = new Intent(Intent.ACTION_PICK, android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                        galleryIntent.setType("image/*");
                        startActivityForResult(Intent.createChooser(galleryIntent, "Select File"), 1);
                    } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        String[] permissionToRequest = {Manifest.permission.READ_EXTERNAL_STORAGE};
                        requestPermissions(permissionToRequest, 1);
                    }
                } else if (items[item].equals(getString(R.string.camera_pick))) {
                    if ((android.support.v4.content.ContextCompat.checkSelfPermission(getContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED)
                            && (android.support.v4.content.ContextCompat.checkSelfPermission(getContext(), Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED)) {
                        Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                        // createImageUri also stores the file uri in the field, which
                        // onActivityResult falls back on when the camera returns no data uri.
                        cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, createImageUri());
                        startActivityForResult(cameraIntent, 2);
                    } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        String[] permissionToRequest = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA};
                        // Storage comes first and camera second, the order
                        // onRequestPermissionsResult assumes when it reads grantResults.
                        requestPermissions(permissionToRequest, 2);
                    }
                } else if (items[item].equals(getString(android.R.string.cancel))) {
                    dialog.dismiss();
                }
            }
        });
        builder.show();
    }

    /**
     * Function that handles the actual uploading of the image from the app to the server
     */
    public void uploadImage(Uri imageUri) {

        try {
            // The dialog is shown before any work and is closed either by the catch block below or
            // by one of the upload callbacks.
            progressDialog = new SweetAlertDialog(getContext(), SweetAlertDialog.PROGRESS_TYPE);
            progressDialog.getProgressHelper().setBarColor(R.color.colorAccent);
            progressDialog.setTitleText(getString(R.string.please_wait));
            progressDialog.setCancelable(false);
            progressDialog.show();

            Bitmap bitmap;
            // no camera file uri: the image was picked from the gallery, so resolve its file path

            if (this.imageUri == null) {
                String[] projection = {MediaStore.Images.Media.DATA};
                // loadInBackground runs the query on the calling thread and returns the cursor
                // directly; only the file path column is asked for.
                CursorLoader cursorLoader = new CursorLoader(getContext(), imageUri, projection, null, null, null);
                Cursor cursor = cursorLoader.loadInBackground();
                String path;
                try {
                    // If the column is absent this throws; the finally block still closes the
                    // cursor, and the outer catch shows the error toast.
                    int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
                    cursor.moveToFirst();
                    path = cursor.getString(column_index);
                } finally {
                    cursor.close();
                }
                // decodeFile returns null for an unreadable file; compress then throws and the
                // outer catch reports the error.
                bitmap = BitmapFactory.decodeFile(path);
            } else {
                // A camera capture is a file uri, so its path can be decoded directly.
                bitmap = BitmapFactory.decodeFile(imageUri.getPath());
            }

            ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
            // The whole bitmap is re-encoded in memory at JPEG quality 80 and sent as one byte
            // array.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 80, byteArrayOutputStream);

            // upload form
            RequestBody fileReqBody = RequestBody.create(MediaType.parse("image/*"), byteArrayOutputStream.toByteArray());
            // The store id and the screen density go as plain-text parts next to the image.
            RequestBody storeId = RequestBody.create(MediaType.parse("text/plain"), String.valueOf(AppUtils.getStoreId(getContext())));
            RequestBody deviceDensity = RequestBody.create(MediaType.parse("text/plain"), String.valueOf(getResources().getDisplayMetrics().density));

            // upload image type 1 == profile pic
            // upload image type 2 == banner pic

            if (imageType == 1) {

                // The endpoint path ends with the customer id, and the current auth key goes with
                // the request; enqueue returns at once and the reply arrives in
                // profileUploadCallback.
                RetrofitClient.getRetrofit().create(ApiInterface.class)
                        .uploadCustomerImagePic(
                                "mobikulhttp/index/uploadprofilepic/customerId/" + AppUtils.getCustomerId(getContext()),
                                SessionManager.getInstance().getAuthKey(),
                                "YOUR_API_USERNAME",
                                "YOUR_API_PASSWORD",
                                fileReqBody,
                                storeId,
                                deviceDensity)
                        .enqueue(profileUploadCallback);

            } else if (imageType == 2) {

                // Same request as for the profile image, on the banner path, with the reply
                // handled by bannerUploadCallback.
                RetrofitClient.getRetrofit().create(ApiInterface.class)
                        .uploadCustomerImagePic(
                                "mobikulhttp/index/uploadbannerpic/customerId/" + AppUtils.getCustomerId(getContext()),
                                SessionManager.getInstance().getAuthKey(),
                                "YOUR_API_USERNAME",
                                "YOUR_API_PASSWORD",
                                fileReqBody,
                                storeId,
                                deviceDensity)
                        .enqueue(bannerUploadCallback);

            }

        } catch (Exception e) {
            // Any exception from showing the dialog through building the request ends here: the
            // dialog closes and an error toast is shown.
            progressDialog.dismiss();
            Toast.makeText(getContext(), getString(R.string.error_please_try_again), Toast.LENGTH_SHORT).show();
            e.printStackTrace();
        }
    }

    /*==================================================================================*
    * IMAGE PROCESSING HELPER FUNCTION END
    *==================================================================================*/

    /*==================================================================================*
    * RETROFIT RELATED HANDLER START
    *==================================================================================*/

    /**
     * Callback that is being generated after the uploading of the Profile image
     */

    private Callback<UploadPicResponseData> profileUploadCallback = new Callback<UploadPicResponseData>() {
        @Override
        public void onResponse(Call<UploadPicResponseData> call, Response<UploadPicResponseData> response) {
            // A reply without a body, such as an HTTP error, is handled as a failure carrying the
            // response.
            if (response.body() == null) {
                onFailure(call, new HttpException(response));
                return;
            }
            // Dismissed before the check below so it closes even when isAdded() is false.
            progressDialog.dismiss();
            if (isAdded()) {
                Toast.makeText(getContext(), getString(R.string.refreshing_profile_image), Toast.LENGTH_SHORT).show();
                SharedPreferences.Editor preferencesEditor = AppUtils.getSharedPreferenceEditor(getContext(), "customerPreference");
                // The url returned by the server is stored under customerProfileImage.
                preferencesEditor.putString("customerProfileImage", response.body().getUrl());
                // store information in shared preferences
                preferencesEditor.apply();
                // refreshImage runs while imageType is still 1, so only the profile view reloads;
                // the reset follows.
                refreshImage();
                // The state is reset only when the fragment is attached; a detached fragment keeps
                // imageType and imageUri.
                imageType = 0;
                AccountImageFragment.this.imageUri = null;
            }
        }

        @Override
        public void onFailure(Call<UploadPicResponseData> call, Throwable t) {
            // Unlike onResponse, the failure path resets the state whether or not the fragment is
            // attached.
            progressDialog.dismiss();
            imageType = 0;
            AccountImageFragment.this.imageUri = null;
            if (isAdded()) {
                Toast.makeText(getContext(), getString(R.string.error_please_try_again), Toast.LENGTH_SHORT).show();
            }
        }
    };

    /**
     * Callback that is being generated after the uploading of the Banner image
     */

    private Callback<UploadPicResponseData> bannerUploadCallback = new Callback<UploadPicResponseData>() {
        @Override
        public void onResponse(Call<UploadPicResponseData> call, Response<UploadPicResponseData> response) {
            // As in the profile callback, a missing body is turned into a failure.
            if (response.body() == null) {
                onFailure(call, new HttpException(response));
                return;
            }
            progressDialog.dismiss();
            Log.d("DEBUG", "onResponse: 1");
            if (isAdded()) {
                Log.d("DEBUG", "onResponse: 2");
                Toast.makeText(getContext(), getString(R.string.refreshing_banner_image), Toast.LENGTH_SHORT).show();
                SharedPreferences.Editor preferencesEditor = AppUtils.getSharedPreferenceEditor(getContext(), "customerPreference");
                // The returned url is stored under customerBannerImage, and refreshImage then
                // reloads only the banner because imageType is still 2.
                preferencesEditor.putString("customerBannerImage", response.body().getUrl());
                // store information in shared preferences
                preferencesEditor.apply();
                refreshImage();
                imageType = 0;
                AccountImageFragment.this.imageUri = null;
            }
        }

        @Override
        public void onFailure(Call<UploadPicResponseData> call, Throwable t) {
            // Resets the state even when the fragment is detached; only the toast needs it
            // attached.
            progressDialog.dismiss();
            imageType = 0;
            AccountImageFragment.this.imageUri = null;
            if (isAdded()) {
                Toast.makeText(getContext(), getString(R.string.error_please_try_again), Toast.LENGTH_SHORT).show();
            }
        }
    };

    /*==================================================================================*
    * RETROFIT RELATED HANDLER END
    *==================================================================================*/
}

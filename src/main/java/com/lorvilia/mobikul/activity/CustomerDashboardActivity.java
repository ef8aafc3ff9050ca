/*
 * Dashboard screen for a signed-in customer that shows their name, profile and banner images, and
 * three tabs, and lets them replace either image from the gallery or the camera. Tapping an edit
 * control records the target in imageType and opens showImagePicker. That path may detour through
 * a runtime permission request before starting the picker or camera. onActivityResult then hands
 * the chosen image URI to uploadImage. uploadImage posts a JPEG to the server, stores the returned
 * URL in the "customerPreference" preferences and calls loadProfileImages to redraw just that
 * image. imageUri carries the camera output file between createImageUri and the upload.
 */
package com.lorvilia.mobikul.activity;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.CursorLoader;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.databinding.DataBindingUtil;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.design.widget.AppBarLayout;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.Menu;
import android.view.View;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.just4girls.android.R;
import com.lorvilia.mobikul.adapter.DashboardPagerAdapter;
import com.lorvilia.mobikul.connection.ApiInterface;
import com.lorvilia.mobikul.connection.RetrofitClient;
import com.lorvilia.mobikul.databinding.ActivityCustomerDashboardBinding;
import com.lorvilia.mobikul.helper.AppUtils;
import com.lorvilia.mobikul.helper.SessionManager;
import com.lorvilia.mobikul.model.customer.accountInfo.UploadPicResponseData;

import java.io.ByteArrayOutputStream;
import java.io.File;

import cn.pedant.SweetAlert.SweetAlertDialog;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.HttpException;
import retrofit2.Response;

public class CustomerDashboardActivity extends BaseActivity {

    //region Instance Variables
    private ActivityCustomerDashboardBinding binding;
    /**
     * Output file for a camera capture, set by createImageUri and read back in uploadImage; it is
     * non-null only while a camera shot is pending and is reset after each upload result or any
     * non-camera activity result.
     */
    private Uri imageUri;
    /**
     * Which image is being replaced: 1 means profile, 2 means banner, and the default 0 means
     * neither. It selects the picker title, the upload endpoint, the preference key and which view
     * loadProfileImages refreshes.
     */
    private int imageType = 0;
    //endregion

    //region Image Picker
    public void showImagePicker() {
        // Options are matched by their localized text in onClick, so these three strings must stay
        // distinct.
        final CharSequence[] options = {getString(R.string.choose_from_library), getString(R.string.camera_pick), getString(android.R.string.cancel)};
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        if (imageType == 1) {
            builder.setTitle(getString(R.string.add_profile_image));
        } else {
            builder.setTitle(getString(R.string.add_banner_image));
        }

        builder.setItems(options, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int item) {
                if (options[item].equals(getString(R.string.choose_from_library))) {
                    // Request code 1 marks the gallery path both for permission results and for
                    // activity results; onRequestPermissionsResult repeats this same intent once
                    // the permission is granted.
                    if (ContextCompat.checkSelfPermission(CustomerDashboardActivity.this, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                        Intent pickPhoto = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                        pickPhoto.setType("image/*");
                        startActivityForResult(Intent.createChooser(pickPhoto, "Select File"), 1);
                    } else {
                        // Below Android M no runtime request is made here, so the tap does nothing
                        // when the permission is missing.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            String[] PERMISSIONS = {Manifest.permission.READ_EXTERNAL_STORAGE};
                            requestPermissions(PERMISSIONS, 1);
                        }
                    }
                } else if (options[item].equals(getString(R.string.camera_pick))) {
                    // The camera writes its full-size image to a file on external storage, which
                    // is why write access is checked alongside camera access.
                    if (ContextCompat.checkSelfPermission(CustomerDashboardActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED &&
                            ContextCompat.checkSelfPermission(CustomerDashboardActivity.this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
                        Intent takePic = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                        // createImageUri also stores the URI in imageUri, because the camera
                        // reports success without returning the file location in its result
                        // intent.
                        takePic.putExtra(MediaStore.EXTRA_OUTPUT, createImageUri());
                        startActivityForResult(takePic, 2);
                    } else {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            // Permission order matters: onRequestPermissionsResult reads
                            // grantResults[0] as storage and grantResults[1] as camera.
                            String[] PERMISSIONS = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA};
                            requestPermissions(PERMISSIONS, 2);
                        }
                    }
                } else if (options[item].equals(getString(android.R.string.cancel))) {
                    dialog.dismiss();
                }
            }
        });
        builder.show();
    }
    //endregion

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Request code 2 was used when asking for storage and camera together; both must be
        // granted before the capture is launched.
        if (requestCode == 2) {
            // the camera needs both WRITE_EXTERNAL_STORAGE and CAMERA, in that order
            if (grantResults.length > 1 && grantResults[0] == PackageManager.PERMISSION_GRANTED && grantResults[1] == PackageManager.PERMISSION_GRANTED) {
                Intent takePic = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                takePic.putExtra(MediaStore.EXTRA_OUTPUT, createImageUri());
                startActivityForResult(takePic, 2);
            }
        } else if (requestCode == 1 && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            Intent pickPhoto = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            pickPhoto.setType("image/*");
            startActivityForResult(Intent.createChooser(pickPhoto, "Select File"), 1);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent imageReturnedIntent) {
        super.onActivityResult(requestCode, resultCode, imageReturnedIntent);
        // Only a camera result keeps imageUri. Clearing it for a gallery result makes uploadImage
        // take the MediaStore lookup branch instead of treating the content URI as a file path.
        if (requestCode != 2) {
            imageUri = null;
        }
        if (resultCode == Activity.RESULT_OK && (requestCode == 1 || requestCode == 2)) {
            // Camera captures with EXTRA_OUTPUT usually return no data URI, so the stored file URI
            // is used. A gallery pick supplies its content URI in the intent.
            if (imageReturnedIntent == null || imageReturnedIntent.getData() == null) {
                uploadImage(imageUri);
            } else {
                uploadImage(imageReturnedIntent.getData());
            }
        }
    }

    /**
     * Decodes the chosen image, re-encodes it and enqueues an asynchronous multipart upload to the
     * endpoint for the current imageType. Both the progress dialog and imageUri are cleared in
     * every callback outcome.
     */
    public void uploadImage(Uri takenImageUri) {
        try {
            progressDialog = new SweetAlertDialog(this, SweetAlertDialog.PROGRESS_TYPE);
            progressDialog.getProgressHelper().setBarColor(R.color.colorAccent);
            progressDialog.setTitleText(getString(R.string.please_wait));
            progressDialog.setCancelable(false);
            progressDialog.show();
            Bitmap bitmap;
            if (imageUri == null) {
                String[] projection = {MediaStore.Images.Media.DATA};
                CursorLoader cursorLoader = new CursorLoader(this, takenImageUri, projection, null, null, null);
                Cursor cursor = cursorLoader.loadInBackground();
                String selectedImagePath;
                try {
                    int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
                    cursor.moveToFirst();
                    selectedImagePath = cursor.getString(column_index);
                } finally {
                    cursor.close();
                }
                // decodeFile returns null for an unreadable path. compress then throws, and the
                // outer catch dismisses the dialog and shows the error toast.
                bitmap = BitmapFactory.decodeFile(selectedImagePath);
            } else {
                bitmap = BitmapFactory.decodeFile(takenImageUri.getPath());
            }

            ByteArrayOutputStream stream = new ByteArrayOutputStream();
            // The bitmap is sent as JPEG at quality 80 whatever its source format was, so a PNG
            // from the gallery arrives as JPEG.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 80, stream);
            RequestBody pictureBody = RequestBody.create(MediaType.parse("image/*"), stream.toByteArray());
            // Beside the picture the server receives the store id and the screen density as
            // plain-text parts, for example "2.0" on an xhdpi device.
            RequestBody key = RequestBody.create(MediaType.parse("text/plain"), String.valueOf(AppUtils.getStoreId(this)));
            RequestBody density = RequestBody.create(MediaType.parse("text/plain"), String.valueOf(getResources().getDisplayMetrics().density));

            if (imageType == 1) {
                ApiInterface apiService = RetrofitClient.getRetrofit().create(ApiInterface.class);
                // The customer id is appended to the endpoint path, so the same request method
                // serves both the profile and the banner upload.
                Call<UploadPicResponseData> call = apiService.uploadCustomerImagePic("mobikulhttp/index/uploadprofilepic/customerId/"+( AppUtils.getCustomerId(this)),SessionManager.getInstance().getAuthKey(),"YOUR_API_USERNAME","YOUR_API_PASSWORD",pictureBody, key, density);
                call.enqueue(new Callback<UploadPicResponseData>() {
                    @Override
                    public void onResponse(Call<UploadPicResponseData> call, Response<UploadPicResponseData> response) {
                        if (response.body() == null) {
                            // A response without a body, such as an HTTP error status, is routed
                            // through onFailure so the dialog and imageUri are cleaned up in one
                            // place.
                            onFailure(call, new HttpException(response));
                            return;
                        }
                        progressDialog.dismiss();
                        Toast.makeText(CustomerDashboardActivity.this, getString(R.string.refreshing_profile_image), Toast.LENGTH_SHORT).show();
                        SharedPreferences.Editor preferencesEditor = AppUtils.getSharedPreferenceEditor(CustomerDashboardActivity.this, "customerPreference");
                        // The server-returned URL replaces the stored profile image URL, and
                        // loadProfileImages then reads it back from these preferences.
                        preferencesEditor.putString("customerProfileImage", response.body().getUrl());
                        preferencesEditor.apply();
                        loadProfileImages();
                        imageUri = null;
                    }

                    @Override
                    public void onFailure(Call<UploadPicResponseData> call, Throwable t) {
                        progressDialog.dismiss();
                        Toast.makeText(CustomerDashboardActivity.this, getString(R.string.error_please_try_again), Toast.LENGTH_SHORT).show();
                        imageUri = null;
                    }
                });
            } else if (imageType == 2) {
                ApiInterface apiService = RetrofitClient.getRetrofit().create(ApiInterface.class);
                Call<UploadPicResponseData> call = apiService.uploadCustomerImagePic("mobikulhttp/index/uploadbannerpic/customerId/"+( AppUtils.getCustomerId(this)),SessionManager.getInstance().getAuthKey(),"YOUR_API_USERNAME","YOUR_API_PASSWORD",pictureBody, key, density);
                call.enqueue(new Callback<UploadPicResponseData>() {
                    @Override
                    public void onResponse(Call<UploadPicResponseData> call, Response<UploadPicResponseData> response) {
                        if (response.body() == null) {
                            onFailure(call, new HttpException(response));
                            return;
                        }
                        progressDialog.dismiss();
                        Toast.makeText(CustomerDashboardActivity.this, getString(R.string.refreshing_banner_image), Toast.LENGTH_SHORT).show();
                        SharedPreferences.Editor preferencesEditor = AppUtils.getSharedPreferenceEditor(CustomerDashboardActivity.this, "customerPreference");
                        preferencesEditor.putString("customerBannerImage", response.body().getUrl());
                        preferencesEditor.apply();
                        loadProfileImages();
                        imageUri = null;
                    }

                    @Override
                    public void onFailure(Call<UploadPicResponseData> call, Throwable t) {
                        progressDialog.dismiss();
                        Toast.makeText(CustomerDashboardActivity.this, getString(R.string.error_please_try_again), Toast.LENGTH_SHORT).show();
                        imageUri = null;
                    }
                });
           }
        } catch (Exception e) {
            // Any synchronous failure while resolving, decoding or building the request ends here.
            // The callbacks run later, so their errors are not caught by this block.
            progressDialog.dismiss();
            Toast.makeText(this, getString(R.string.error_please_try_again), Toast.LENGTH_SHORT).show();
            e.printStackTrace();
        }
    }

    private Uri createImageUri() {
        File mediaStorageDir = new File(Environment.getExternalStorageDirectory() + "/DCIM");
        if (mediaStorageDir.isDirectory()) {
            imageUri = Uri.fromFile(new File(mediaStorageDir, "IMG_" + String.valueOf(System.currentTimeMillis()) + ".jpg"));
        } else {
            if (mediaStorageDir.mkdir()) {
                imageUri = Uri.fromFile(new File(mediaStorageDir, "IMG_" + String.valueOf(System.currentTimeMillis()) + ".jpg"));
            }
        }
        return imageUri;
    }

    /**
     * Gives the first tab the dark icon variant to match page 0 being selected at start. A
     * NullPointerException from a missing tab is logged rather than crashing the screen.
     */
    private void setupTabIcons() {
        try {
            binding.tabLayout.getTabAt(0).setIcon(ContextCompat.getDrawable(this, R.drawable.ic_address_book_wrapper_dark));
            binding.tabLayout.getTabAt(1).setIcon(ContextCompat.getDrawable(this, R.drawable.ic_order_wrapper));
            binding.tabLayout.getTabAt(2).setIcon(ContextCompat.getDrawable(this, R.drawable.ic_vector_review_wrapper));
        } catch (NullPointerException e) {
            Log.e("DEBUG", "SETTING UP ICON FOR DASHBOARD TABS ");
            e.printStackTrace();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Data binding supplies every view used below, so binding must be set before
        // loadProfileImages or any listener touches the views.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_customer_dashboard);

        setSupportActionBar(binding.toolbar);
        setDisplayHomeAsUpEnabled(true);

        // imageType is still 0 here, so the default case loads both the profile and the banner
        // image from preferences.
        loadProfileImages();

        // Show the Progress Dialog
        progressDialog = new SweetAlertDialog(this, SweetAlertDialog.PROGRESS_TYPE);
        progressDialog.setTitleText(getString(R.string.please_wait));
        progressDialog.setCancelable(false);
        progressDialog.show();

        binding.nameText.setText(AppUtils.getCustomerName(this));
        // There are three pages. An off-screen limit of 2 keeps all of them alive while swiping.
        binding.viewPager.setAdapter(new DashboardPagerAdapter(getSupportFragmentManager(), this));
        binding.viewPager.setOffscreenPageLimit(2);
        binding.viewPager.addOnPageChangeListener(pageChangeListener);
        binding.tabLayout.setupWithViewPager(binding.viewPager);
        // Must follow setupWithViewPager, which creates the tabs that setupTabIcons looks up by
        // index.
        setupTabIcons();

        binding.appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            // Listener state: isShow tracks whether the collapsed title is currently set, and
            // scrollRange caches the total scroll range, with -1 meaning not yet measured.
            boolean isShow = false;
            int scrollRange = -1;

            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                if (scrollRange == -1) {
                    // Measured lazily on the first callback, because the layout may not have a
                    // size when the listener is attached.
                    scrollRange = appBarLayout.getTotalScrollRange();
                }
                // verticalOffset runs from 0 when expanded down to minus the range when fully
                // collapsed. With a range of 300, an offset of -300 gives 0 and the title appears.
                // The isShow flag clears it to a single space only once on expanding, instead of
                // on every scroll step.
                if (scrollRange + verticalOffset == 0) {
                    binding.collapsingToolbar.setTitle(getResources().getString(R.string.customer_dashboard_activity_title));
                    isShow = true;
                } else if (isShow) {
                    binding.collapsingToolbar.setTitle(" ");
                    isShow = false;
                }
            }
        });
    }

    // Method for Load Profile Images into the Views
    private void loadProfileImages() {
        // After an upload only the view matching imageType is reloaded. Case 0, used at startup,
        // reloads both views.
        switch (imageType) {
            case 1:
                try {
                    // Disk and memory caching are turned off so a new image is fetched again even
                    // when the server returns the same URL. A failure here is only logged, so the
                    // screen stays usable.
                    Glide.with(this).load(AppUtils.getCustomerProfileImage(CustomerDashboardActivity.this, null)).placeholder(R.drawable.placeholder_customer_profile).diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(true).dontAnimate().into(binding.profileImage);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case 2:
                try {
                    // Unlike the profile image, the banner has no placeholder, so the view keeps
                    // its previous content until the load finishes.
                    Glide.with(this).load(AppUtils.getCustomerBannerImage(CustomerDashboardActivity.this, null)).diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(true).dontAnimate().into(binding.bannerImage);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            default:
                try {
                    Glide.with(this).load(AppUtils.getCustomerProfileImage(CustomerDashboardActivity.this, null)).placeholder(R.drawable.placeholder_customer_profile).diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(true).dontAnimate().into(binding.profileImage);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                try {
                    Glide.with(this).load(AppUtils.getCustomerBannerImage(CustomerDashboardActivity.this, null)).diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(true).dontAnimate().into(binding.bannerImage);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Returning true without inflating a menu shows an options menu with no items.
        return true;
    }

    //region Click Handler Method for Banner Image
    @SuppressWarnings("unused")
    public void onClickEditBannerImage(View view) {
        // imageType must be set before showImagePicker, because the dialog title and the later
        // upload both read it.
        imageType = 2;
        showImagePicker();
    }
    //endregion

    //region Click Handler Method for Profile Image
    @SuppressWarnings("unused")
    public void onClickEditProfilePic(View view) {
        imageType = 1;
        showImagePicker();
    }
    //endregion

    //region View Pager Page Changed Lister
    private ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {
            // The selected tab gets its "_dark" icon variant and the other two get the plain
            // variant. Positions outside 0–2 leave the icons unchanged.
            switch (position) {
                case 0:
                    binding.tabLayout.getTabAt(0).setIcon(ContextCompat.getDrawable(CustomerDashboardActivity.this, R.drawable.ic_address_book_wrapper_dark));
                    binding.tabLayout.getTabAt(1).setIcon(ContextCompat.getDrawable(CustomerDashboardActivity.this, R.drawable.ic_order_wrapper));
                    binding.tabLayout.getTabAt(2).setIcon(ContextCompat.getDrawable(CustomerDashboardActivity.this, R.drawable.ic_vector_review_wrapper));
                    break;
                case 1:
                    binding.tabLayout.getTabAt(0).setIcon(ContextCompat.getDrawable(CustomerDashboardActivity.this, R.drawable.ic_address_book_wrapper));
                    binding.tabLayout.getTabAt(1).setIcon(ContextCompat.getDrawable(CustomerDashboardActivity.this, R.drawable.ic_order_wrapper_dark));
                    binding.tabLayout.getTabAt(2).setIcon(ContextCompat.getDrawable(CustomerDashboardActivity.this, R.drawable.ic_vector_review_wrapper));
                    break;
                case 2:
                    binding.tabLayout.getTabAt(0).setIcon(ContextCompat.getDrawable(CustomerDashboardActivity.this, R.drawable.ic_address_book_wrapper));
                    binding.tabLayout.getTabAt(1).setIcon(ContextCompat.getDrawable(CustomerDashboardActivity.this, R.drawable.ic_order_wrapper));
                    binding.tabLayout.getTabAt(2).setIcon(ContextCompat.getDrawable(CustomerDashboardActivity.this, R.drawable.ic_vector_review_wrapper_dark));
                    break;
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    };
    //endregion
}

/*
 * Drives the home screen's end-side drawer under Robolectric against the test store: the account
 * action opening it for a guest, a signed-in customer's header and menu with Notifications and
 * Sign Out, and changing the profile or banner picture through the gallery or the camera. The
 * helpers sign a customer in by writing the customer preference, build a set-up HomeActivity, find
 * the header fragment placed in R.id.login_layout, and lay the menu out so its rows exist as
 * children. Gallery is registered as a content provider and reads the static image file that each
 * picture test sets and writes before it delivers a pick.
 */
package com.lorvilia.mobikul;

import static com.lorvilia.mobikul.TestStore.customerPreference;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v4.view.GravityCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bumptech.glide.load.resource.bitmap.GlideBitmapDrawable;
import com.google.gson.JsonObject;
import com.just4girls.android.R;
import com.lorvilia.mobikul.activity.HomeActivity;
import com.lorvilia.mobikul.activity.NotificationActivity;
import com.lorvilia.mobikul.fragment.AccountImageFragment;
import com.lorvilia.mobikul.fragment.GuestNavHeaderFragment;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EndDrawerTest {

    @BeforeClass
    public static void startStore() {
        // Runs once, before any test in the class, so each test's activity has a store to call.
        TestStore.start();
    }

    private static JsonObject customer() {
        // The first entry of the store state's customers array; both the signed-in identity and
        // the expected header texts come from it.
        return TestStore.start().state().getAsJsonArray("customers").get(0).getAsJsonObject();
    }

    /** Signs the stand-in's customer in, as the sign-in screen does. */
    private static void signIn() {
        // Writes id 1, the customer's first and last name joined by a space, and the email;
        // commit() writes synchronously, so the values are stored before home() builds the
        // activity.
        customerPreference().edit().putInt("customerId", 1)
                .putString("customerName", customer().get("firstname").getAsString() + " " + customer().get("lastname").getAsString())
                .putString("customerEmail", customer().get("email").getAsString()).commit();
    }

    private static HomeActivity home() {
        // setup() takes the activity through create, start and resume; idling the main looper then
        // runs the work those steps posted, such as fragment transactions, before the caller looks
        // at the views.
        HomeActivity activity = Robolectric.buildActivity(HomeActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private static Fragment header(HomeActivity activity) {
        // The fragment in the header slot; its class tells whether the guest header or the
        // signed-in header is in place.
        return activity.getSupportFragmentManager().findFragmentById(R.id.login_layout);
    }

    private static RecyclerView menu(HomeActivity activity) {
        RecyclerView menu = activity.binding.endNavRecycler;
        // RecyclerView creates row views only when laid out, so measuring and laying out at 800 by
        // 2000 makes the rows exist for getChildAt and texts().
        menu.measure(0, 0);
        menu.layout(0, 0, 800, 2000);
        return menu;
    }

    @Test
    public void accountActionOpensTheDrawerWithTheGuestHeader() {
        HomeActivity activity = home();
        // Fires the toolbar's account item as a tap on it would.
        activity.binding.toolbar.getMenu().performIdentifierAction(R.id.action_account, 0);
        // Robolectric draws no frames: let the slide's time pass and settle it as a frame would
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        activity.binding.drawerLayout.computeScroll();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.binding.drawerLayout.isDrawerOpen(GravityCompat.END));
        assertTrue(header(activity) instanceof GuestNavHeaderFragment);
        // A guest gets an empty menu, with zero rows.
        assertEquals(0, menu(activity).getAdapter().getItemCount());
    }

    @Test
    public void signedInCustomerSeesHeaderAndMenuAndSignsOut() {
        signIn();
        HomeActivity activity = home();
        // Every text in the header's view tree, in depth-first order.
        List<String> header = texts(header(activity).getView(), new ArrayList<>());
        assertTrue(header.contains(customerPreference().getString("customerName", null)));
        assertTrue(header.contains(customer().get("email").getAsString()));
        RecyclerView menu = menu(activity);
        // The row order is fixed by this list: index 4 is Notifications and index 5 is Sign Out,
        // and the two clicks below rely on those indexes.
        assertEquals(Arrays.asList("My Account", "Dashboard", "My Wishlist", "My Downloads", "Notifications", "Sign Out"),
                texts(menu, new ArrayList<>()));

        // The shadow records the started intent instead of launching the activity, so the test can
        // read its target class.
        menu.getChildAt(4).performClick();
        assertEquals(NotificationActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        // Sign Out clears the customer id, which then reads back as the default 0, puts the guest
        // header back and empties the menu; the idle runs the posted fragment swap before the
        // checks.
        menu.getChildAt(5).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, customerPreference().getInt("customerId", 0));
        assertTrue(header(activity) instanceof GuestNavHeaderFragment);
        assertEquals(0, menu.getAdapter().getItemCount());
    }

    @Test
    public void profileImagePickedAfterACancelledCameraIsUploadedStoredAndShown() throws Exception {
        signIn();
        HomeActivity activity = home();
        AccountImageFragment header = (AccountImageFragment) header(activity);
        // The picked file lives in the app's cache directory, and Gallery's query answers with its
        // path.
        Gallery.image = new File(activity.getCacheDir(), "picked.png");
        writeImage(Gallery.image, Color.RED);
        // Registered under both the gallery authority that the result uri names and MediaStore's
        // authority, so the media store call made when the camera starts is answered by
        // Gallery.call.
        Robolectric.setupContentProvider(Gallery.class, "gallery");
        Robolectric.setupContentProvider(Gallery.class, MediaStore.AUTHORITY);
        // the camera, opened and backed out of, leaves no camera file for the gallery's pick
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        header.binding.editProfilePic.performClick();
        // Item 1 of the picture dialog starts the camera; item 0, used below, opens the gallery.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        ShadowActivity.IntentForResult camera = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
        // A cancelled camera returns no data intent.
        shadowOf(activity).receiveResult(camera.intent, Activity.RESULT_CANCELED, null);

        header.binding.editProfilePic.performClick();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        // no storage permission yet: it is asked for, and the gallery opens once it is granted
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertEquals(Manifest.permission.READ_EXTERNAL_STORAGE, request.requestedPermissions[0]);
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        // The permission answer is handed to the activity as the system would hand it after the
        // user allowed the request.
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[] {PackageManager.PERMISSION_GRANTED});
        ShadowActivity.IntentForResult gallery = shadowOf(activity).getNextStartedActivityForResult();
        // The gallery is opened through a chooser intent.
        assertEquals(Intent.ACTION_CHOOSER, gallery.intent.getAction());

        shadowOf(activity).receiveResult(gallery.intent, Activity.RESULT_OK,
                new Intent().setData(Uri.parse("content://gallery/images/1")));
        // Waits until the preference holds the new URL, whenever the upload's answer arrives.
        TestStore.waitUntil(() -> customerPreference().contains("customerProfileImage"));
        String url = customerPreference().getString("customerProfileImage", null);
        // The expected URL is the store's base URL with "index.php/" removed, followed by the
        // profileImage path that the store saved for the customer.
        assertEquals(TestStore.start().url().replace("index.php/", "") + customer().get("profileImage").getAsString(), url);
        // Glide wraps the square image for the square view; getCurrent() is the loaded bitmap
        TestStore.waitUntil(() -> header.binding.profileImage.getDrawable().getCurrent() instanceof GlideBitmapDrawable);
        int pixel = ((GlideBitmapDrawable) header.binding.profileImage.getDrawable().getCurrent()).getBitmap().getPixel(1, 1);
        // A red channel above 200 and a green one below 60 show that the red picture came back,
        // leaving room for small changes from decoding and scaling.
        assertTrue(Color.red(pixel) > 200 && Color.green(pixel) < 60);
    }

    /** Writes a picture of one colour to the file, as a gallery or a camera holds it. */
    static void writeImage(File file, int color) throws Exception {
        // A 40 by 40 ARGB_8888 bitmap filled with one colour and written as PNG, which ignores the
        // quality argument; try-with-resources closes the stream even if compress throws.
        Bitmap bitmap = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    @Test
    public void accountImageUploadsWhileTheStoreIsDownShowAnError() throws Exception {
        signIn();
        HomeActivity activity = home();
        AccountImageFragment header = (AccountImageFragment) header(activity);
        Gallery.image = new File(activity.getCacheDir(), "picked.png");
        writeImage(Gallery.image, Color.RED);
        Robolectric.setupContentProvider(Gallery.class, "gallery");
        // Only the read permission is granted, which is all the gallery path here needs.
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        // Lets the calls started during set-up be answered before the block below runs under the
        // maintenance flag.
        TestStore.waitUntilAnswered();
        TestStore.with("maintenance", () -> {
            // The profile picture and the banner each go through the same pick, and each attempt
            // must end with the wait dialog closed and the please-try-again toast shown.
            for (View edit : new View[] {header.binding.editProfilePic, header.binding.editBannerImage}) {
                edit.performClick();
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
                shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                        new Intent().setData(Uri.parse("content://gallery/images/1")));
                // The latest dialog is the wait dialog opened for the upload; its closing marks
                // the end of the call.
                TestStore.waitUntil(() -> !ShadowDialog.getLatestDialog().isShowing());
                assertEquals(activity.getString(R.string.error_please_try_again), ShadowToast.getTextOfLatestToast());
            }
        });
    }

    @Test
    public void cameraNeedsBothPermissionsAndItsFileIsUploadedWhenTheResultHasNoUri() throws Exception {
        signIn();
        HomeActivity activity = home();
        AccountImageFragment header = (AccountImageFragment) header(activity);
        Robolectric.setupContentProvider(Gallery.class, MediaStore.AUTHORITY);
        header.binding.editProfilePic.performClick();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        // The first camera attempt asks for permissions; the request is kept so it can be answered
        // by hand.
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        // Takes any intent already recorded off the list, so the null check below sees only what
        // follows the answer.
        shadowOf(activity).getNextStartedActivityForResult();
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Storage granted but camera denied: the camera must not be started.
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[] {PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_DENIED});
        assertNull(shadowOf(activity).getNextStartedActivityForResult());

        // the camera saves its photo to the file it was handed and answers with no uri
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        header.binding.editProfilePic.performClick();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        ShadowActivity.IntentForResult camera = shadowOf(activity).getNextStartedActivityForResult();
        // The camera's target file comes from EXTRA_OUTPUT; the test writes a green picture there,
        // as the camera would.
        writeImage(new File(((Uri) camera.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath()), Color.GREEN);
        String before = customer().get("profileImage").getAsString();
        // The result intent carries no data uri, so the upload has to use the file that was handed
        // to the camera.
        shadowOf(activity).receiveResult(camera.intent, Activity.RESULT_OK, new Intent());
        // Success shows as a profileImage in the store state that differs from the one read
        // before.
        TestStore.waitUntil(() -> !customer().get("profileImage").getAsString().equals(before));
    }

    /**
     * Adds each TextView's text to the list in depth-first child order and returns that same list;
     * views that are neither a TextView nor a ViewGroup add nothing, and buttons count because
     * Button extends TextView.
     */
    private static List<String> texts(View view, List<String> texts) {
        if (view instanceof TextView) {
            texts.add(((TextView) view).getText().toString());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), texts);
            }
        }
        return texts;
    }

    /**
     * A content provider answering the gallery's query with the path of the picked image, and the
     * media scan that starting the camera with a file asks for with that file.
     */
    public static class Gallery extends ContentProvider {
        /**
         * Read by query on each call, so a test sets it before it delivers a gallery result.
         */
        static File image;

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            // One row with one DATA column holding the image path, whatever the uri, projection or
            // selection.
            MatrixCursor cursor = new MatrixCursor(new String[] {MediaStore.Images.Media.DATA});
            cursor.addRow(new Object[] {image.getPath()});
            return cursor;
        }

        @Override
        public Bundle call(String method, String arg, Bundle extras) {
            Bundle out = new Bundle();
            // Answers any method by wrapping arg as a file uri under EXTRA_STREAM.
            out.putParcelable(Intent.EXTRA_STREAM, Uri.fromFile(new File(arg)));
            return out;
        }

        @Override
        public String getType(Uri uri) {
            // Every uri is reported as a PNG.
            return "image/png";
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            // Writes change nothing: insert gives null, and delete and update report zero rows.
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }
}

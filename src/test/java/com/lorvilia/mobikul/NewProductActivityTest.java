/*
 * Exercises the product page against the store: opening it from a product list, the error dialog
 * when the store is down or refuses the key, adding to the cart with a quantity and an option,
 * saving the review form and its failure and validation paths, and the full-screen image gallery.
 * open() builds the activity, waits for the product to load and lays the window out at 1080 by
 * 1920 so views inside lists and pagers have positions. product() and reviews() read the expected
 * data straight from the store state.
 */
package com.lorvilia.mobikul;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.Spinner;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.just4girls.android.R;
import com.lorvilia.mobikul.activity.FullScreenImageScrollActivity;
import com.lorvilia.mobikul.activity.NewProductActivity;
import com.lorvilia.mobikul.databinding.FragmentProductBinding;
import com.lorvilia.mobikul.fragment.ProductFragment;
import com.lorvilia.mobikul.handlers.ProductListHandler;
import com.lorvilia.mobikul.helper.AppUtils;
import com.lorvilia.mobikul.helper.SessionManager;
import com.lorvilia.mobikul.model.catalog.ProductData;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class NewProductActivityTest {

    @BeforeClass
    public static void startStore() {
        TestStore.start();
    }

    private static NewProductActivity open(Intent intent) {
        final NewProductActivity activity = Robolectric.buildActivity(NewProductActivity.class, intent).setup().get();
        // getProduct() stays null until the product answer has been applied.
        TestStore.waitUntil(() -> activity.getProduct() != null);
        View root = activity.getWindow().getDecorView();
        // Exact measure specs give the decor view a fixed size, so the lists and pagers inside it
        // lay out their children before the test looks them up.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        return activity;
    }

    private static NewProductActivity open(int productId) {
        return open(new Intent(RuntimeEnvironment.getApplication(), NewProductActivity.class).putExtra("productId", productId));
    }

    private static JsonObject product(int id) {
        for (com.google.gson.JsonElement product : TestStore.start().state().getAsJsonArray("products")) {
            if (product.getAsJsonObject().get("id").getAsInt() == id) {
                return product.getAsJsonObject();
            }
        }
        return null;
    }

    private static JsonArray reviews(int productId) {
        // A product without a reviews key counts as having none, so size() can be read either way.
        return product(productId).has("reviews") ? product(productId).getAsJsonArray("reviews") : new JsonArray();
    }

    @Test
    public void aProductFromAListShowsTheStoresDataForIt() {
        // A plain Activity hosts the list; openProductPage starts the product page from a view in
        // it, and the shadow records that intent.
        Activity list = Robolectric.buildActivity(Activity.class).setup().get();
        Gson gson = new Gson();
        // Two products with entity ids 1 and 4; position 1 picks id 4, the product the asserts
        // below describe.
        new ProductListHandler(new ArrayList<>(Arrays.asList(gson.fromJson("{\"entityId\": 1}", ProductData.class),
                gson.fromJson("{\"entityId\": 4}", ProductData.class)))).openProductPage(new View(list), 1);
        NewProductActivity activity = open(shadowOf(list).getNextStartedActivity());

        assertEquals("Silk Blouse", activity.getBinding().nameView.getText().toString());
        assertEquals("$59.00", activity.getBinding().priceView.getText().toString());
        assertEquals("$45.00", activity.getBinding().specialPriceView.getText().toString());
        assertEquals(3, activity.getBinding().sliderViewPager.getAdapter().getCount());
        assertEquals(1, activity.getBinding().tierPricesRecyclerView.getAdapter().getItemCount());
        assertEquals(2, activity.getBinding().relatedProductsView.getAdapter().getItemCount());
        // Child 1 of the custom options layout is the option's Spinner.
        assertEquals(3, ((Spinner) activity.getBinding().customOptionsLayout.getChildAt(1)).getCount());
    }

    @Test
    public void aProductWhileTheStoreIsDownOrRefusesShowsAnErrorAndStopsLoading() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NewProductActivity.class).putExtra("productId", 1);
        for (String flag : new String[] {"maintenance", "apiAccessRevoked"}) {
            SessionManager.getInstance().setAuthKey("revoked");
            TestStore.with(flag, () -> {
                NewProductActivity activity = Robolectric.buildActivity(NewProductActivity.class, intent).setup().get();
                TestStore.waitUntilAnswered();
                // Runs pending data-binding updates now, so the loading view's visibility reflects
                // the error.
                activity.getBinding().executePendingBindings();
                ViewGroup root = (ViewGroup) activity.getBinding().getRoot();
                // the loading indicator is the page's last view
                assertEquals(View.GONE, root.getChildAt(root.getChildCount() - 1).getVisibility());
                String message = flag.equals("maintenance") ? activity.getString(R.string.error_request_failed) : "Invalid auth key";
                assertEquals(message, ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.content_text)).getText().toString());
            });
        }
    }

    @Test
    public void addToCartPutsTheProductWithItsQuantityAndOptionInTheStoresCart() {
        // Quantity 2 and option position 1; a cart count of 2 shows the item went in with that
        // quantity.
        final NewProductActivity activity = open(4);
        ((EditText) activity.findViewById(R.id.qty_input)).setText("2");
        ((Spinner) activity.getBinding().customOptionsLayout.getChildAt(1)).setSelection(1);
        activity.findViewById(R.id.add_to_cart_button).performClick();
        TestStore.waitUntil(() -> activity.getCartCount() == 2);
        JsonObject item = TestStore.start().state().getAsJsonObject("carts")
                .getAsJsonObject("quote/" + AppUtils.getQuoteId(activity)).getAsJsonArray("items").get(0).getAsJsonObject();
        assertEquals(4, item.get("productId").getAsInt());
        // The options are stored as a JSON string that maps option id 1 to the chosen value M.
        assertEquals("{\"1\":\"M\"}", item.get("options").getAsString());
    }

    /** Opens the add-review form, rates the store's rating form if asked and fills in the text. */
    private static FragmentProductBinding reviewForm(NewProductActivity activity, boolean rateForm, String text) {
        // The form is a ProductFragment added under its simple class name; idling runs that
        // transaction, and laying out the form list creates its rating rows.
        activity.findViewById(R.id.write_review_tv).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        FragmentProductBinding form = ((ProductFragment) activity.getSupportFragmentManager()
                .findFragmentByTag(ProductFragment.class.getSimpleName())).getBinding();
        form.formRecyclerView.measure(0, 0);
        form.formRecyclerView.layout(0, 0, 1080, 600);
        // The second child of each rating row is its RatingBar; with rateForm false the rows stay
        // unrated, which is the case the validation test needs.
        for (int i = 0; rateForm && i < form.formRecyclerView.getChildCount(); i++) {
            ((RatingBar) ((ViewGroup) form.formRecyclerView.getChildAt(i)).getChildAt(1)).setRating(5);
        }
        // The overall rating bar is set in both cases.
        form.ratingBar.setRating(4);
        form.nickNameInput.setText(text);
        form.summaryInput.setText(text);
        form.commentInput.setText(text);
        return form;
    }

    @Test
    public void aSavedReviewIsInTheProductsNextAnswer() {
        final NewProductActivity activity = open(3);
        reviewForm(activity, true, "Fits well").submitButton.performClick();
        // The fragment is removed once the save succeeds.
        TestStore.waitUntil(() -> activity.getSupportFragmentManager().findFragmentByTag(ProductFragment.class.getSimpleName()) == null);
        // A fresh load of product 3 lists the new review first.
        assertEquals("Fits well", open(3).getProduct().getReviewList().get(0).getTitle());
    }

    @Test
    public void aReviewAnsweredWith503OrRefusedShowsAnErrorAndTheFormStays() {
        final NewProductActivity activity = open(2);
        FragmentProductBinding form = reviewForm(activity, true, "Soft");
        TestStore.with("maintenance", () -> {
            // Under maintenance, the wait dialog closes and a different dialog, the error, becomes
            // the latest one.
            form.submitButton.performClick();
            Dialog wait = ShadowDialog.getLatestDialog();
            TestStore.waitUntil(() -> !wait.isShowing() && ShadowDialog.getLatestDialog() != wait);
        });
        // In the refused case the error text is searched for in the window rather than taken from
        // the latest dialog.
        SessionManager.getInstance().setAuthKey("revoked");
        TestStore.with("apiAccessRevoked", () -> {
            form.submitButton.performClick();
            Dialog wait = ShadowDialog.getLatestDialog();
            ArrayList<View> shown = new ArrayList<>();
            TestStore.waitUntil(() -> {
                activity.getWindow().getDecorView().findViewsWithText(shown, "Invalid auth key", View.FIND_VIEWS_WITH_TEXT);
                return !wait.isShowing() && !shown.isEmpty();
            });
        });
        // Neither attempt stored a review, and the form is still there for another try.
        assertEquals(0, reviews(2).size());
        assertTrue(activity.getSupportFragmentManager().findFragmentByTag(ProductFragment.class.getSimpleName()) != null);
    }

    @Test
    public void anIncompleteReviewFormIsRefused() {
        NewProductActivity activity = open(2);
        // the store's rating form unrated: nothing is sent
        reviewForm(activity, false, "Nice").submitButton.performClick();
        // No dialog at all means that no wait dialog opened, so nothing was sent.
        assertNull(ShadowDialog.getLatestDialog());
        // Removes the first form before a second one is opened.
        activity.getSupportFragmentManager().popBackStackImmediate();

        // rated, but the text left empty: the code's message
        reviewForm(activity, true, "").submitButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ArrayList<View> shown = new ArrayList<>();
        activity.getWindow().getDecorView().findViewsWithText(shown, activity.getString(R.string.msg_fill_req_field),
                View.FIND_VIEWS_WITH_TEXT);
        // Exactly one view shows the required-field message.
        assertEquals(1, shown.size());
        assertNull(ShadowDialog.getLatestDialog());
        assertEquals(0, reviews(2).size());
    }

    @Test
    public void tappingAnImageOpensTheFullScreenGalleryAtThatImage() {
        NewProductActivity activity = open(4);
        // The slider's pages carry their position as a tag, so tag 1 is the second image.
        View second = activity.getBinding().sliderViewPager.findViewWithTag(1);
        second.performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(FullScreenImageScrollActivity.class.getName(), started.getComponent().getClassName());

        FullScreenImageScrollActivity gallery = Robolectric.buildActivity(FullScreenImageScrollActivity.class, started).setup().get();
        // The gallery opens at the tapped position; its thumbnail strip has one child per image,
        // and tapping thumbnail 2 moves the pager to page 2.
        assertEquals(1, gallery.getBinding().fullScreenViewPager.getCurrentItem());
        assertEquals(3, gallery.getBinding().smallImageContainer.getChildCount());
        gallery.getBinding().smallImageContainer.getChildAt(2).performClick();
        assertEquals(2, gallery.getBinding().fullScreenViewPager.getCurrentItem());
        // The image URL list passed in the intent keeps the slider's order.
        assertTrue(started.getStringArrayListExtra("largeImageGalleryData").get(1).endsWith("media/p4-back.png"));
    }
}

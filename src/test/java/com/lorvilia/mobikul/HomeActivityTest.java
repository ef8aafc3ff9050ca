package com.lorvilia.mobikul;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.lorvilia.mobikul.activity.HomeActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {

    @BeforeClass
    public static void startStore() {
        TestStore.start();
    }

    private static String productName(int id) {
        for (com.google.gson.JsonElement product : TestStore.start().state().getAsJsonArray("products")) {
            JsonObject o = product.getAsJsonObject();
            if (o.get("id").getAsInt() == id) {
                return o.get("name").getAsString();
            }
        }
        return null;
    }

    @Test
    public void homeShowsTheStoresSections() {
        final HomeActivity activity = Robolectric.buildActivity(HomeActivity.class).setup().get();
        TestStore.waitUntil(() -> activity.homeData != null);
        JsonObject seed = TestStore.start().state();
        JsonArray featured = seed.getAsJsonArray("featuredProducts");

        assertEquals(seed.getAsJsonArray("banners").size(), activity.binding.bannerViewPager.getAdapter().getCount());
        assertEquals(featured.size(), activity.binding.featuredProductsRecycler.getAdapter().getItemCount());
        assertEquals(seed.getAsJsonArray("hotDeals").size(),
                activity.binding.hotDealsRecycler.getAdapter().getItemCount());
        assertEquals(seed.getAsJsonArray("topFeaturedCategories").size(),
                activity.binding.topCategoriesRecycler.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, activity.binding.bannerViewPager.getVisibility());

        activity.binding.featuredProductsRecycler.measure(0, 0);
        activity.binding.featuredProductsRecycler.layout(0, 0, 1080, 600);
        View first = activity.binding.featuredProductsRecycler.getLayoutManager().findViewByPosition(0);
        TextView name = (TextView) ((android.view.ViewGroup) first).getChildAt(1);
        assertEquals(productName(featured.get(0).getAsInt()), name.getText().toString());
    }
}

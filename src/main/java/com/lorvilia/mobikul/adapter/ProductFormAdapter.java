/*
 * Holds one rating entry per store rating and edits each value in place through a star bar, so the
 * list itself is the form's state. isFormValid and getFormData read that same list, so they
 * reflect whatever the user has set on the bars so far.
 */
package com.lorvilia.mobikul.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import com.lorvilia.mobikul.model.product.ProductRatingData;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The store's rating form of the add-review form: a name and stars for each rating ("Quality",
 * "Price"...). Each must be rated; the form data names the product and the stars of each rating.
 */
public class ProductFormAdapter extends RecyclerView.Adapter<ProductFormAdapter.RatingHolder> {
    private final int productId;
    private final List<ProductRatingData> ratings;

    public ProductFormAdapter(int productId, List<ProductRatingData> ratings) {
        this.productId = productId;
        this.ratings = ratings;
    }

    /**
     * A value of 0 means the bar was never set. An empty list passes, because no entry can fail
     * the check.
     */
    public boolean isFormValid() {
        for (ProductRatingData rating : ratings) {
            if (rating.getValue() == 0) {
                return false;
            }
        }
        return true;
    }

    /**
     * {"productId": 4, "ratings": {"Quality": 5, ...}}
     */
    public JSONObject getFormData() {
        // Keyed by label in a HashMap. Two ratings with the same label keep only the later value,
        // and key order in the JSON is not fixed.
        Map<String, Object> stars = new HashMap<>();
        for (ProductRatingData rating : ratings) {
            stars.put(rating.getLabel(), rating.getValue());
        }
        Map<String, Object> formData = new HashMap<>();
        // With productId 4 and ratings Quality 5 and Price 3, the result holds productId 4 and a
        // ratings object with both labels.
        formData.put("productId", productId);
        formData.put("ratings", new JSONObject(stars));
        return new JSONObject(formData);
    }

    @Override
    public int getItemCount() {
        return ratings.size();
    }

    @Override
    public RatingHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LinearLayout row = new LinearLayout(parent.getContext());
        row.setOrientation(LinearLayout.VERTICAL);
        TextView label = new TextView(parent.getContext());
        RatingBar stars = new RatingBar(parent.getContext());
        // Five stars in whole steps. The bar is added with wrap_content width because RatingBar
        // shows exactly numStars only at that width.
        stars.setNumStars(5);
        stars.setStepSize(1);
        row.addView(label);
        row.addView(stars, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new RatingHolder(row, label, stars);
    }

    @Override
    public void onBindViewHolder(RatingHolder holder, int position) {
        final ProductRatingData rating = ratings.get(position);
        holder.label.setText(rating.getLabel());
        // The old listener is removed before setRating. Otherwise, setting the rating on a
        // recycled bar would fire the previous row's listener and write the value into that row's
        // rating.
        holder.stars.setOnRatingBarChangeListener(null);
        holder.stars.setRating(rating.getValue());
        holder.stars.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(RatingBar bar, float value, boolean fromUser) {
                // Writes straight into the shared list, which is why isFormValid and getFormData
                // need no other input.
                rating.setValue(value);
            }
        });
    }

    static class RatingHolder extends RecyclerView.ViewHolder {
        private final TextView label;
        private final RatingBar stars;

        private RatingHolder(LinearLayout row, TextView label, RatingBar stars) {
            super(row);
            this.label = label;
            this.stars = stars;
        }
    }
}

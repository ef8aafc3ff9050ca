/*
 * Fills a fixed row layout for each of the customer's reviews by hand, without data binding. The
 * holder looks up four views once, and each bind copies the review's fields into them.
 */
package com.lorvilia.mobikul.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RatingBar;
import android.widget.TextView;

import com.just4girls.android.R;
import com.lorvilia.mobikul.model.customer.review.ReviewList;

import java.util.List;

/**
 * The customer's reviews on the dashboard: product, rating, title and text.
 */
public class ReviewListAdapter extends RecyclerView.Adapter<ReviewListAdapter.ReviewHolder> {

    private final Context context;
    private final List<ReviewList> reviews;

    public ReviewListAdapter(Context context, List<ReviewList> reviews) {
        this.context = context;
        this.reviews = reviews;
    }

    @Override
    public int getItemCount() {
        return reviews.size();
    }

    @Override
    public ReviewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ReviewHolder(LayoutInflater.from(context).inflate(R.layout.item_customer_review, parent, false));
    }

    @Override
    public void onBindViewHolder(ReviewHolder holder, int position) {
        ReviewList review = reviews.get(position);
        holder.productName.setText(review.getProductName());
        holder.rating.setRating(review.getRating());
        holder.title.setText(review.getTitle());
        // Every field is set on every bind, so a recycled row keeps no text or stars from an
        // earlier review.
        holder.detail.setText(review.getDetail());
    }

    static class ReviewHolder extends RecyclerView.ViewHolder {
        private final TextView productName;
        private final RatingBar rating;
        private final TextView title;
        private final TextView detail;

        private ReviewHolder(View itemView) {
            super(itemView);
            // findViewById runs once per holder, not once per bind. The layout must contain these
            // four ids; otherwise the fields stay null and binding fails.
            productName = itemView.findViewById(R.id.product_name);
            rating = itemView.findViewById(R.id.rating);
            title = itemView.findViewById(R.id.title);
            detail = itemView.findViewById(R.id.detail);
        }
    }
}

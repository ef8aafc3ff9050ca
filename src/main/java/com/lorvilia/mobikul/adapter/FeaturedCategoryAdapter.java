/*
 * Lists featured categories in a RecyclerView and sizes each item from the screen width. A compact
 * flag, fixed when the adapter is built, selects a small width and is also passed to the layout.
 * Every row gets a new click handler with no arguments, so the handler works only from what the
 * binding gives it.
 */
package com.lorvilia.mobikul.adapter;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.just4girls.android.R;
import com.lorvilia.mobikul.databinding.FeaturedCategoryItemBinding;
import com.lorvilia.mobikul.handlers.FeaturedCategoryClickHandler;
import com.lorvilia.mobikul.helper.MessageHelper;
import com.lorvilia.mobikul.model.catalog.FeaturedCategory;

import java.util.List;

public class FeaturedCategoryAdapter extends RecyclerView.Adapter<FeaturedCategoryAdapter.FeaturedCategoryHolder> {
    private final Context context;
    private final List<FeaturedCategory> featuredCategories;
    /**
     * Set only in the constructor, so each row of one adapter uses the same width mode.
     */
    private boolean compactLayout;

    public FeaturedCategoryAdapter(Context context, List<FeaturedCategory> featuredCategories, boolean compactLayout) {
        this.context = context;
        this.featuredCategories = featuredCategories;
        this.compactLayout = compactLayout;
    }

    @Override
    public int getItemCount() {
        return featuredCategories.size();
    }

    @Override
    public FeaturedCategoryHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context)
                .inflate(R.layout.item_featured_category, parent, false);
        return new FeaturedCategoryHolder(view);
    }

    @Override
    public void onBindViewHolder(FeaturedCategoryHolder holder, int position) {
        FeaturedCategory category = featuredCategories.get(position);
        holder.binding.setData(category);
        holder.binding.setCompactLayout(compactLayout);
        // Compact items are a sixth of the screen wide and full items are half. On a
        // 1080-pixel-wide screen this gives 180 and 540 pixels.
        if (compactLayout) {
            holder.binding.setItemWidth(MessageHelper.getScreenWidth() / 6);
        } else {
            holder.binding.setItemWidth(MessageHelper.getScreenWidth() / 2);
        }
        // The handler is built without a context or position, so anything it needs has to come
        // from the bound data.
        holder.binding.setHandler(new FeaturedCategoryClickHandler());
        holder.binding.executePendingBindings();

    }

    static class FeaturedCategoryHolder extends RecyclerView.ViewHolder {
        private FeaturedCategoryItemBinding binding;

        private FeaturedCategoryHolder(View itemView) {
            super(itemView);
            binding = DataBindingUtil.bind(itemView);
        }
    }
}

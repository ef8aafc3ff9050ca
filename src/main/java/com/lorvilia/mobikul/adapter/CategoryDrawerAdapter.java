/*
 * Fills the start drawer's expandable category list, where each top-level category is a parent row
 * and its subcategories are child rows. The library calls the four on...ViewHolder overrides,
 * which pass to the typed create and bind methods here. Each parent row finds its thumbnail by
 * matching the category id in a separate image list, loads it with Picasso and slides in from the
 * left or the right in turn. A category with no children opens the catalog screen and closes the
 * drawer when tapped. Rows with children expand through the holder's own click handling, which
 * also swaps the arrow.
 */
package com.lorvilia.mobikul.adapter;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.just4girls.android.R;
import com.lorvilia.mobikul.activity.HomeActivity;
import com.lorvilia.mobikul.databinding.DrawerStartCategoryBinding;
import com.lorvilia.mobikul.databinding.DrawerStartSubcategoryBinding;
import com.lorvilia.mobikul.handlers.CategoryHandler;
import com.lorvilia.mobikul.helper.AppUtils;
import com.lorvilia.mobikul.helper.MessageHelper;
import com.lorvilia.mobikul.helper.MobikulApplication;
import com.lorvilia.mobikul.model.catalog.CategoriesData;
import com.lorvilia.mobikul.model.catalog.CategoriesImageData;
import com.lorvilia.mobikul.model.catalog.SubCategory;

import java.util.List;

/**
 * The raw ExpandableRecyclerAdapter type is extended, so the overrides take Object and library
 * base types and cast them to this file's holder and model types.
 */
public class CategoryDrawerAdapter extends com.bignerdranch.expandablerecyclerview.ExpandableRecyclerAdapter {
    private Context context;
    /**
     * Shared by every row the adapter binds, not stored per row.
     */
    private boolean slideFromLeft = true;
    private List<CategoriesData> categories;
    /**
     * Looked up by category id, not by position, so it need not match the order or length of
     * categories.
     */
    private List<CategoriesImageData> categoryImages;

    public CategoryDrawerAdapter(Context context, List<CategoriesData> categories, List<CategoriesImageData> categoryImages) {
        super(categories);
        this.context = context;
        this.categories = categories;
        this.categoryImages = categoryImages;
    }

    /**
     * Scans the image list and returns the thumbnail of the first entry whose id matches, or null
     * when none does. With images for ids 5 and 9, id 9 gives the second entry's thumbnail and id
     * 7 gives null.
     */
    private String getThumbnailUrl(int id) {
        for (CategoriesImageData categoryImage : categoryImages) {
            if (categoryImage.getId() == id) {
                return categoryImage.getThumbnail();
            }
        }
        return null;
    }

    public CategoryHolder createCategoryHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_drawer_start_category, parent, false);
        return new CategoryHolder(view);
    }

    /**
     * Each child row gets its own inflated subcategory layout and binding.
     */
    public SubCategoryHolder createSubCategoryHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_drawer_start_subcategory, parent, false);
        return new SubCategoryHolder(view);
    }

    /**
     * The handler gets childPosition, the index inside its group, so two subcategories in
     * different groups can pass it the same number.
     */
    public void bindSubCategory(SubCategoryHolder holder, int groupPosition, int childPosition, SubCategory childItem) {
        holder.binding.setData(childItem);
        holder.binding.setHandler(new CategoryHandler(context, childPosition));
        holder.binding.executePendingBindings();
    }

    /**
     * Binds the name, sets up the leaf-category click, reloads the thumbnail and starts the
     * slide-in animation, in that order.
     */
    public void bindCategory(final CategoryHolder holder, final int position, CategoriesData group) {
        // The category is taken from the list by the position argument, the category's index; the
        // holder's adapter position also counts the rows of expanded subcategories above it.
        final CategoriesData category = categories.get(position);
        holder.binding.setData(category);
        // Only a childless category gets this listener. A category with children is left to the
        // holder, whose click expands it.
        if (category.getChildren().size() == 0) {
            holder.binding.categoryContainer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The catalog activity class comes from the application object, so the
                    // application context must be a MobikulApplication. After starting it, the
                    // listener casts the view's context to HomeActivity to close the drawers.
                    Intent intent = new Intent(context, ((MobikulApplication) context.getApplicationContext()).getCatalogActivity());
                    intent.putExtra("categoryId", category.getCategoryId());
                    intent.putExtra("categoryName", category.getName());
                    context.startActivity(intent);
                    ((HomeActivity) view.getContext()).binding.drawerLayout.closeDrawers();
                }
            });
        }
        holder.binding.executePendingBindings();
        // a reused row shows no other category's thumbnail
        com.squareup.picasso.Picasso.with(context).cancelRequest(holder.binding.categoryImage);
        holder.binding.categoryImage.setImageDrawable(null);
        try {
            // When no thumbnail matches, the null return throws here and the catch below stops the
            // load. An empty URL skips the load, and the image stays blank after the reset above.
            if (getThumbnailUrl(category.getCategoryId()).length() > 0)
                com.squareup.picasso.Picasso.with(context).load(getThumbnailUrl(category.getCategoryId())).placeholder(R.drawable.place_holder).into(holder.binding.categoryImage);
        } catch (Exception e) {
            // Any failure during the lookup or the load request is only printed, and the row keeps
            // the cleared image.
            e.printStackTrace();
        }
        // alternate the slide-in direction between rows
        if (slideFromLeft) {
            // Because the flag flips on every bind, the direction follows the order rows are bound
            // in, not whether the position is odd or even. Binding positions 0, 1, 2 in turn gives
            // left, right, left, but a scroll that rebinds one row flips the pattern.
            slideFromLeft = false;
            MessageHelper.setAnimation(holder.itemView, position, android.R.anim.slide_in_left, context);
        } else {
            slideFromLeft = true;
            MessageHelper.setAnimation(holder.itemView, position, R.anim.slide_in_right, context);
        }
    }

    @Override
    public com.bignerdranch.expandablerecyclerview.ParentViewHolder onCreateParentViewHolder(ViewGroup parent, int viewType) {
        // The casts in the bind overrides below hold because these creators return only
        // CategoryHolder and SubCategoryHolder.
        return createCategoryHolder(parent, viewType);
    }

    @Override
    public void onBindChildViewHolder(com.bignerdranch.expandablerecyclerview.ChildViewHolder holder, int groupPosition, int childPosition, Object childItem) {
        bindSubCategory((SubCategoryHolder) holder, groupPosition, childPosition, (SubCategory) childItem);
    }

    @Override
    public void onBindParentViewHolder(com.bignerdranch.expandablerecyclerview.ParentViewHolder holder, int position, com.bignerdranch.expandablerecyclerview.model.Parent group) {
        bindCategory((CategoryHolder) holder, position, (CategoriesData) group);
    }

    @Override
    public com.bignerdranch.expandablerecyclerview.ChildViewHolder onCreateChildViewHolder(ViewGroup parent, int viewType) {
        return createSubCategoryHolder(parent, viewType);
    }

    /**
     * Holds the data binding of one subcategory row.
     */
    static class SubCategoryHolder extends com.bignerdranch.expandablerecyclerview.ChildViewHolder {
        private final DrawerStartSubcategoryBinding binding;

        private SubCategoryHolder(View itemView) {
            super(itemView);
            binding = DataBindingUtil.bind(itemView);
        }
    }

    /**
     * Holds the data binding of one category row and swaps its arrow icon when the row is tapped.
     */
    static class CategoryHolder extends com.bignerdranch.expandablerecyclerview.ParentViewHolder {
        private DrawerStartCategoryBinding binding;

        private CategoryHolder(View itemView) {
            super(itemView);
            // Called before the binding is made, so a tap on the row reaches onClick below.
            setMainItemClickToExpand();
            binding = DataBindingUtil.bind(itemView);
        }

        /**
         * After the base handling, the arrow points down when isExpanded() is true and sideways otherwise.
         * It sits on the left for store code "ar" and on the right for every other code.
         */
        @Override
        public void onClick(View v) {
            super.onClick(v);
            if (isExpanded()) {
                // The store code is read again on every tap, so a change of store moves the arrow
                // to the other side on the next click.
                if (AppUtils.getStoreCode(itemView.getContext()).equals("ar")) {
                    binding.categoryName.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_vector_down_arrow_wrapper, 0, 0, 0);
                } else
                    binding.categoryName.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_vector_down_arrow_wrapper, 0);
            } else if (AppUtils.getStoreCode(itemView.getContext()).equals("ar")) {
                binding.categoryName.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_vector_side_arrow_wrapper, 0, 0, 0);
            } else
                binding.categoryName.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_vector_side_arrow_wrapper, 0);

        }
    }
}

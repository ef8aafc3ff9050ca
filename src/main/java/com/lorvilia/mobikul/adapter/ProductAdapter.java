/*
 * Shows search-suggestion products as plain text rows built in code, with each product name
 * rendered as HTML. updateProducts swaps the whole list and redraws every row. A tap creates a
 * handler for the tapped product and opens it.
 */
package com.lorvilia.mobikul.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lorvilia.mobikul.handlers.SuggestionProductHandler;
import com.lorvilia.mobikul.helper.BindingAdapterUtils;
import com.lorvilia.mobikul.model.extra.SuggestionProductData;

import java.util.List;

/**
 * The product suggestions of the search view; a product opens its page.
 */
public class ProductAdapter extends RecyclerView.Adapter<ProductAdapter.ProductHolder> {
    private final Context context;
    private List<SuggestionProductData> products;

    public ProductAdapter(Context context, List<SuggestionProductData> products) {
        this.context = context;
        this.products = products;
    }

    /**
     * Replaces the reference instead of copying into the old list. Passing null empties the view,
     * because the count treats null as zero.
     */
    public void updateProducts(List<SuggestionProductData> products) {
        this.products = products;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // The null check lets the adapter exist before any suggestions arrive.
        return products == null ? 0 : products.size();
    }

    @Override
    public ProductHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        TextView view = new TextView(context);
        // The padding values are raw pixels, so the spacing does not scale with screen density.
        view.setPadding(32, 24, 32, 24);
        return new ProductHolder(view);
    }

    @Override
    public void onBindViewHolder(ProductHolder holder, int position) {
        final SuggestionProductData product = products.get(position);
        BindingAdapterUtils.setHtmlText((TextView) holder.itemView, product.getProductName());
        // Set on every bind, so a recycled row opens the product it now shows rather than the one
        // it was created for.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new SuggestionProductHandler(context, product).openProduct();
            }
        });
    }

    static class ProductHolder extends RecyclerView.ViewHolder {
        private ProductHolder(View itemView) {
            super(itemView);
        }
    }
}

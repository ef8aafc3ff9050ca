/*
 * Shows products as a grid of RecyclerView items that all use the product grid layout. Each bind
 * writes the row index into its ProductData and binds it. Each row also gets a ProductListHandler
 * built on the whole product list, so the handler can use the stored index against that list.
 */
package com.lorvilia.mobikul.adapter;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.just4girls.android.R;
import com.lorvilia.mobikul.databinding.ProductGridItemBinding;
import com.lorvilia.mobikul.handlers.ProductListHandler;
import com.lorvilia.mobikul.model.catalog.ProductData;

import java.util.ArrayList;

public class ProductGridAdapter extends RecyclerView.Adapter<ProductGridAdapter.ProductGridHolder> {
    private final Context context;
    private final ArrayList<ProductData> products;

    public ProductGridAdapter(Context context, ArrayList<ProductData> products) {
        this.context = context;
        this.products = products;
    }

    @Override
    public int getItemCount() {
        // Every product in the list gets a row, with no cap.
        return products.size();
    }

    @Override
    public ProductGridHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context)
                .inflate(R.layout.item_product_grid_view, parent, false);
        return new ProductGridHolder(view);
    }

    @Override
    public void onBindViewHolder(ProductGridHolder holder, final int position) {
        ProductData productData = products.get(position);
        // The index is written into the shared product object each time the row binds, so it
        // follows the product's current place in this list.
        productData.setProductPosition(position);
        holder.binding.setData(productData);
        // Every row's handler holds the same list that supplies the positions stored above.
        holder.binding.setHandler(new ProductListHandler(products));
        holder.binding.executePendingBindings();
    }

    static class ProductGridHolder extends RecyclerView.ViewHolder {
        private ProductGridItemBinding binding;

        private ProductGridHolder(View itemView) {
            super(itemView);
            binding = DataBindingUtil.bind(itemView);
        }
    }
}

/*
 * Binds the catalog's product list to a RecyclerView and picks the row layout from the
 * RecyclerView's current layout manager each time a view type is requested. The RecyclerView is
 * captured when the adapter is attached, and getItemViewType reads that reference, so view types
 * can only be requested after attachment. Each bound row gets its product, with the product's list
 * position written into it, plus the one controller that the constructor built from the same list.
 */
package com.lorvilia.mobikul.adapter;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.just4girls.android.R;
import com.lorvilia.mobikul.handlers.ProductCartController;
import com.lorvilia.mobikul.model.catalog.ProductData;

import java.util.ArrayList;

/**
 * The catalog's product rows: grid tiles under a GridLayoutManager, list rows (view type 1)
 * otherwise. Every row shares one ProductCartController over the whole list.
 */
public class CatalogProductAdapter extends RecyclerView.Adapter<CatalogProductAdapter.CatalogProductHolder> {
    /**
     * These view type ids only need to differ. When the layout manager switches between grid and
     * list, RecyclerView then creates fresh holders with the other layout instead of reusing the
     * old ones.
     */
    private static final int LIST = 1;
    private static final int GRID = 2;
    private final Context context;
    private final ArrayList<ProductData> products;
    private final ProductCartController controller;
    private RecyclerView recyclerView;

    public CatalogProductAdapter(Context context, ArrayList<ProductData> products) {
        this.context = context;
        this.products = products;
        this.controller = new ProductCartController(context, products);
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

    @Override
    public int getItemViewType(int position) {
        return recyclerView.getLayoutManager() instanceof GridLayoutManager ? GRID : LIST;
    }

    @Override
    public int getItemCount() {
        return products.size();
    }

    @Override
    public CatalogProductHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new CatalogProductHolder(DataBindingUtil.inflate(LayoutInflater.from(context),
                viewType == GRID ? R.layout.item_catalog_product_grid : R.layout.item_catalog_product_list, parent, false));
    }

    @Override
    public void onBindViewHolder(CatalogProductHolder holder, int position) {
        ProductData productData = products.get(position);
        // Stored on the item so that whatever is bound to the row can locate the item in the list.
        // It is rewritten on every bind, so it follows the row's current position after recycling.
        productData.setProductPosition(position);
        holder.binding.setVariable(21, productData);
        holder.binding.setVariable(27, controller);
        // Applies both variables at once, so a recycled row does not show the previous product
        // until the next frame's binding pass.
        holder.binding.executePendingBindings();
    }

    static class CatalogProductHolder extends RecyclerView.ViewHolder {
        private final ViewDataBinding binding;

        private CatalogProductHolder(ViewDataBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}

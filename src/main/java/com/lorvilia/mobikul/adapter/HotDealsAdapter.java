/*
 * Shows up to four hot-deal products in a RecyclerView. Before binding, each product is stamped
 * with its row index. Each row gets a ProductListHandler built on the whole product list, not just
 * on that row's item.
 */
package com.lorvilia.mobikul.adapter;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.just4girls.android.R;
import com.lorvilia.mobikul.databinding.HotDealsItemBinding;
import com.lorvilia.mobikul.handlers.ProductListHandler;
import com.lorvilia.mobikul.model.catalog.ProductData;

import java.util.ArrayList;

public class HotDealsAdapter extends RecyclerView.Adapter<HotDealsAdapter.HotDealsHolder> {
    private final Context context;
    private final ArrayList<ProductData> products;

    public HotDealsAdapter(Context context, ArrayList<ProductData> products) {
        this.context = context;
        this.products = products;
    }

    // shows at most four deals
    @Override
    public int getItemCount() {
        // Caps the list at four rows, so seven products show four and two products show two.
        // Positions 4 and above are never bound.
        return products.size() <= 4 ? products.size() : 4;
    }

    @Override
    public HotDealsHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context)
                .inflate(R.layout.item_hot_deals, parent, false);
        return new HotDealsHolder(view);
    }

    @Override
    public void onBindViewHolder(HotDealsHolder holder, final int position) {
        ProductData data = products.get(position);
        // This writes into the shared ProductData object, so the index stays with the product even
        // outside this adapter.
        data.setProductPosition(position);
        holder.binding.setData(data);
        // A new handler is made for each bind, and every one of them shares the same list.
        holder.binding.setHandler(new ProductListHandler(products));
        holder.binding.executePendingBindings();
    }

    static class HotDealsHolder extends RecyclerView.ViewHolder {
        private HotDealsItemBinding binding;

        private HotDealsHolder(View itemView) {
            super(itemView);
            binding = DataBindingUtil.bind(itemView);
        }
    }
}

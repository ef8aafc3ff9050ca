/*
 * Shows the products of a single order, binding each OrderItem to a row inflated from a
 * data-binding layout.
 */
package com.lorvilia.mobikul.adapter;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.just4girls.android.R;
import com.lorvilia.mobikul.databinding.OrderProductInfoBinding;
import com.lorvilia.mobikul.model.customer.order.OrderItem;

import java.util.List;

/**
 * The products of an order on the order screen.
 */
public class OrderProductAdapter extends RecyclerView.Adapter<OrderProductAdapter.OrderProductHolder> {

    private final Context context;
    private final List<OrderItem> items;

    public OrderProductAdapter(Context context, List<OrderItem> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public OrderProductHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated without attaching to the parent, because RecyclerView adds the row itself. The
        // holder then binds the view once.
        return new OrderProductHolder(LayoutInflater.from(context).inflate(R.layout.item_order_product_info, parent, false));
    }

    @Override
    public void onBindViewHolder(OrderProductHolder holder, int position) {
        // Only the item changes per bind. Executing the pending bindings right away keeps a
        // recycled row from briefly showing the previous product.
        holder.binding.setItem(items.get(position));
        holder.binding.executePendingBindings();
    }

    static class OrderProductHolder extends RecyclerView.ViewHolder {
        private final OrderProductInfoBinding binding;

        private OrderProductHolder(View itemView) {
            super(itemView);
            // Keeps the binding so each bind reuses it instead of looking it up again.
            binding = DataBindingUtil.bind(itemView);
        }
    }
}

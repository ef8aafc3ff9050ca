/*
 * Lists the customer's orders as data-bound rows. Each row gets its order and a click handler
 * created from the adapter's context.
 */
package com.lorvilia.mobikul.adapter;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.just4girls.android.R;
import com.lorvilia.mobikul.databinding.OrderItemBinding;
import com.lorvilia.mobikul.handler.OrderItemHandler;
import com.lorvilia.mobikul.model.customer.order.OrderList;

import java.util.List;

/**
 * The customer's orders on the dashboard; a tapped order opens.
 */
public class OrderListAdapter extends RecyclerView.Adapter<OrderListAdapter.OrderHolder> {

    private final Context context;
    private final List<OrderList> orders;

    public OrderListAdapter(Context context, List<OrderList> orders) {
        this.context = context;
        this.orders = orders;
    }

    @Override
    public int getItemCount() {
        return orders.size();
    }

    @Override
    public OrderHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new OrderHolder(LayoutInflater.from(context).inflate(R.layout.item_order, parent, false));
    }

    @Override
    public void onBindViewHolder(OrderHolder holder, int position) {
        holder.binding.setOrder(orders.get(position));
        // A fresh handler is created from the adapter's context on every bind rather than shared
        // across rows.
        holder.binding.setHandler(new OrderItemHandler(context));
        // Applies the order and handler immediately, so a recycled row never shows or acts on the
        // previous order.
        holder.binding.executePendingBindings();
    }

    static class OrderHolder extends RecyclerView.ViewHolder {
        private final OrderItemBinding binding;

        private OrderHolder(View itemView) {
            super(itemView);
            // Binds the already inflated item view to its generated binding once per holder. Later
            // binds only replace the variables.
            binding = DataBindingUtil.bind(itemView);
        }
    }
}

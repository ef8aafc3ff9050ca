/*
 * Shows each item of the order-review data as a data-bound row and hands only the item object to
 * the row's binding.
 */
package com.lorvilia.mobikul.adapter;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.just4girls.android.R;
import com.lorvilia.mobikul.databinding.OrderReviewItemBinding;
import com.lorvilia.mobikul.model.checkout.OrderReviewRequestData;

import java.util.List;

/**
 * The lines of the order on the review step.
 */
public class OrderItemsAdapter extends RecyclerView.Adapter<OrderItemsAdapter.OrderItemHolder> {

    private final Context context;
    private final List<OrderReviewRequestData.Item> items;

    public OrderItemsAdapter(Context context, List<OrderReviewRequestData.Item> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public OrderItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The layout must be a data-binding layout, because the holder binds the inflated view and
        // uses its generated binding class.
        return new OrderItemHolder(LayoutInflater.from(context).inflate(R.layout.item_order_review, parent, false));
    }

    @Override
    public void onBindViewHolder(OrderItemHolder holder, int position) {
        // executePendingBindings applies the new item immediately, so a recycled row does not draw
        // the previous item's values until the next binding pass.
        holder.binding.setData(items.get(position));
        holder.binding.executePendingBindings();
    }

    static class OrderItemHolder extends RecyclerView.ViewHolder {
        private final OrderReviewItemBinding binding;

        private OrderItemHolder(View itemView) {
            super(itemView);
            // Bound once per holder. Later binds only swap the data variable.
            binding = DataBindingUtil.bind(itemView);
        }
    }
}

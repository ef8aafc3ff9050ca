/*
 * Backs the cart list and tracks unsent quantity changes. The constructor snapshots each item's
 * quantity string, and hasPendingUpdates compares the current quantities with that snapshot index
 * by index. It therefore expects the list to keep the order and length it had at construction.
 * Each bind creates a CartItemController with this adapter and the row's binding, and the quantity
 * buttons carry the row position in their tags.
 */
package com.lorvilia.mobikul.adapter;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.just4girls.android.R;
import com.lorvilia.mobikul.databinding.CartItemBinding;
import com.lorvilia.mobikul.handlers.CartItemController;
import com.lorvilia.mobikul.model.cart.CartItem;

import java.util.ArrayList;
import java.util.List;

/**
 * The cart's rows. Quantities are changed on the items themselves; an item whose quantity differs
 * from the one the store gave has an update not yet sent.
 */
public class CartItemsAdapter extends RecyclerView.Adapter<CartItemsAdapter.CartItemHolder> {
    private final Context context;
    private final List<CartItem> items;
    /**
     * Quantities as the store gave them, in the same order as items.
     */
    private final List<String> savedQtys = new ArrayList<>();

    public CartItemsAdapter(Context context, List<CartItem> items) {
        this.context = context;
        this.items = items;
        for (CartItem item : items) {
            savedQtys.add(item.getQty());
        }
    }

    public CartItem getItem(int position) {
        return items.get(position);
    }

    /**
     * For example, saved "1" and "2" with the second item now "3" gives true. The strings are
     * compared as text, so "2" and "02" count as different.
     */
    public boolean hasPendingUpdates() {
        for (int i = 0; i < items.size(); i++) {
            if (!items.get(i).getQty().equals(savedQtys.get(i))) {
                return true;
            }
        }
        return false;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public CartItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_cart, parent, false);
        return new CartItemHolder(view);
    }

    @Override
    public void onBindViewHolder(CartItemHolder holder, int position) {
        holder.binding.setData(items.get(position));
        // A new controller on each bind ties the handler to the row's current binding and item.
        holder.binding.setHandler(new CartItemController(context, this, holder.binding));
        // The quantity buttons find their item by the position in their tag.
        holder.binding.decreaseQtyButton.setTag(position);
        holder.binding.increaseQtyButton.setTag(position);
        // Applies the data immediately so a recycled row never shows its previous item.
        holder.binding.executePendingBindings();
    }

    static class CartItemHolder extends RecyclerView.ViewHolder {
        private CartItemBinding binding;

        private CartItemHolder(View itemView) {
            super(itemView);
            binding = DataBindingUtil.bind(itemView);
        }
    }
}

/*
 * Binds wishlist items to data-bound rows and gives each row a WishlistActions built with this
 * adapter. Through that adapter, getItem and getItems reach the same list the rows show. Edits are
 * made on the item objects themselves, so getItems returns them with any changes.
 */
package com.lorvilia.mobikul.adapter;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.just4girls.android.R;
import com.lorvilia.mobikul.databinding.ItemWishlistBinding;
import com.lorvilia.mobikul.handlers.WishlistActions;
import com.lorvilia.mobikul.model.customer.wishlist.WishlistItemData;

import java.util.List;

/**
 * The wishlist's rows. Quantities and comments are changed on the items themselves until the
 * wishlist is saved.
 */
public class WishlistAdapter extends RecyclerView.Adapter<WishlistAdapter.WishlistHolder> {
    private final Context context;
    private final List<WishlistItemData> items;

    public WishlistAdapter(Context context, List<WishlistItemData> items) {
        this.context = context;
        this.items = items;
    }

    public WishlistItemData getItem(int position) {
        return items.get(position);
    }

    /**
     * Returns the live list, not a copy, so callers see, and can change, what the rows show.
     */
    public List<WishlistItemData> getItems() {
        return items;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public WishlistHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_wishlist, parent, false);
        return new WishlistHolder(view);
    }

    @Override
    public void onBindViewHolder(WishlistHolder holder, int position) {
        holder.binding.setWishlistItem(items.get(position));
        // A new WishlistActions is created per bind and holds this adapter, so it can look items
        // up by the tagged position.
        holder.binding.setListener(new WishlistActions(context, this));
        // The quantity icons find their item by the position in their tag.
        holder.binding.decreaseQtyIcon.setTag(position);
        // Position tags are written only on bind. After items are removed or moved, the rows need
        // rebinding for their tags to match the list again.
        holder.binding.increaseQtyIcon.setTag(position);
        holder.binding.executePendingBindings();
    }

    static class WishlistHolder extends RecyclerView.ViewHolder {
        private final ItemWishlistBinding binding;

        private WishlistHolder(View itemView) {
            super(itemView);
            binding = DataBindingUtil.bind(itemView);
        }
    }
}

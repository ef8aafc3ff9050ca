/*
 * Shows each tier price string as a data-bound row and passes the row's position to the binding
 * along with the text.
 */
package com.lorvilia.mobikul.adapter;

import android.databinding.DataBindingUtil;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.just4girls.android.R;
import com.lorvilia.mobikul.databinding.ItemTierPriceBinding;

import java.util.List;

/**
 * The product's tier prices ("Buy 3 for $42.00 each"), one row each, in alternating colours.
 */
public class TierPriceAdapter extends RecyclerView.Adapter<TierPriceAdapter.TierPriceHolder> {
    private final List<String> tierPrices;

    public TierPriceAdapter(List<String> tierPrices) {
        this.tierPrices = tierPrices;
    }

    @Override
    public int getItemCount() {
        return tierPrices.size();
    }

    @Override
    public TierPriceHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates through the parent's context, because the adapter keeps no context of its own.
        return new TierPriceHolder(DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()),
                R.layout.item_tier_price, parent, false));
    }

    @Override
    public void onBindViewHolder(TierPriceHolder holder, int position) {
        holder.binding.setPrice(tierPrices.get(position));
        // The position is the only thing the layout has to tell rows apart for the alternating
        // colours. It is set on each bind, so a recycled row takes the colour of its new place.
        holder.binding.setPosition(position);
        holder.binding.executePendingBindings();
    }

    static class TierPriceHolder extends RecyclerView.ViewHolder {
        private final ItemTierPriceBinding binding;

        private TierPriceHolder(ItemTierPriceBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}

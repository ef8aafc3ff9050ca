/*
 * Builds the end drawer's customer menu, with a header row and entry rows chosen by each item's
 * type. The view type comes straight from the item type, so the onCreateViewHolder layout choice
 * and the onBindViewHolder binding cast agree. Entry rows get a DrawerNavigationHandler. An item
 * of type TYPE_NOTIFICATION also has a badge layered over its icon.
 */
package com.lorvilia.mobikul.adapter;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.just4girls.android.R;
import com.lorvilia.mobikul.databinding.DrawerEndHeaderBinding;
import com.lorvilia.mobikul.databinding.DrawerEndItemBinding;
import com.lorvilia.mobikul.handlers.DrawerNavigationHandler;
import com.lorvilia.mobikul.helper.MessageHelper;
import com.lorvilia.mobikul.model.catalog.NavDrawerCustmerItem;

import java.util.List;

public class NavDrawerCustomerAdapter extends RecyclerView.Adapter<NavDrawerCustomerAdapter.NavDrawerCustomerHolder> {

    private final Context context;
    private final List<NavDrawerCustmerItem> items;

    public NavDrawerCustomerAdapter(Context context, List<NavDrawerCustmerItem> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public NavDrawerCustomerHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(context);
        // Every type other than TYPE_HEADER gets the entry layout, so all other types share it.
        return viewType == NavDrawerCustmerItem.TYPE_HEADER ?
                new NavDrawerCustomerHolder(inflater.inflate(R.layout.item_drawer_end_header, parent, false))
                : new NavDrawerCustomerHolder(inflater.inflate(R.layout.item_drawer_end, parent, false));
    }

    @Override
    public void onBindViewHolder(NavDrawerCustomerHolder holder, int position) {

        NavDrawerCustmerItem item = items.get(position);
        // A header row only takes data. Entry rows below also get a navigation handler.
        if (item.getItemType() == NavDrawerCustmerItem.TYPE_HEADER) {
            DrawerEndHeaderBinding binding = (DrawerEndHeaderBinding) holder.binding;
            binding.setData(item);
        } else {
            DrawerEndItemBinding binding = (DrawerEndItemBinding) holder.binding;
            binding.setData(item);
            binding.setHandler(new DrawerNavigationHandler(context));
        }
        holder.binding.executePendingBindings();
        // This comes after executePendingBindings, so the icon drawable the binding set is already
        // in place to be wrapped.
        if (item.getItemType() == NavDrawerCustmerItem.TYPE_NOTIFICATION) {
            // The notification badge sits over the row's icon, drawn past the icon's bounds.
            ImageView icon = (ImageView) ((ViewGroup) holder.itemView).getChildAt(0);
            // Layer 0 is the current icon and layer 1 is the badge, so the badge draws on top. The
            // row's first child must be an ImageView, or the cast above fails.
            icon.setImageDrawable(new LayerDrawable(new Drawable[] {icon.getDrawable(), MessageHelper.getNotificationBadge(context)}));
            ((ViewGroup) holder.itemView).setClipChildren(false);
        }
    }

    @Override
    public int getItemViewType(int position) {
        // The item's type is used directly as the view type, so both TYPE_HEADER checks always see the
        // same value.
        return items.get(position).getItemType();
    }

    static class NavDrawerCustomerHolder extends RecyclerView.ViewHolder {
        /**
         * Kept as the base binding type because the header and entry layouts produce different
         * binding classes. onBindViewHolder casts it by item type.
         */
        private ViewDataBinding binding;

        private NavDrawerCustomerHolder(View itemView) {
            super(itemView);
            binding = DataBindingUtil.bind(itemView);
        }
    }
}

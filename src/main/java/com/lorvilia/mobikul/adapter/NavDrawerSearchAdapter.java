/*
 * Fills the start drawer's search menu in a RecyclerView. Each row binds its menu data and a click
 * handler built from the context. Each row then runs a roll-from-below animation through
 * MessageHelper.
 */
package com.lorvilia.mobikul.adapter;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.just4girls.android.R;
import com.lorvilia.mobikul.databinding.DrawerStartSearchBinding;
import com.lorvilia.mobikul.handlers.NavDrawerSearchClickHandler;
import com.lorvilia.mobikul.helper.MessageHelper;
import com.lorvilia.mobikul.model.search.NavDrawerStartSearchMenuData;

import java.util.List;

public class NavDrawerSearchAdapter extends RecyclerView.Adapter<NavDrawerSearchAdapter.NavDrawerSearchHolder> {

    private final Context context;
    private final List<NavDrawerStartSearchMenuData> searchMenuItems;

    public NavDrawerSearchAdapter(Context context, List<NavDrawerStartSearchMenuData> searchMenuItems) {
        this.context = context;
        this.searchMenuItems = searchMenuItems;
    }

    @Override
    public int getItemCount() {
        return searchMenuItems.size();
    }

    @Override
    public NavDrawerSearchHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(context);
        return new NavDrawerSearchHolder(inflater.inflate(R.layout.item_drawer_start_search, parent, false));
    }

    @Override
    public void onBindViewHolder(NavDrawerSearchHolder holder, int position) {

        NavDrawerStartSearchMenuData data = searchMenuItems.get(position);
        holder.binding.setData(data);
        // A new handler is built on every bind. It gets only the context, so it works out which
        // item was tapped from the bound data.
        holder.binding.setHandler(new NavDrawerSearchClickHandler(context));
        holder.binding.executePendingBindings();

        // This runs on every bind, including rebinds while scrolling. MessageHelper gets the
        // position along with the view and the animation resource.
        MessageHelper.setAnimation(holder.itemView, position, R.anim.roll_from_down, context);

    }

    static class NavDrawerSearchHolder extends RecyclerView.ViewHolder {
        private DrawerStartSearchBinding binding;

        private NavDrawerSearchHolder(View itemView) {
            super(itemView);
            binding = DataBindingUtil.bind(itemView);
        }
    }
}

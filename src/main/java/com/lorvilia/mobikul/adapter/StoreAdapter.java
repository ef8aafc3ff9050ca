/*
 * Fills the start drawer's expandable store picker, with each StoreData as a parent row and its
 * Store entries as child rows. The library's four on...ViewHolder overrides pass to typed create
 * and bind methods. A group row rolls in from below and swaps its arrow on tap. A store row is
 * flagged as current when its code equals the app's store code and is given a StoreClickHandler.
 */
package com.lorvilia.mobikul.adapter;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.just4girls.android.R;
import com.lorvilia.mobikul.activity.BaseActivity;
import com.lorvilia.mobikul.databinding.DrawerStartStoreBinding;
import com.lorvilia.mobikul.databinding.DrawerStartStoreViewBinding;
import com.lorvilia.mobikul.handlers.StoreClickHandler;
import com.lorvilia.mobikul.helper.AppUtils;
import com.lorvilia.mobikul.helper.MessageHelper;
import com.lorvilia.mobikul.model.catalog.Store;
import com.lorvilia.mobikul.model.catalog.StoreData;

import java.util.List;

public class StoreAdapter extends com.bignerdranch.expandablerecyclerview.ExpandableRecyclerAdapter {

    /**
     * Must be a BaseActivity, because bindStore casts it to get the application.
     */
    private final Context context;

    public StoreAdapter(Context context, List<StoreData> list) {
        super(list);
        this.context = context;
    }

    @Override
    public com.bignerdranch.expandablerecyclerview.ParentViewHolder onCreateParentViewHolder(ViewGroup parent, int viewType) {
        return createGroupHolder(parent, viewType);
    }

    @Override
    public void onBindChildViewHolder(com.bignerdranch.expandablerecyclerview.ChildViewHolder holder, int groupPosition, int childPosition, Object childItem) {
        // The casts hold because onCreateChildViewHolder and onCreateParentViewHolder return only
        // StoreItemHolder and StoreGroupHolder.
        bindStore((StoreItemHolder) holder, groupPosition, childPosition, (Store) childItem);
    }

    @Override
    public void onBindParentViewHolder(com.bignerdranch.expandablerecyclerview.ParentViewHolder holder, int position, com.bignerdranch.expandablerecyclerview.model.Parent group) {
        bindGroup((StoreGroupHolder) holder, position, (StoreData) group);
    }

    /**
     * Binds the group's data and then runs the roll-from-below animation for its position. The
     * arrow is set only in the holder's onClick, not here.
     */
    public void bindGroup(StoreGroupHolder holder, int position, StoreData group) {
        holder.binding.setData(group);
        holder.binding.executePendingBindings();
        MessageHelper.setAnimation(holder.itemView, position, R.anim.roll_from_down, context);
    }

    public void bindStore(StoreItemHolder holder, int groupPosition, int childPosition, Store
            childItem) {
        // The current store code is read from the application on every bind, so after a store
        // change the highlight moves on the next rebind. The child's code must be non-null for
        // this equals call.
        if (childItem.getCode().equals(AppUtils.getStoreCode(((BaseActivity) context).getApplication()))) {
            holder.binding.setIsCurrentStore(true);
        } else {
            holder.binding.setIsCurrentStore(false);
        }
        holder.binding.setData(childItem);
        // A new handler with no arguments is made per row, so it relies on the bound store data.
        holder.binding.setHandler(new StoreClickHandler());
        holder.binding.executePendingBindings();
    }

    @Override
    public com.bignerdranch.expandablerecyclerview.ChildViewHolder onCreateChildViewHolder(ViewGroup parent, int viewType) {
        return createStoreHolder(parent, viewType);
    }

    /**
     * Group rows use the store header layout and child rows use the store view layout below.
     */
    public StoreGroupHolder createGroupHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_drawer_start_store, parent, false);
        return new StoreGroupHolder(view);
    }

    public StoreItemHolder createStoreHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context)
                .inflate(R.layout.item_drawer_start_store_view, parent, false);
        return new StoreItemHolder(view);
    }

    /**
     * Holds the data binding of one store row.
     */
    static class StoreItemHolder extends com.bignerdranch.expandablerecyclerview.ChildViewHolder {
        private final DrawerStartStoreViewBinding binding;

        private StoreItemHolder(View itemView) {
            super(itemView);
            binding = DataBindingUtil.bind(itemView);
        }
    }

    /**
     * Holds the data binding of a store group row and updates its arrow when the row is tapped.
     */
    static class StoreGroupHolder extends com.bignerdranch.expandablerecyclerview.ParentViewHolder {
        private final DrawerStartStoreBinding binding;

        private StoreGroupHolder(View itemView) {
            super(itemView);
            // Lets a tap on the whole row reach onClick below.
            setMainItemClickToExpand();
            binding = DataBindingUtil.bind(itemView);
        }

        /**
         * The arrow points down when isExpanded() is true and sideways otherwise. Unlike the category
         * drawer, it stays on the right for every store code.
         */
        @Override
        public void onClick(View v) {
            // The base click handling runs before the check, so isExpanded() reports the state
            // that handling leaves.
            super.onClick(v);
            if (isExpanded()) {
                binding.storeTitle.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_vector_down_arrow_wrapper, 0);
            } else
                binding.storeTitle.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_vector_side_arrow_wrapper, 0);
        }
    }
}

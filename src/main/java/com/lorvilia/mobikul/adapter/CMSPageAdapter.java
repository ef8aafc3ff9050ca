/*
 * Lists CMS pages with one title per row. A tap starts CMSPageDetailsActivity with the page's id
 * in the extra "identifier". The adapter reads the list it is given and keeps no copy of it.
 */
package com.lorvilia.mobikul.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lorvilia.mobikul.activity.CMSPageDetailsActivity;
import com.lorvilia.mobikul.model.catalog.CMSPageData;

import java.util.List;

/**
 * The CMS pages of the start drawer, one title a row; a row opens its page.
 */
public class CMSPageAdapter extends RecyclerView.Adapter<CMSPageAdapter.CMSPageHolder> {

    private final Context context;
    private final List<CMSPageData> pages;

    public CMSPageAdapter(Context context, List<CMSPageData> pages) {
        this.context = context;
        this.pages = pages;
    }

    @Override
    public int getItemCount() {
        return pages.size();
    }

    @Override
    public CMSPageHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The root of simple_list_item_1 is a TextView, which is why onBindViewHolder can cast
        // itemView directly.
        return new CMSPageHolder(LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_1, parent, false));
    }

    @Override
    public void onBindViewHolder(CMSPageHolder holder, int position) {
        // Final so the click listener can capture it; the listener is set again on every bind, so
        // a recycled row opens the page it now shows.
        final CMSPageData page = pages.get(position);
        ((TextView) holder.itemView).setText(page.getTitle());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, CMSPageDetailsActivity.class);
                intent.putExtra("identifier", page.getId());
                context.startActivity(intent);
            }
        });
    }

    /**
     * Holds only the row view; binding goes through itemView.
     */
    static class CMSPageHolder extends RecyclerView.ViewHolder {
        private CMSPageHolder(View itemView) {
            super(itemView);
        }
    }
}

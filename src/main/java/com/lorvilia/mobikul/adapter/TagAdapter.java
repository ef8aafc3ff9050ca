/*
 * Shows tag suggestions as plain text rows created in code. updateTags swaps the whole list, and a
 * tap hands the tapped tag to a new handler.
 */
package com.lorvilia.mobikul.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lorvilia.mobikul.handlers.SuggestionTagHandler;
import com.lorvilia.mobikul.model.extra.SuggestionTagData;

import java.util.List;

/**
 * The tag suggestions of the search view; a tag fills the search query.
 */
public class TagAdapter extends RecyclerView.Adapter<TagAdapter.TagHolder> {
    private final Context context;
    private List<SuggestionTagData> tags;

    public TagAdapter(Context context, List<SuggestionTagData> tags) {
        this.context = context;
        this.tags = tags;
    }

    /**
     * Keeps the given list itself. Null is allowed and shows no rows, and notifyDataSetChanged
     * rebinds every visible row.
     */
    public void updateTags(List<SuggestionTagData> tags) {
        this.tags = tags;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return tags == null ? 0 : tags.size();
    }

    @Override
    public TagHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        TextView view = new TextView(context);
        // Raw pixel padding, so it does not scale with density.
        view.setPadding(32, 24, 32, 24);
        return new TagHolder(view);
    }

    @Override
    public void onBindViewHolder(TagHolder holder, int position) {
        final SuggestionTagData tag = tags.get(position);
        ((TextView) holder.itemView).setText(tag.getLabel());
        // The click captures this bind's tag, so rebinding a recycled row points its click at the
        // tag it now shows.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new SuggestionTagHandler(context, tag).applyTagFilter();
            }
        });
    }

    static class TagHolder extends RecyclerView.ViewHolder {
        private TagHolder(View itemView) {
            super(itemView);
        }
    }
}

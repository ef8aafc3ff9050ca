/*
 * Shows the store's search terms as data-bound rows, each given its term and a SearchHandler built
 * from the adapter's context.
 */
package com.lorvilia.mobikul.adapter;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.just4girls.android.R;
import com.lorvilia.mobikul.databinding.ItemSearchTermBinding;
import com.lorvilia.mobikul.handlers.SearchHandler;
import com.lorvilia.mobikul.model.search.TermList;

import java.util.List;

/**
 * The store's popular search terms; a term opens the catalog with it.
 */
public class SearchTermAdapter extends RecyclerView.Adapter<SearchTermAdapter.SearchTermHolder> {
    private final Context context;
    private final List<TermList> terms;

    public SearchTermAdapter(Context context, List<TermList> terms) {
        this.context = context;
        this.terms = terms;
    }

    @Override
    public int getItemCount() {
        return terms.size();
    }

    @Override
    public SearchTermHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The inflated view is bound in the holder's constructor, so the layout must be a
        // data-binding layout with term and listener variables.
        return new SearchTermHolder(LayoutInflater.from(context).inflate(R.layout.item_search_term, parent, false));
    }

    @Override
    public void onBindViewHolder(SearchTermHolder holder, int position) {
        holder.binding.setTerm(terms.get(position));
        // A new handler is created on each bind instead of one shared across rows.
        holder.binding.setListener(new SearchHandler(context));
        // Applied right away, so a recycled row shows its new term before it is drawn.
        holder.binding.executePendingBindings();
    }

    static class SearchTermHolder extends RecyclerView.ViewHolder {
        private ItemSearchTermBinding binding;

        private SearchTermHolder(View itemView) {
            super(itemView);
            binding = DataBindingUtil.bind(itemView);
        }
    }
}

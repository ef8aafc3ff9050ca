/*
 * Shows the customer's downloadable items as a flat RecyclerView list, one row per entry. Each row
 * binds its entry to the item layout along with a fresh DownloadHandler, which receives both the
 * context and this adapter. The list is used as passed in, so changes to it show after the caller
 * notifies the adapter.
 */
package com.lorvilia.mobikul.adapter;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.just4girls.android.R;
import com.lorvilia.mobikul.databinding.MyDownloadsItemBinding;
import com.lorvilia.mobikul.handlers.DownloadHandler;
import com.lorvilia.mobikul.model.customer.downloadable.DownloadsList;

import java.util.List;

public class DownloadsAdapter extends RecyclerView.Adapter<DownloadsAdapter.DownloadsHolder> {
    private final Context context;
    private final List<DownloadsList> downloads;

    public DownloadsAdapter(Context context, List<DownloadsList> downloads) {
        this.context = context;
        this.downloads = downloads;
    }

    @Override
    public int getItemCount() {
        // The row count follows the list's current size.
        return downloads.size();
    }

    @Override
    public DownloadsHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context)
                .inflate(R.layout.item_my_downloads, parent, false);
        return new DownloadsHolder(view);
    }

    @Override
    public void onBindViewHolder(DownloadsHolder holder, int position) {
        DownloadsList download = downloads.get(position);
        holder.binding.setDownloads(download);
        // A new handler is made on every bind. Passing the adapter as well as the context gives
        // the handler a way back to this list.
        holder.binding.setListener(new DownloadHandler(context, DownloadsAdapter.this));
        // Pushes the bound values into the views now instead of on the next frame, so a reused row
        // never briefly shows the previous entry.
        holder.binding.executePendingBindings();
    }

    static class DownloadsHolder extends RecyclerView.ViewHolder {
        private final MyDownloadsItemBinding binding;

        private DownloadsHolder(View itemView) {
            super(itemView);
            binding = DataBindingUtil.bind(itemView);
        }
    }
}

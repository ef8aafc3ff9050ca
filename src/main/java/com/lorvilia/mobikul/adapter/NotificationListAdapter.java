/*
 * Shows notifications in a RecyclerView and marks each one as read or unread. The read state comes
 * from a NotificationDatabase opened when the adapter is built. Each bind asks the database for
 * its saved notification ids and checks whether the row's id is among them. The banner height is
 * set to half the screen width.
 */
package com.lorvilia.mobikul.adapter;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.just4girls.android.R;
import com.lorvilia.mobikul.databinding.NotificationItemBinding;
import com.lorvilia.mobikul.handlers.NotificationActionListener;
import com.lorvilia.mobikul.helper.MessageHelper;
import com.lorvilia.mobikul.helper.NotificationDatabase;
import com.lorvilia.mobikul.model.notification.NotificationList;

import java.util.List;

public class NotificationListAdapter extends RecyclerView.Adapter<NotificationListAdapter.NotificationHolder> {

    private final Context context;
    private final List<NotificationList> notifications;
    /**
     * Created once in the constructor and reused for every bind.
     */
    private NotificationDatabase notificationHelper;

    public NotificationListAdapter(Context context, List<NotificationList> notifications) {
        this.context = context;
        this.notifications = notifications;
        notificationHelper = new NotificationDatabase(this.context);
    }

    @Override
    public int getItemCount() {
        return notifications.size();
    }

    @Override
    public NotificationHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(context);
        return new NotificationHolder(inflater.inflate(R.layout.item_notification_list, parent, false));
    }

    @Override
    public void onBindViewHolder(NotificationHolder holder, int position) {

        NotificationList notification = notifications.get(position);
        holder.binding.setNotification(notification);
        holder.binding.setHandler(new NotificationActionListener(context));

        // The saved ids are fetched again for every row, so a notification saved after the list
        // was shown reads as read on its next bind.
        List ids = notificationHelper.getSavedNotificationIds();
        Log.d("DEBUG", "onBindViewHolder: " + (ids.contains(notification.getId())));
        // Membership uses the list's equals checks, so the saved ids must have the same type as
        // getId returns. If the id is in the saved list the row is read, otherwise it is unread.
        if (ids.contains(notification.getId())) {
            holder.binding.setRead(true);
        } else {
            holder.binding.setRead(false);
        }
        // On a 1080-pixel-wide screen the banner is 540 pixels high.
        holder.binding.setBannerHeight(MessageHelper.getScreenWidth() / 2);
        holder.binding.executePendingBindings();
    }

    static class NotificationHolder extends RecyclerView.ViewHolder {
        private NotificationItemBinding binding;

        private NotificationHolder(View itemView) {
            super(itemView);
            binding = DataBindingUtil.bind(itemView);
        }
    }
}

package com.lorvilia.mobikul.handler;

import android.view.View;

/**
 * Taps on a downloadable product row (item_my_downloads).
 */
public interface MyDownloadsItemHandler {
    void onClickDownload(View view, String hash);

    void onClickViewOrder(View view, String incrementId, boolean canReorder);
}

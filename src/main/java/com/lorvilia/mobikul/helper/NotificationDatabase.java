/*
 * Keeps the ids of read notifications in a one-table SQLite file at version 1, with the table
 * created on first open. markAsRead adds an id, and getSavedNotificationIds returns every stored
 * id in the order SQLite yields them.
 */
package com.lorvilia.mobikul.helper;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * The ids of the notifications marked read on this device.
 */
public class NotificationDatabase extends SQLiteOpenHelper {

    public NotificationDatabase(Context context) {
        super(context, "notifications.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // id is the primary key, so each notification id is stored at most once.
        db.execSQL("CREATE TABLE read_notifications (id TEXT PRIMARY KEY)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public void markAsRead(String id) {
        // INSERT OR IGNORE makes marking the same id again a no-op instead of a constraint error;
        // the id is bound as a parameter, not spliced into the SQL.
        getWritableDatabase().execSQL("INSERT OR IGNORE INTO read_notifications (id) VALUES (?)", new Object[] {id});
    }

    public List<String> getSavedNotificationIds() {
        List<String> ids = new ArrayList<>();
        // The cursor is closed after the loop, and the returned list is a plain copy that stays
        // valid after that.
        Cursor cursor = getReadableDatabase().rawQuery("SELECT id FROM read_notifications", null);
        while (cursor.moveToNext()) {
            ids.add(cursor.getString(0));
        }
        cursor.close();
        return ids;
    }
}

/*
 * Inserts, clears, reads and re-tokens rows of the user table through the shared DatabaseHelper.
 * add and queryForAll both go through the nine user columns, and setToken rewrites only the token
 * column.
 */
package com.taltetra.www.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import com.taltetra.www.data.UserORM;

import java.util.ArrayList;
import java.util.List;

/** The stored signed-in merchant user (at most one row, as the callers keep it). */
public class UserDao {

    /**
     * The index of each name here is the cursor index queryForAll reads, so uid is 0 and
     * send_price is 8; the order must match the setters below.
     */
    private static final String[] COLUMNS = {"uid", "username", "token", "type", "is_enter", "nick_name",
            "head_pic", "is_delivery", "send_price"};

    private final DatabaseHelper helper;

    public UserDao(Context context) {
        helper = DatabaseHelper.get(context);
    }

    /**
     * Appends a row without removing existing ones; callers run deleteAll first to keep a single
     * user.
     */
    public void add(UserORM user) {
        ContentValues values = new ContentValues();
        values.put("uid", user.getUid());
        values.put("username", user.getUsername());
        values.put("token", user.getToken());
        values.put("type", user.getType());
        values.put("is_enter", user.getIs_enter());
        values.put("nick_name", user.getNick_name());
        values.put("head_pic", user.getHead_pic());
        values.put("is_delivery", user.getIs_delivery());
        values.put("send_price", user.getSend_price());
        helper.getWritableDatabase().insert(DatabaseHelper.TABLE_USER, null, values);
    }

    public void deleteAll() {
        helper.getWritableDatabase().delete(DatabaseHelper.TABLE_USER, null, null);
    }

    /**
     * Rows come back in _id order; an empty table gives an empty list.
     */
    public List<UserORM> queryForAll() {
        List<UserORM> list = new ArrayList<>();
        try (Cursor c = helper.getReadableDatabase().query(DatabaseHelper.TABLE_USER, COLUMNS,
                null, null, null, null, "_id")) {
            while (c.moveToNext()) {
                UserORM user = new UserORM();
                // Each index matches the position of its column in COLUMNS.
                user.setUid(c.getString(0));
                user.setUsername(c.getString(1));
                user.setToken(c.getString(2));
                user.setType(c.getString(3));
                user.setIs_enter(c.getString(4));
                user.setNick_name(c.getString(5));
                user.setHead_pic(c.getString(6));
                user.setIs_delivery(c.getString(7));
                user.setSend_price(c.getString(8));
                list.add(user);
            }
        }
        return list;
    }

    /** Stores a new token for the stored user. */
    public void setToken(String token) {
        ContentValues values = new ContentValues();
        values.put("token", token);
        // With a null where clause this changes the token of every row in the table, which with
        // the single stored user is that user's token.
        helper.getWritableDatabase().update(DatabaseHelper.TABLE_USER, values, null, null);
    }
}

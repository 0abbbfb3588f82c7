/*
 * Inserts, clears and reads person_info rows through the shared DatabaseHelper, putting each
 * PersonInfoORM getter into the column of the same name. Reads return every row in _id order.
 */
package com.taltetra.www.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import com.taltetra.www.data.PersonInfoORM;

import java.util.ArrayList;
import java.util.List;

/** The stored signed-in person (at most one row, as the callers keep it). */
public class PersoninfoDao {

    private final DatabaseHelper helper;

    public PersoninfoDao(Context context) {
        helper = DatabaseHelper.get(context);
    }

    /**
     * Adds a new row every time and never replaces an old one, so calling deleteAll first is what
     * keeps the table to one person.
     */
    public void add(PersonInfoORM person) {
        ContentValues values = new ContentValues();
        values.put("mobile", person.getMobile());
        values.put("nickname", person.getNickname());
        values.put("avatar", person.getAvatar());
        values.put("score", person.getScore());
        values.put("token", person.getToken());
        values.put("user_id", person.getUser_id());
        values.put("expires_in", person.getExpires_in());
        helper.getWritableDatabase().insert(DatabaseHelper.TABLE_PERSON_INFO, null, values);
    }

    public void deleteAll() {
        helper.getWritableDatabase().delete(DatabaseHelper.TABLE_PERSON_INFO, null, null);
    }

    /**
     * Returns rows in _id order, which is insertion order; an empty table gives an empty list, not
     * null.
     */
    public List<PersonInfoORM> queryForAll() {
        List<PersonInfoORM> list = new ArrayList<>();
        // try-with-resources closes the cursor even when building a PersonInfoORM throws.
        try (Cursor c = helper.getReadableDatabase().query(DatabaseHelper.TABLE_PERSON_INFO,
                new String[]{"mobile", "nickname", "avatar", "score", "token", "user_id", "expires_in"},
                null, null, null, null, "_id")) {
            while (c.moveToNext()) {
                // The indexes 0 to 6 follow the column array above, so reordering that array means
                // reordering these constructor arguments too.
                list.add(new PersonInfoORM(c.getString(0), c.getString(1), c.getString(2), c.getString(3),
                        c.getString(4), c.getString(5), c.getString(6)));
            }
        }
        return list;
    }
}

/*
 * One SQLiteOpenHelper for rwm.db at schema version 1, handed out by get() and shared by both
 * DAOs, so they read and write the same connection. onCreate builds the person_info and user
 * tables, each with an autoincrement _id and TEXT data columns.
 */
package com.taltetra.www.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/** The app's database: the signed-in person and the signed-in merchant user. */
public class DatabaseHelper extends SQLiteOpenHelper {

    static final String TABLE_PERSON_INFO = "person_info";
    static final String TABLE_USER = "user";

    /**
     * Created lazily by get() and kept for the life of the process.
     */
    private static DatabaseHelper instance;

    /**
     * Synchronized so two threads calling at once cannot build two helpers, and the application
     * context is kept so no Activity is held by this static.
     */
    static synchronized DatabaseHelper get(Context context) {
        if (instance == null) {
            instance = new DatabaseHelper(context.getApplicationContext());
        }
        return instance;
    }

    private DatabaseHelper(Context context) {
        // Version 1 is passed here, so onUpgrade is only reached once this number is raised.
        super(context, "rwm.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE " + TABLE_PERSON_INFO + " (_id INTEGER PRIMARY KEY AUTOINCREMENT, "
                + "mobile TEXT, nickname TEXT, avatar TEXT, score TEXT, token TEXT, user_id TEXT, expires_in TEXT)");
        db.execSQL("CREATE TABLE " + TABLE_USER + " (_id INTEGER PRIMARY KEY AUTOINCREMENT, "
                + "uid TEXT, username TEXT, token TEXT, type TEXT, is_enter TEXT, nick_name TEXT, head_pic TEXT, "
                + "is_delivery TEXT, send_price TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}

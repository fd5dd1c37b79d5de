/*
 * Creates a database with a single users table and inserts user rows into it.
 */
package helpers;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import models.UserItem;

public final class DBHelper extends SQLiteOpenHelper {
    public DBHelper(Context context) {
        super(context, "streambox.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // The id column autoincrements, so UserItem.id is never written and the database assigns
        // each row's id.
        db.execSQL("CREATE TABLE users (id INTEGER PRIMARY KEY AUTOINCREMENT, name TEXT, username TEXT, password TEXT, url TEXT, type TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {}

    public void addUser(UserItem user) {
        ContentValues values = new ContentValues();
        values.put("name", user.name);
        values.put("username", user.userName);
        values.put("password", user.password);
        values.put("url", user.url);
        values.put("type", user.userType);
        // getWritableDatabase opens the file, running onCreate the first time; insert returns the
        // new row id, or -1 on failure.
        getWritableDatabase().insert("users", null, values);
    }
}

/*
 * Room database that keeps the Bookmark table in the file app.db at schema version 1; bookmarks
 * are read and written through commonDao.
 */
package app.database;

import android.content.Context;

import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;

/**
 * The app's local database (bookmarks).
 */
@Database(entities = {Bookmark.class}, version = 1, exportSchema = false)
public abstract class AppDatabase extends RoomDatabase {
    public abstract CommonDao commonDao();

    public static AppDatabase build(Context context) {
        // Each call builds a new database instance. By default Room throws when a query runs on
        // the main thread.
        return Room.databaseBuilder(context, AppDatabase.class, "app.db").build();
    }
}

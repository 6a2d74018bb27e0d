package app.database;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * A post kept on the device, with whether the user bookmarked it (1) or not (0).
 */
@Entity(tableName = "bookmarks")
public class Bookmark {
    @PrimaryKey
    @ColumnInfo(name = "post_id")
    public long postId;

    @ColumnInfo(name = "is_bookmarked")
    public int isBookmarked;
}

package app.database;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import java.util.List;

@Dao
public interface CommonDao {
    /** Sets the bookmark flag of the stored posts whose ids are given. */
    @Query("UPDATE bookmarks SET is_bookmarked = :value WHERE post_id IN (:postIds)")
    void updateBookmark(List<Integer> postIds, int value);

    /** Stores the given posts, not bookmarked, unless they are stored already. */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    void addBookmarks(List<Bookmark> bookmarks);
}

/*
 * Orders posts by the position stored for each post id in a shared map, so a list sorted with it
 * follows the map's order. The constructor keeps a reference to the map rather than a copy, so
 * entries changed after construction affect later comparisons.
 */
package app.repository;

import app.artishop.android.network.models.postsData.PostsDataItem;

import java.util.Comparator;
import java.util.LinkedHashMap;

import kotlin.comparisons.ComparisonsKt;

public final class PositionComparator implements Comparator {

    public PositionComparator(LinkedHashMap positions) {
        this.positions = positions;
    }

    @Override
    public final int compare(Object o, Object o1) {
        // Both arguments must be PostsDataItem or the cast throws ClassCastException; each post's
        // id is the key looked up in the map.
        Long firstId = ((PostsDataItem) o).getId();
        // Integer.MAX_VALUE is the fallback position for either post. Two unmapped posts
        // therefore compare equal.
        int secondPosition = Integer.MAX_VALUE;
        Integer storedFirst = (Integer) positions.get(firstId);
        Integer firstPosition;
        if (storedFirst != null) {
            firstPosition = storedFirst;
        } else {
            firstPosition = Integer.MAX_VALUE;
        }
        // For example, with positions {5→0, 9→1}, comparing post 9 with post 5 compares 1 against
        // 0 and returns a positive value, while an unmapped post 7 gets Integer.MAX_VALUE and
        // follows both.
        Integer storedSecond = (Integer) positions.get(((PostsDataItem) o1).getId());
        if (storedSecond != null) {
            secondPosition = storedSecond;
        }
        // Posts without a known position sort last
        return ComparisonsKt.compareValues(firstPosition, secondPosition);
    }

    public final LinkedHashMap positions;
}

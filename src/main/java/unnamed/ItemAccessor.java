/*
 * Exposes an item's sort key and pinned flag to the matcher by casting each object to
 * SortableItem.
 */
package unnamed;

public final class ItemAccessor implements ItemMatcher.Accessor {
    @Override
    public final int getSortKey(Object obj) {
        return ((SortableItem) obj).sortKey;
    }

    @Override
    public final boolean isPinned(Object obj) {
        return ((SortableItem) obj).pinned;
    }
}

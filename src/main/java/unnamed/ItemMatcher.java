package unnamed;

public final class ItemMatcher {

    /**
     * Reads the sort key and pinned state of an item.
     */
    public interface Accessor {
        int getSortKey(Object item);

        boolean isPinned(Object item);
    }
}

package unnamed;

/**
 * An item with a sort key that may be pinned.
 */
public class SortableItem {
    public int sortKey;
    public boolean pinned;
}

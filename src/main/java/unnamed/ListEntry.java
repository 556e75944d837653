package unnamed;

/**
 * One item passed to ListBinder.setItems.
 */
public class ListEntry {
}

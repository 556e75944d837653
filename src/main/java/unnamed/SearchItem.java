package unnamed;

/**
 * Part of SearchResults.
 */
public class SearchItem {
}

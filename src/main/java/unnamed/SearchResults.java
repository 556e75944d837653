/*
 * Holds one search result set: the spec, the item list, the metadata and a name, all fixed at
 * construction. The list is stored as passed, so later changes made by its owner show through.
 * Builder holds the same four values in mutable fields.
 */
package unnamed;

import java.util.Collections;

import java.util.ArrayList;
import java.util.List;

public final class SearchResults {
    public static final int UNSET = 0;
    public final SearchSpec spec;
    public final List<SearchItem> items;
    public final SearchMetadata metadata;
    public final String name;

    static {
        Collections.unmodifiableList(new ArrayList<>());
    }

    public SearchResults(SearchSpec searchSpec, List<SearchItem> list, SearchMetadata searchMetadata, String str) {
        this.spec = searchSpec;
        this.items = list;
        this.metadata = searchMetadata;
        this.name = str;
    }

    public static final class Builder {
        public SearchSpec spec;
        public ArrayList items;
        public SearchMetadata metadata;
        public String name;
    }
}

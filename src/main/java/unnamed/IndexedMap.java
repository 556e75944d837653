package unnamed;

import androidx.collection.SimpleArrayMap;

/**
 * A map kept as arrays, readable by index.
 */
public class IndexedMap<K, V> extends SimpleArrayMap<K, V> {
    public IndexedMap() {
    }

    public IndexedMap(int capacity) {
        super(capacity);
    }
}

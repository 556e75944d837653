/*
 * Map entry base whose string form is key=value, e.g. "a=1".
 */
package unnamed;

import java.util.Map;

public abstract class BaseMapEntry<K, V> implements Map.Entry<K, V> {
    @Override
    public final String toString() {
        return getKey() + "=" + getValue();
    }
}

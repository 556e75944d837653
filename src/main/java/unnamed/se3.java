package unnamed;

import java.util.HashMap;
import java.util.Map;

/**
 * Values registered under int keys.
 */
public final class se3 {
    public static final se3 b = new se3();

    public final Map<Integer, Object> values = new HashMap<>();

    /**
     * Returns the value registered for the key, or null when there is none.
     */
    public Object b(int key) {
        return values.get(key);
    }
}

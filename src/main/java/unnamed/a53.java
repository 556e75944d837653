package unnamed;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Stored records, looked up by app id, origin and name.
 */
public final class a53 {
    public final HashMap<String, List<Object>> records = new HashMap<>();

    /**
     * The records stored under the three keys; empty when there are none.
     */
    public List<Object> f0(String appId, String origin, String name) {
        List<Object> found = records.get(appId + "\u0000" + origin + "\u0000" + name);
        return found == null ? new ArrayList<>() : new ArrayList<>(found);
    }
}

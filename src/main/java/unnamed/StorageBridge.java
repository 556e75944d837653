/*
 * Keyed storage contract: entries are written with a timestamp and EntryData and read back as
 * StoredEntry. Callers can also check for a key or for emptiness.
 */
package unnamed;

public interface StorageBridge {
    StoredEntry getItem(String key);

    void put(String key, long timestamp, EntryData data);

    boolean containsKey(String key);

    boolean isEmpty();
}

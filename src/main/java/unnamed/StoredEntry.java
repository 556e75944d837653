package unnamed;

/**
 * An entry read back from a StorageBridge.
 */
public class StoredEntry {
}

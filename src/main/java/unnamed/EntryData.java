package unnamed;

/**
 * The data stored with an entry in a StorageBridge.
 */
public class EntryData {
}

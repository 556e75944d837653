package unnamed

import java.util.ArrayList

/**
 * Entries are stored singly and read back as a list for a key.
 */
interface RecordStore {
    /**
     * Returns records corresponding to the given [key].
     */
    fun loadRecords(key: String): ArrayList<RecordEntry>

    /**
     * Stores the given [record].
     */
    fun register(record: RecordEntry)
}

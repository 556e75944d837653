package unnamed

/**
 * Marker for entries kept in a [RecordStore].
 */
interface RecordEntry

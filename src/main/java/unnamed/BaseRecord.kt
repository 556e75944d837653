package unnamed

/**
 * Marker for stored records.
 */
interface BaseRecord

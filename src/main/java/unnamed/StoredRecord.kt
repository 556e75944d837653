package unnamed

/**
 * The favourite-card record kept by [RecordStore2].
 */
typealias StoredRecord = FavoriteCard

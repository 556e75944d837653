package unnamed

/**
 * Base of stored entities; sortOrder orders them where a store needs it.
 */
open class BaseEntity(val sortOrder: Int)

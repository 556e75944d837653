package unnamed

/**
 * Base of the string-to-number conversions.
 */
open class BaseStringConversions

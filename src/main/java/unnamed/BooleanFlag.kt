/*
 * Immutable holder for a single boolean that is set only at construction.
 */
package unnamed

class BooleanFlag(val enabled: Boolean)

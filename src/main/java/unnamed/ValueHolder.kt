/*
 * Immutable wrapper that holds one Payload, exposed read-only as value.
 */
package unnamed

class ValueHolder(val value: Payload)

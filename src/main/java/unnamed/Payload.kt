/*
 * An empty class with no state, used as the value type that Processor takes and returns.
 */
package unnamed

class Payload

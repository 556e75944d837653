/*
 * A Throwable with no message or cause, distinguished only by its type.
 */
package unnamed

class ProcessingException : Throwable()

/*
 * A Throwable with no message or cause. It extends Throwable directly, so handlers that catch
 * Exception don't catch it.
 */
package unnamed

class OperationException : Throwable()

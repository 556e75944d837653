/*
 * Extends Job with a method that returns a java.util.concurrent CancellationException.
 */
package unnamed

import java.util.concurrent.CancellationException

interface CancellableJob : Job {

    fun getCancellationException2(): CancellationException
}

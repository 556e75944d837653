/*
 * Supplies a CoroutineContext, under the name job, to coroutine-launching code.
 */
package unnamed

import kotlin.coroutines.CoroutineContext

interface JobProvider {
    val job: CoroutineContext
}

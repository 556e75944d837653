/*
 * Open ContinuationBase subclass that passes the context and callback flag straight through.
 */
package unnamed

import kotlin.coroutines.CoroutineContext

open class ContinuationWrapper<in T>(context: CoroutineContext, isCallback: Boolean) : ContinuationBase<T>(context, isCallback)

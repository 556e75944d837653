/*
 * A singleton context element that serves as its own key, so looking up CoroutineElement in a
 * context returns this object.
 */
package unnamed

import kotlin.coroutines.CoroutineContext

internal object CoroutineElement : CoroutineContext.Element, CoroutineContext.Key<CoroutineElement> {
  override val key get() = this
}

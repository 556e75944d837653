/*
 * Maps a context element to itself if it is a DispatcherElement, otherwise to null.
 */
package unnamed

import kotlin.coroutines.CoroutineContext

object CastToPageFunction : Function1<CoroutineContext.Element, DispatcherElement?> {
    override fun invoke(element: CoroutineContext.Element): DispatcherElement? {
        return element as? DispatcherElement
    }
}

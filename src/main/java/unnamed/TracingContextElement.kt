/*
 * A coroutine context element that holds a mutable enabled flag. It is looked up in a context by
 * the single shared KEY.
 */
package unnamed

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

internal class TracingContextElement : AbstractCoroutineContextElement(KEY) {
		var enabled = false
		
		companion object {
			val KEY = Key()
		}
		
		class Key : CoroutineContext.Key<TracingContextElement>
	}

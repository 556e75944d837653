package unnamed

import kotlin.coroutines.Continuation

/** A collector told when its subscription starts; [a] may suspend. */
interface zh2<T> {
    fun a(continuation: Continuation<Any?>): Any?
}

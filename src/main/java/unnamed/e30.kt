package unnamed

import kotlin.coroutines.Continuation

/** The continuation base some suspend functions' state classes use under this short name. */
internal abstract class e30(completion: Continuation<Any?>?) : ContinuationImpl(completion)

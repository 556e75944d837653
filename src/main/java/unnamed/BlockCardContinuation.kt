/*
 * Holds the suspended state of a blockCard call on CardRepositoryImpl. On resumption it stores the
 * incoming result, sets the top bit of label and re-enters blockCard with a null argument and
 * itself as continuation.
 */
package unnamed

import kotlin.coroutines.Continuation

@Suppress("CAST_NEVER_SUCCEEDS")
internal class BlockCardContinuation(private val repository: CardRepositoryImpl, completion: ContinuationImpl) :
    ContinuationImpl(completion) {
    var result: Any? = null
    var label: Int = 0

    override fun invokeSuspend(result: Any?): Any? {
        this.result = result
        this.label = this.label or Integer.MIN_VALUE
        return (CardRepositoryImpl::blockCard as (CardRepositoryImpl, String?, Continuation<Any?>) -> Any?)(repository, null as String?, this)
    }
}

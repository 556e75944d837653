/*
 * Holds the resume state for AuthRepository.createPassword. On resume it stores the result, sets
 * the sign bit of label, and calls createPassword again with a null argument and itself.
 */
package unnamed

import kotlin.coroutines.Continuation

internal class CreatePasswordContinuation(
    val repository: AuthRepository,
    continuation: ContinuationImpl?
) : ContinuationImpl(continuation) {

    var result: Any? = null

    var label = 0

    override fun invokeSuspend(result: Any?): Any? {
        this.result = result
        this.label = label or Int.MIN_VALUE
        return (AuthRepository::createPassword as (AuthRepository, String?, Continuation<Any?>) -> Any?)(repository, null, this)
    }
}

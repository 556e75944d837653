/*
 * A continuation for GetAllLocalCardsUseCase. When it resumes, it stores the result, sets the high
 * bit of label, and calls the use case's execute again.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import kotlin.coroutines.Continuation

internal class GetAllLocalCardsContinuation(
    val useCase: GetAllLocalCardsUseCase,
    continuation: Continuation<Any?>?
) : ContinuationImpl(continuation) {

    var label: Int = 0
    var result: Any? = null

    override fun invokeSuspend(result: Any?): Any? {
        this.result = result
        label = label or Integer.MIN_VALUE
        return useCase.execute()
    }
}

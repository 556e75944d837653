/*
 * Resumes a suspended getThirdPartyCardList call: it stores the delivered result, sets the sign
 * bit of label and calls the function again with repository, zero, zero and itself.
 */
package unnamed

internal class GetCardListContinuation(val repository: CardRepositoryImpl2, completion: ContinuationImpl)
    :
    ContinuationImpl(
        completion
    )  {
    var savedRepository: CardRepositoryImpl2? = null
    var result: Any? = null
    var label = 0
    override fun invokeSuspend(result: Any?): Any? {
        this.result = result
        this.label = label or Int.MIN_VALUE
        return (CardRepositoryImpl2::getThirdPartyCardList as (CardRepositoryImpl2, Int, Int, kotlin.coroutines.Continuation<Any?>) -> Any?)(repository, 0, 0, this)
    }
}

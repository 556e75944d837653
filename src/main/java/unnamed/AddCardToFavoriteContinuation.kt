/*
 * Holds a card repository and is resumed with a result. On each resume it stores that result, sets
 * the sign bit of label and calls addFavoriteCard with a null argument, passing itself as the
 * continuation.
 */
package unnamed

internal class AddCardToFavoriteContinuation(private val repository: CardRepositoryImpl, completion: ContinuationImpl?) :
    ContinuationImpl(completion) {
    var result: Any? = null
    var label: Int = 0
    lateinit var repositoryRef: CardRepositoryImpl
    override fun invokeSuspend(result: Any?): Any? {
        this.result = result
        // Sets only the sign bit, so the lower bits of label keep their value.
        label = label or Int.MIN_VALUE
        return (CardRepositoryImpl::addFavoriteCard as (CardRepositoryImpl, String?, kotlin.coroutines.Continuation<Any?>) -> Any?)(repository, null, this);
    }
}

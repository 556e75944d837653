package unnamed

class GetCardListContinuation(val repository: ThirdPartyCardRepositoryImpl, completion: BaseContinuation)
    :
    BaseContinuation(
        completion
    )  {
    var savedRepository: ThirdPartyCardRepositoryImpl? = null
    var result: Any? = null
    var label = 0
    override fun invokeSuspend(result: Any?): Any? {
        this.result = result
        // Sets the top bit of label so that getCardList treats this continuation as resuming, not
        // starting anew.
        this.label = label or Int.MIN_VALUE
        return repository.getCardList(0, 0, this)
    }
}

/*
 * On resume, stores the result, sets label's top bit, then calls collector.a again with this
 * continuation.
 */
package unnamed

internal class OnSubscriptionContinuation(
    val collector: zh2<Any>,
    e: ContinuationImpl
) : ContinuationImpl(e) {

    override fun invokeSuspend(result: Any?): Any? {
        this.result = result
        label = label or Int.MIN_VALUE
        return collector.a(this)
    }

    var owner: zh2<*>? = null

    var subscriptionHolder: a62? = null

    var result: Any? = null

    var label: Int = 0
}

/*
 * View model holding the two injected replenish use cases and exposing a payment-method event
 * stream. result is the same object as mutableResult.
 */
package unnamed

import javax.inject.Inject

class TravelCardReplenishViewModel @Inject constructor(
    val replenishByCardUseCase: ReplenishTravelCardByCardBalanceUseCase,
    val replenishByBankUseCase: ReplenishTravelCardByBankBalanceUseCase,
) : BaseViewModel() {
    val mutableResult =
        LiveEvent<PaymentMethod>()
    val result: LiveEvent<PaymentMethod> =
        mutableResult
}

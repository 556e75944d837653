/*
 * Runs the card payment on the IO dispatcher and sets the result to PaymentEmptyOption only on
 * success. Completed is posted after either outcome, but not if the call throws.
 */
package unnamed

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun TravelCardReplenishViewModel.replenishBalanceByCard(
    cardNumber: String,
    cardExpiration: String,
    cvv: String
) {
    val isSuccess =
        withContext(Dispatchers.IO) {
            replenishByCardUseCase.repository.buyPlanWithTalleza(cardNumber, cardExpiration, cvv)
        }

    isSuccess.takeIf { it }?.run {
        mutableResult.setValue(PaymentMethod.PaymentEmptyOption)
    }
    events.value = CardDetailEvent.Completed
}

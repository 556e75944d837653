/*
 * Runs a bank-card balance top-up on the IO dispatcher, then publishes the wrapped result and a
 * Done event back on the caller's context.
 */
package unnamed

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun TravelCardReplenishViewModel.replenishBalanceByBankCard(cardNumber: String, amount: String)
{
    val result = withContext(Dispatchers.IO) {
        replenishByBankUseCase.balanceRepository.buyPlanWithPaybox(cardNumber, amount)
    }

    mutableResult.setValue(PaymentMethod.PaymentByBankCard(result))
    events.value = CardDetailEvent.Done
}

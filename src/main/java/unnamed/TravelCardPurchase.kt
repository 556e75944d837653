package unnamed

import androidx.lifecycle.viewModelScope
import java.util.Locale
import kotlinx.coroutines.launch

/**
 * Buys the plan (periodType "current" or "next") for card: from cardForPay's balance for the NFC
 * pay type, otherwise through the bank-card payment page.
 */
fun TravelCardReplenishViewModel.buyTravelCard(card: CardModel2?, cardForPay: CardModel2, payType: Int, periodType: String) {
    val number = (card ?: cardForPay).number
    val period = periodType.lowercase(Locale.getDefault())
    viewModelScope.launch(kotlinx.coroutines.CoroutineExceptionHandler { _, e -> events.value = CardDetailEvent.Error(e) }) {
        if (payType == KartKiraPayType.PayTypeNFC.id) {
            replenishBalanceByCard(number, cardForPay.number, period)
        } else {
            replenishBalanceByBankCard(number, period)
        }
    }
}

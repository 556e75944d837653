/*
 * Checks on the Default dispatcher whether any saved favorite card has this number, then logs the
 * answer and publishes it to cardExistLiveData.
 */
package unnamed

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun TransferViewModel.isCardExist(cardNumber: String) {
    val isExist = withContext(Dispatchers.Default) {
        favoriteCardExistUseCase.repository.getFavoriteCards().any { it.number == cardNumber }
    }
    logValue("$cardNumber is exist: $isExist", "transfer_vm")
    cardExistLiveData.value = isExist
}

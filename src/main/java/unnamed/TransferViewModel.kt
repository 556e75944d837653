/*
 * Handles a balance transfer between two cards and favourite-card handling for the recipient.
 * transferBalance first shows loading. On the IO dispatcher it then starts the transfer, confirms
 * it with the returned request id, and reloads and stores all cards. Finally it publishes the
 * recipient and amount as a result and hides loading. Failures inside the coroutines go to
 * CoroutineErrorHandler.
 */
package unnamed

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import javax.inject.Inject

class TransferViewModel @Inject constructor(
    val getAllCardsUseCase: GetAllCardsUseCase,
    val saveAllCardsUseCase: SaveAllCardsUseCase,
    val transferBalanceUseCase: TransferBalanceUseCase,
    val transferBalanceConfirmUseCase: TransferBalanceConfirmUseCase,
    val addCardToFavoriteUseCase: AddCardToFavoriteUseCase,
    val saveFavoriteCardUseCase: SaveFavoriteCardUseCase,
    val favoriteCardExistUseCase: FavoriteCardExistUseCase,
    val getMainCardUseCase: GetMainCardUseCase,
    val cardModelMapper: CardMapper
) : BaseViewModel() {
    /**
     * cardLiveData is the writable source, and cardLiveDataExposed is the same object typed
     * read-only for observers.
     */
    val cardLiveData = MutableLiveData<CardModel2>()
    val cardLiveDataExposed: LiveData<CardModel2> = cardLiveData

    // Whether the recipient is already a favourite card, and whether it was just added
    val cardExistLiveData = MutableLiveData<Boolean>()
    val favoriteResult = MutableLiveData<Boolean>()

    // Recipient card and amount of the last completed transfer
    private val transferResult = SingleLiveEvent<AuthResult<String, Int>>()
    val transferResultExposed: LiveData<AuthResult<String, Int>> = transferResult

    private val flagLiveData = MutableLiveData<Boolean>()
    val flagLiveDataExposed: LiveData<Boolean> = flagLiveData
    private val secondFlagLiveData = MutableLiveData<Boolean>()
    val secondFlagLiveDataExposed: LiveData<Boolean> = secondFlagLiveData

    fun transferBalance(fromCard: String?, toCard: String?, amount: Int?) {
        // If either card number is null, the method returns silently without showing loading.
        if (fromCard == null || toCard == null) return

        eventLiveData.value = CardDetailEvent.ShowLoading

        viewModelScope.launch(CoroutineErrorHandler(this)) {
            val result = withContext(Dispatchers.IO) {
                // The confirm step needs the request id returned here, so the two repository calls
                // must stay in this order.
                val requestId = transferBalanceUseCase.repository.transferBalance(fromCard, toCard, amount!!)

                transferBalanceConfirmUseCase.repository.confirmTransferBalance(requestId)

                // Reload all cards and save them
                val cards = getAllCardsUseCase()

                // The card list is fetched and saved only after the transfer is confirmed.
                saveAllCardsUseCase(cards)

                return@withContext AuthResult(toCard, amount)
            }
            // postValue hands the result to the main thread asynchronously, so the HideLoading set
            // just below may reach observers before it.
            transferResult.postValue(result)

            logValue(result.toString(), "transfer_vm")

            eventLiveData.value = CardDetailEvent.HideLoading

        }
    }

    /** Adds the recipient card to the favourite cards. */
    fun addToFavorite(cardNumber: String) {
        // Loading is signalled through events here, not through eventLiveData as in
        // transferBalance.
        events.post(CardDetailEvent.Loading)
        viewModelScope.launch(CoroutineErrorHandler(this)) {
            addToFavoriteCoroutine(cardNumber)
        }
    }
}

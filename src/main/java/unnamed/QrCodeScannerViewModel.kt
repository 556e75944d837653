/*
 * Turns a scanned or typed code into an action, and proceed picks that action from the screen that
 * asked for the scan: a ride payment, a card binding, a card addition or a plain scan result. Each
 * action posts Loading to events and runs in viewModelScope with ScannerExceptionHandler.
 * Repository calls are moved to Dispatchers.IO, after which the action sets Finished and publishes
 * a PaymentEvent on state.
 */
package unnamed

import androidx.lifecycle.viewModelScope
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.util.UUID

class QrCodeScannerViewModel @Inject constructor(
    private val addCardUseCase: AddCardUseCase,
    private val paymentByCodeUseCase: PaymentByCodeUseCase,
    private val paymentByCodeAsyncUseCase: PaymentByCodeAsyncUseCase,
    private val paymentByCodeInfoUseCase: PaymentByCodeInfoUseCase,
    private val addThirdPartyCardUseCase: AddThirdPartyCardUseCase,
    private val keyStoreUseCase: KeyStoreUseCase,
    private val getContextInfoUseCase: GetContextInfoUseCase,
    private val activationModelMapper: ActivationMapper
) :
    BaseViewModel() {
    /**
     * Only this class writes events into the holder, and screens observe it through state.
     */
    private val mutableState: EventLiveData<PaymentEvent> = EventLiveData()
    val state: EventLiveData<PaymentEvent> = mutableState

    /** A number scanned for the transfer or top-up screen. */
    val scanResult = SingleLiveEvent<ScanResult>()

    /**
     * Returns a ticket only on the synchronous path. When async payment is enabled, the request is
     * sent and control falls through to return null. A null cardNumber throws
     * IllegalArgumentException on the async path and IllegalStateException on the sync path.
     */
    suspend fun paymentByCode(
        transportCode: String,
        cardNumber: String?,
        uuid: String
    ): TicketModel? {
        with(getContextInfoUseCase.contextInfoRepository.getContextInfo()) {
            // Missing context info counts as not enabled, so the synchronous path is used.
            if (this?.asyncPaymentConfig?.isEnabled == true) {
                paymentByCodeAsyncUseCase.asyncPaymentRepository.payByCodeAsync(
                    PaymentByCodeRequest(requireNotNull(cardNumber), transportCode, uuid)
                )
            } else {
                paymentByCodeUseCase.paymentRepository.payByCode(
                    PaymentByCodeRequest(checkNotNull(cardNumber), transportCode, uuid)
                )
                // Returns from inside with, so the final null is reached only after the async
                // branch.
                return TicketModel(cardNumber, transportCode, uuid)
            }
        }
        return null
    }

    /**
     * Acts on a scanned code by the screen it was scanned for: a bus code pays a ride (after the
     * confirmation dialog when the user asked for one), a card code binds or adds the card.
     */
    fun proceed(text: String, source: CardModel, card: CardModel2?, confirmPayment: Boolean) {
        when (source) {
            // When confirmation is requested, only payment info is fetched here and no payment is
            // made yet.
            CardModel.PAYMENT -> if (confirmPayment) checkTransport(card, text) else payByTransport(card, text)
            CardModel.BIND_CARD -> addThirdPartyCard(text, false)
            // Publishes the scanned text to scanResult, then clears state with EmptyEvent.
            CardModel.SCAN -> {
                scanResult.setValue(ScanResult.Success(text))
                mutableState.setValue(PaymentEvent.EmptyEvent)
            }
            else -> processCardNumber(text, false)
        }
    }

    /**
     * Adds the card to the user's cards; a scanned code is decoded first, a typed number is used
     * as it is.
     */
    fun processCardNumber(cardNumber: String, isNumber: Boolean) {
        events.post(CardDetailEvent.Loading)
        viewModelScope.launch(ScannerExceptionHandler(this)) {
            withContext(Dispatchers.IO) {
                // A typed number (isNumber true) goes to the repository unchanged, and any other
                // value is decoded first.
                addCardUseCase.repository.addCard(if (isNumber) cardNumber else keyStoreUseCase.keyStore.decode(cardNumber))
            }
            // events is set directly because this runs on viewModelScope's main dispatcher after
            // the IO block returns.
            events.value = CardDetailEvent.Finished
            mutableState.setValue(PaymentEvent.EmptyEvent)
        }
    }

    fun addThirdPartyCard(text: String, addPrepayCard: Boolean) {
        events.post(CardDetailEvent.Loading)
        viewModelScope.launch(ScannerExceptionHandler(this)) {
            // A prepay card's text is sent unchanged; any other text is decoded before
            // sendDataCard.
            val cardNumber = withContext(Dispatchers.IO) {
                // Scanned text that is not a plain card value is decoded first
                with(if (addPrepayCard) text else keyStoreUseCase.keyStore.decode(text)) {
                    addThirdPartyCardUseCase.thirdPartyCardRepository.sendDataCard(this)
                }
            }
            // cardNumber holds the whole activation returned above.
            mutableState.postValue(PaymentEvent.ThirdPartyCardAdd(cardNumber))
            Logger.log("register_card: $cardNumber", "qr_code_scanner_vm")
            events.post(CardDetailEvent.Finished)
        }
    }

    fun payByTransport(card: CardModel2?, transportCode: String) {
        events.post(CardDetailEvent.Loading)
        viewModelScope.launch(ScannerExceptionHandler(this)) {
            // A new id is made for each payment and passed both to the request and to the success
            // event, so the two can be matched.
            val uuid = UUID.randomUUID().toString()
            val ticket = paymentByCode(transportCode, card?.number, uuid)
            events.value = CardDetailEvent.Finished
            // The ticket is null when the async path was taken.
            mutableState.setValue(PaymentEvent.QrCodePaymentSuccess(ticket, uuid))
        }
    }


    /**
     * Fetches payment info for the code without paying; QrCodePaymentInfo also carries the code so
     * that a later payment can use it.
     */
    fun checkTransport(card: CardModel2?, transportCode: String) {
        events.post(CardDetailEvent.Loading)
        viewModelScope.launch(ScannerExceptionHandler(this)) {
            val info = withContext(Dispatchers.IO) {
                paymentByCodeInfoUseCase.paymentRepository.getPaymentInfo(transportCode)
            }
            events.value = CardDetailEvent.Finished
            mutableState.setValue(PaymentEvent.QrCodePaymentInfo(info, transportCode))
        }
    }
}

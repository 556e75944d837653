package unnamed

import androidx.lifecycle.viewModelScope
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class QrCodeScannerViewModel @Inject constructor(
    private val addCardUseCase: AddCardUseCase,
    private val paymentByCodeUseCase: PaymentByCodeUseCase,
    private val paymentByCodeAsyncUseCase: PaymentByCodeAsyncUseCase,
    private val paymentByCodeInfoUseCase: PaymentByCodeInfoUseCase,
    private val addThirdPartyCardUseCase: AddThirdPartyCardUseCase,
    private val keyStoreUseCase: KeyStoreUseCase,
    private val getContextInfoUseCase: GetContextInfoUseCase,
    private val activationModelMapper: ActivationModelMapper
) :
    BaseViewModel() {
    private val mutableState: EventLiveData<PaymentEvent> = EventLiveData()
    val state: EventLiveData<PaymentEvent> = mutableState

    /**
     * Returns a TicketModel only on the synchronous path; the async path submits the request and
     * returns null. A null cardNumber throws IllegalArgumentException on the async path and
     * IllegalStateException on the synchronous one.
     */
    suspend fun paymentByCode(
        transportCode: String,
        cardNumber: String?,
        uuid: String
    ): TicketModel? {
        with(getContextInfoUseCase.contextInfoRepository.getContextInfo()) {
            // Missing context info or config falls back to the synchronous payment.
            if (this?.asyncPaymentConfig?.isEnabled == true) {
                paymentByCodeAsyncUseCase.asyncPaymentRepository.payByCodeAsync(
                    PaymentByCodeRequest(requireNotNull(cardNumber), transportCode, uuid)
                )
            } else {
                paymentByCodeUseCase.paymentRepository.payByCode(
                    PaymentByCodeRequest(checkNotNull(cardNumber), transportCode, uuid)
                )
                return TicketModel(cardNumber, transportCode, uuid)
            }
        }
        return null
    }

    fun addThirdPartyCard(text: String, addPrepayCard: Boolean) {
        screenState.update(CardDetailEvent.Loading)
        // Failures go to ScannerExceptionHandler, so Completed is set only after success.
        viewModelScope.launch(ScannerExceptionHandler(this)) {
            // Decoding and the network call run on IO; the event below is posted from the
            // viewModelScope dispatcher.
            val cardNumber = withContext(Dispatchers.IO) {
                // Scanned text that is not a plain card value is decoded first
                with(if (addPrepayCard) text else keyStoreUseCase.keyStore.decode(text)) {
                    addThirdPartyCardUseCase.thirdPartyCardRepository.addThirdPartyCard(this).let {
                        ActivationModel(
                            it.amount,
                            it.cardNumber,
                            it.holder
                        )
                    }
                }
            }
            // cardNumber holds the whole ActivationModel built above.
            mutableState.postEvent(PaymentEvent.RegisterCard(cardNumber))
            Logger.log("register_card: $cardNumber", "qr_code_scanner_vm")
            screenState.update(CardDetailEvent.Completed)
        }
    }

    fun payByTransport(card: CardModel2?, transportCode: String) {
        // Loading is shown before the job starts; the job's failures reach
        // ScannerExceptionHandler.
        screenState.update(CardDetailEvent.Loading)
        viewModelScope.launch(
            ScannerExceptionHandler(this),
            block = PayByTransportJob(card, null, this, transportCode)
        )
    }


    fun checkTransport(card: CardModel2?, transportCode: String) {
        screenState.update(CardDetailEvent.Loading)
        viewModelScope.launch(
            ScannerExceptionHandler(this),
            block = CheckTransportJob(card, null, this, transportCode)
        )
    }
}

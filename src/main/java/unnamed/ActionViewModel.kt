package unnamed

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.google.firebase.messaging.FirebaseMessaging
import javax.inject.Inject
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.launch

class ActionViewModel @Inject constructor(
    val keyStoreUseCase: KeyStoreUseCase,
    val userInteractor: UserUseCases,
    val tokenUseCase: TokenUseCase,
    val reviewedUseCase: IsAppReviewedUseCase,
    private val saveReviewUseCase: SetIsAppReviewedUseCase,
    val settings: GetPaymentConfirmationStateUseCase,
    val getAllCardsUseCase: GetAllCardsUseCase,
    saveBindAccountDescriptionVisibilityUseCase: SaveBindAccountDescriptionVisibilityUseCase,
    private val pushTokenUseCase: AuthRepositoryHolder
) : BaseViewModel() {
    /**
     * Each private mutable LiveData is exposed read-only through its public counterpart.
     */
    val mutableBindAccountDescriptionVisible = MutableLiveData<Boolean>()
    val bindAccountDescriptionVisible: LiveData<Boolean> = mutableBindAccountDescriptionVisible
        private val _mes = MutableLiveData<String>()
        val message: LiveData<String> = _mes
            val mutableLoading = LiveState<Boolean>()
            val loading: LiveData<Boolean> = mutableLoading

    val mutableState = LiveState<ParentControlEvent>()
    val state: LiveData<ParentControlEvent> = mutableState

    /** Server and scanner errors of the screens that share this model (see MainExceptionHandler). */
    val mutableEvent = LiveState<CardDetailEvent>()
    val mutableFailure = LiveState<Boolean>()

    /** Whether a QR payment is confirmed in a dialog first; the scanner reads it from the settings. */
    val paymentConfirmation = LiveState<Boolean>()

    /** Asks the scanner screen to let the user type the code instead. */
    val readyForEnteringExpDateChannel = SingleLiveEvent<kotlin.Unit>()

    private val _count = MutableLiveData<Int>()
    val count: LiveData<Int> = _count

    private val _reviewed = MutableLiveData<Boolean>()
    val reviewed: LiveData<Boolean> = _reviewed

    private val mutableNavigationTarget = MutableLiveData<Event<MenuTarget>>()
    /** A screen MainActivity is asked to open. */
    val navigationTarget: LiveData<Event<MenuTarget>> = mutableNavigationTarget

    /**
     * Checks the stored session; bindAccountDescriptionVisible then tells MainActivity whether a
     * PIN-protected session exists (EventDispatcher2 case 8 picks the first screen from it).
     */
    suspend fun authorize() {
        checkAuthorization()
    }

    /**
     * A failed start is passed on as an error event, and MainActivity shows server errors
     * (ClickRouter case 9). Any other failure (no session, no connection) still leads on, as a
     * finished check would: to the PIN screen for a stored session, else to login.
     */
    fun handleAuthorizationError(throwable: Throwable) {
        events.postValue(CardDetailEvent.Error(throwable))
        if (!throwable.isServerError()) {
            val hasSession = userInteractor.getUser() != null &&
                    !keyStoreUseCase.storage.getKey().isNullOrEmpty() &&
                    !tokenUseCase.storage.getToken().isNullOrEmpty()
            mutableBindAccountDescriptionVisible.postValue(hasSession)
        }
    }

    /**
     * Gives the account this device's Firebase Cloud Messaging token; a failure to get or send it
     * is left for the next start.
     */
    fun getAppFcmToken() {
        FirebaseMessaging.getInstance().token.addOnSuccessListener { token ->
            viewModelScope.launch(CoroutineExceptionHandler { _, _ -> }) {
                pushTokenUseCase.authRepository.sendPushToken(token)
            }
        }
    }

    init {
        // Every construction marks the description as visible in the repository.
        // _bindAccountDescriptionVisible is not updated here, so observers see no value from this.
        saveBindAccountDescriptionVisibilityUseCase.thirdPartyCardRepository.setBindAccountsDescriptionVisibility(true)
    }
}

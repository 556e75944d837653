package unnamed

import javax.inject.Inject

class ActionViewModel @Inject constructor(
    private val keyStoreUseCase: KeyStoreUseCase,
    private val userInteractor: UserUseCases,
    private val tokenUseCase: TokenUseCase,
    private val reviewedUseCase: IsAppReviewedUseCase,
    private val saveReviewUseCase: SetIsAppReviewedUseCase,
    private val getPaymentConfirmationStateUseCase: GetPaymentConfirmationStateUseCase,
    private val getAllCardsUseCase: GetAllCardsUseCase,
    saveBindAccountDescriptionVisibilityUseCase: SaveBindAccountDescriptionVisibilityUseCase
) : BaseViewModel() {
    /**
     * Each private mutable LiveData is exposed read-only through its public counterpart.
     */
    private val _bindAccountDescriptionVisible = MutableLiveData<Boolean>()
    val bindAccountDescriptionVisible: LiveData<Boolean> = _bindAccountDescriptionVisible
        private val _mes = MutableLiveData<String>()
        val message: LiveData<String> = _mes
            private val _isLoading = MutableLiveData<Boolean>()
            val loading: LiveData<Boolean> = _isLoading

    private val _state = MutableLiveData<ParentControlEvent>()
    val state: LiveData<ParentControlEvent> = _state

    private val _count = MutableLiveData<Int>()
    val count: LiveData<Int> = _count

    private val _reviewed = MutableLiveData<Boolean>()
    val reviewed: LiveData<Boolean> = _reviewed

    init {
        // Every construction marks the description as visible in the repository.
        // _bindAccountDescriptionVisible is not updated here, so observers see no value from this.
        saveBindAccountDescriptionVisibilityUseCase.thirdPartyCardRepository.setBindAccountDescriptionVisible(true)
    }
}

package unnamed

import androidx.lifecycle.viewModelScope
import javax.inject.Inject
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlin.Unit

/**
 * The accounts bound to a card: removing one (DELETE spectator) and the description card, whose
 * visibility is kept in the repository's preferences.
 */
class BindAccountViewModel @Inject constructor(
    private val descriptionVisibilityUseCase: SaveBindAccountDescriptionVisibilityUseCase
) : BaseViewModel() {

    /** Spectators handed over for another screen; empty once handled. */
    val accountsData = LiveState<List<BindAccountEvent>?>()

    /** Failures: whether it was a network failure, and the message. */
    val doNotShowAgainData = LiveState<Event<Pair<Boolean, String?>>>()

    /** Removals and the description's visibility (BindAccountsEvent). */
    val accountsEvents = LiveState<BindAccountsEvent>()

    private val repository get() = descriptionVisibilityUseCase.thirdPartyCardRepository

    fun loadDescriptionVisibility() {
        accountsEvents.value = BindAccountsEvent.AccountInfo(repository.getBindAccountsDescriptionVisibility())
    }

    fun hideDescription() {
        repository.setBindAccountsDescriptionVisibility(false)
        accountsEvents.value = BindAccountsEvent.AccountInfo(false)
    }

    fun removeAccount(account: BindAccountEvent) {
        val handler = CoroutineExceptionHandler { _, throwable ->
            events.value = CardDetailEvent.Finished
            doNotShowAgainData.value = Event(Pair(throwable is java.io.IOException, throwable.message))
        }
        viewModelScope.launch(handler) {
            events.value = CardDetailEvent.Loading
            val removed = withContext(Dispatchers.IO) { repository.removeSpectator(account.id) }
            if (removed) accountsEvents.value = BindAccountsEvent.Remove(account)
            events.value = CardDetailEvent.Finished
        }
    }

    fun spectatorDataSelected() {
        accountsData.value = null
    }
}

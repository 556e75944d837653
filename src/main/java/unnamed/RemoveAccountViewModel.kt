/*
 * deleteAccount marks loading, runs the repository call on the IO dispatcher in viewModelScope
 * with ErrorHandler, then marks idle and posts the outcome. result and uiState are mapped views of
 * the two LiveStates, so they update only when those are set.
 */
package unnamed

import androidx.lifecycle.LiveData
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Removes the account after the password is confirmed. removeAccountResult carries the outcome:
 * FirstSentinel when removed, LastSentinel when the server refused the password, EmptySentinel on
 * a failure (see ErrorHandler).
 */
class RemoveAccountViewModel(
    private val authHolder: AuthHolder
) : BaseViewModel() {

    enum class ResultState { SUCCESS, ERROR, WRONG_DATA }

    val cardDetailEvent = LiveState<CardDetailEvent>()
    val removeAccountResult = LiveState<Sentinel>()

    val result: LiveData<Either<ResultState>?> = removeAccountResult.map {
        // Every branch is wrapped in Right, so result never carries a Left here.
        Either.Right(
            when (it) {
                is Sentinel.FirstSentinel -> ResultState.SUCCESS
                Sentinel.LastSentinel -> ResultState.WRONG_DATA
                else -> ResultState.ERROR
            }
        )
    }

    val uiState: LiveData<UiState<Nothing>> = cardDetailEvent.map {
        // Any event other than Loading, Idle included, maps to Idle.
        if (it == CardDetailEvent.Loading) UiState.Loading else UiState.Idle
    }

    fun deleteAccount(password: String) {
        cardDetailEvent.value = CardDetailEvent.Loading
        viewModelScope.launch(ErrorHandler(this)) {
            val removed = withContext(Dispatchers.IO) { authHolder.authRepository.deleteAccount(password) }
            // If the repository call throws, these lines are skipped and the outcome is left to
            // ErrorHandler.
            cardDetailEvent.value = CardDetailEvent.Idle
            removeAccountResult.value = if (removed) Sentinel.FirstSentinel() else Sentinel.LastSentinel
        }
    }
}

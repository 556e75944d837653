package unnamed

/**
 * The state of a screen's load: Loading while it runs, Loaded or Success with its result, Error or
 * Fail with the failure, Idle when nothing runs; NotLoading and EmptyResult are a paged list's
 * load-more states.
 */
abstract class UiState<out T> : java.io.Serializable {
    object Loading : UiState<Nothing>()
    object Idle : UiState<Nothing>()
    object NotLoading : UiState<Nothing>()
    data class Loaded<out T>(val data: T) : UiState<T>()
    data class Success<out T>(val data: T) : UiState<T>()
    data class Error(val throwable: Throwable) : UiState<Nothing>()
    data class Fail(@JvmField val error: Throwable) : UiState<Nothing>()
    data class EmptyResult(@JvmField val isEmpty: Boolean) : UiState<Nothing>()
}

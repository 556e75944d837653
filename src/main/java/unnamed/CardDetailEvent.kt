package unnamed

/**
 * The common screen events of the app's view models: loading starts and ends, success and errors.
 * Several screens name the same step differently (Finished, HideLoading, Completed, Idle, Loaded,
 * Done ...); each name is its own value so a screen reacts only to the names it checks.
 */
sealed class CardDetailEvent {
    object Loading : CardDetailEvent()
    object ShowLoading : CardDetailEvent()
    object Progress : CardDetailEvent()
    object Refreshing : CardDetailEvent()
    object Refresh : CardDetailEvent()
    object Idle : CardDetailEvent()
    object HideLoading : CardDetailEvent()
    object Finished : CardDetailEvent()
    object Finish : CardDetailEvent()
    object Completed : CardDetailEvent()
    object Done : CardDetailEvent()
    object Loaded : CardDetailEvent()
    object Success : CardDetailEvent()
    object Updated : CardDetailEvent()
    object Renamed : CardDetailEvent()
    object Reset : CardDetailEvent()

    /** A failed step; message is the throwable's message. */
    class Error(val error: Throwable?) : CardDetailEvent() {
        constructor(message: String?) : this(Throwable(message))

        val message: String? get() = error?.message
    }

    class Failure(val error: Throwable?) : CardDetailEvent()

    class ServerError(val error: Throwable) : CardDetailEvent()

    class ScannerError(val message: String) : CardDetailEvent()

    /** The user's bank cards, reloaded after a failure. */
    class onBankCards(val cards: Any?) : CardDetailEvent()

    companion object {
        /** The state a screen starts in. */
        @JvmField
        val LOADING: CardDetailEvent = Loading
    }
}

/** The message of a failure as text, never null. */
fun Throwable.getStringMessage(): String = message ?: toString()

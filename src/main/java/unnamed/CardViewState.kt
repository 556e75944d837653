package unnamed

/**
 * Results the card screen shows: the unbind question, a card made main (true) or unlinked
 * (false), and the new silent-mode or push setting.
 */
sealed class CardViewState {
    object None : CardViewState()
    object ShowUnbindDialog : CardViewState()
    class MakeMainCard(val makeMain: Boolean) : CardViewState()
    class SilentMode(val silent: Boolean) : CardViewState()
    class EnablePushNotification(val enabled: Boolean) : CardViewState()
}

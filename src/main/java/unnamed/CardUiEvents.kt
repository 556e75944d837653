package unnamed

/**
 * What the user asks for on the card screen; CardManagementViewModel.sendUiEvent carries it out.
 */
sealed class CardUiEvents {
    class ParentControlsPayments : CardUiEvents()
    class ReplenishBalance : CardUiEvents()
    class MakeMainCardSend : CardUiEvents()
    class UnlinkCardSend : CardUiEvents()
    class UnbindCard : CardUiEvents()
    class BindAccountsSend : CardUiEvents()
    class CardListByAdlidSend : CardUiEvents()
    class SilentModeSend(val cardNumber: String, val silent: Boolean) : CardUiEvents()
    class PushNotificationSend(val card: ThirdPartyCardModel, val enabled: Boolean) : CardUiEvents()
}

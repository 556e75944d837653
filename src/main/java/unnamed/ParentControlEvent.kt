package unnamed

/**
 * Parent-control list states: a loaded page (appended) or a refreshed first page, a card to open,
 * and the changes the card screen reports back (a card updated or removed, the list reset).
 */
sealed class ParentControlEvent {
    object Reset : ParentControlEvent()
    object Idle : ParentControlEvent()

    class Loaded(val items: List<ThirdPartyCardModel>) : ParentControlEvent()
    class Refreshed(val items: List<ThirdPartyCardModel>) : ParentControlEvent()
    class OpenCard(val card: ThirdPartyCardModel) : ParentControlEvent()
    class ItemUpdated(val item: ThirdPartyCardModel) : ParentControlEvent()
    class Removed(val item: ThirdPartyCardModel) : ParentControlEvent()
}

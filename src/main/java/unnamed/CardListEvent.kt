package unnamed

/**
 * Results of the card list and card operations: a list (or none), or one card changed, removed
 * or unbound.
 */
sealed class CardListEvent {
    object Empty : CardListEvent()
    object Close : CardListEvent()
    object CardRemoved : CardListEvent()
    object CardUnbound : CardListEvent()

    class Loaded(val cards: List<CardModel2>) : CardListEvent()
    class Cards(val cards: List<Any>) : CardListEvent()
    class CardLoaded(@JvmField val card: CardModel2) : CardListEvent()
    class ThirdPartyCardLoaded(@JvmField val model: ThirdPartyCardModel) : CardListEvent()
    class Success<T>(val value: T) : CardListEvent()

    /** A card at position changed; position -1 when the card is not shown in a list. */
    class Updated(val cardModel: CardModel2, val position: Int = -1) : CardListEvent()
    class Removed(val position: Int) : CardListEvent()
}

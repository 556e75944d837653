/*
 * Declares abstract storage for a token, a list of cards, one selected card, and a way to clear
 * the cache.
 */
package unnamed

abstract class CardRepositoryBase {
    abstract fun setToken(token: String)
    abstract fun getItems(): ArrayList<CardEntity>
    abstract fun setItems(items: ArrayList<CardEntity>)
    abstract fun getSelected(): CardEntity?
    abstract fun setSelected(card: CardEntity?)
    abstract fun clearCache()
}

/*
 * Pairs suspending server calls with synchronous cache calls. The extension functions in
 * CardRepository2Extras change one cached card by reading getLocalCards, editing that list and
 * passing all of it back to cacheCards.
 */
package unnamed

/**
 * The user's own and favourite cards: remote calls suspend, local cache calls do not.
 */
interface CardRepository2 {
    fun cacheCards(cards: List<Card>)
    suspend fun addCard(card: String): Boolean
    suspend fun deleteCard(card: String): String
    suspend fun renameCard(card: String, name: String): Boolean
    suspend fun renameFavoriteCard(cardId: String, name: String): Boolean
    suspend fun removeFavoriteCard(id: Int): Boolean
    suspend fun addFavoriteCard(card: String): Card
    suspend fun unblockCard(card: String): Boolean
    suspend fun blockCard(card: String): Boolean
    suspend fun setMainCard(card: String): Boolean
    suspend fun getCardList(): List<Card>
    suspend fun getAllFavoriteCards(): List<Card>
    suspend fun createVirtualCard(): Boolean
    /**
     * Returns a mutable ArrayList. saveCard replaces an entry by index or appends to it before
     * handing it to cacheCards.
     */
    fun getLocalCards(): ArrayList<Card>
    /**
     * Nullable, so callers must handle the case where no card has been selected.
     */
    fun getSelectedCard(): Card?
    fun setSelectedCard(card: Card)
    fun setToken(token: String)
    fun cacheFavoriteCard(card: Card)
    fun removeFavoriteRecord(card: Card)
    fun setFavoriteCards(cards: List<Card>)
    fun getFavoriteCards(): ArrayList<Card>
    fun removeFavoriteByKey(key: String): Boolean
}

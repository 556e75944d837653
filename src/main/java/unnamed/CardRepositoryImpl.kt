/*
 * Carries out card operations against a remote API and two local stores. Each remote method builds
 * a small JSON body with the card identifier and optional name, then calls the matching endpoint.
 * On success it returns true, the card string or mapped cards; on failure it throws a Throwable
 * carrying a message from ErrorParser2. The local methods convert cards to entities through
 * cardEntityMapper for base, which holds the cached list, the selected card and the token. They
 * convert cards to records through cardRecordMapper for recordStore, which holds favourites. The
 * class keeps no state of its own beyond the injected collaborators.
 */
package unnamed

import com.data.network.TallezaApi
import com.google.gson.JsonObject
import javax.inject.Inject

class CardRepositoryImpl @Inject constructor(
    private val api: TallezaApi,
    private val base:CardRepositoryBase,
    private val recordStore: RecordStore2,
    private val cardDataMapper: CardDataMapper,
    private val cardEntityMapper: CardEntityMapper,
    private val cardRecordMapper: CardRecordMapper,
): CardRepository2 {

    /**
     * The cache is cleared before the new items are set, so cards missing from the new list do not
     * survive. An empty list leaves the cache empty.
     */
    override fun cacheCards(cards: List<Card>) {
        base.clearCache()
        base.setItems(ArrayList(cards.map{cardEntityMapper.toEntity(it)}))
    }

    override suspend fun addCard(card: String): Boolean {
        val jsonObject = JsonObject()
        jsonObject.addProperty("card",card)
        val response = api.addCard(
                jsonObject,
        )
        // A failed response never yields false; it throws. So the returned Boolean is only ever
        // true, and callers must catch to see the error.
        return if(response.isSuccessful) true else throw Throwable(
                ErrorParser2.parseErrorMessage(response))
    }


    override suspend fun deleteCard(card: String): String {
        val jsonObject = JsonObject()
        jsonObject.addProperty("card",card)
        val response = api.deleteCard(
                jsonObject,
        )
        // Returning the same card string lets the caller know which card was removed without
        // tracking it separately.
        return if(response.isSuccessful) card else throw Throwable(
                ErrorParser2.parseErrorMessage(response))
    }

    override suspend fun renameCard(card: String, name: String): Boolean {
        val jsonObject = JsonObject()
        jsonObject.addProperty("card",card)
        jsonObject.addProperty("name",name)
        val response = api.renameCard(
                jsonObject
        )
        return if(response.isSuccessful) true else throw Throwable(
                ErrorParser2.parseErrorMessage(response))
    }

    override suspend fun renameFavoriteCard(cardId: String, name: String): Boolean {
        val jsonObject = JsonObject()
        // The card id is sent as a string under "favourite_card", while removeFavoriteCard sends
        // an Int under the same key.
        jsonObject.addProperty("favourite_card", cardId)
        jsonObject.addProperty("name",name)
        val res = api.renameFavoriteCard(jsonObject)
        return if(res.isSuccessful) true else throw Throwable(ErrorParser2.parseErrorMessage(res))
    }

    override suspend fun removeFavoriteCard(id: Int): Boolean {
        val jsonObject = JsonObject()
        jsonObject.addProperty("favourite_card",id)
        val res = api.removeFavoriteCard(jsonObject)
        return if(res.isSuccessful) true else {
            throw Throwable(ErrorParser2.parseErrorMessage(res))
        }
    }

    override suspend fun addFavoriteCard(card: String): Card {
        val jsonObject = JsonObject()
        jsonObject.addProperty("card",card)
        val response = api.addFavoriteCard(
                jsonObject
        )
        // A successful response with no body still fails, with "card is null". The body is logged
        // before mapping, so a missing body logs "null".
        return if(response.isSuccessful) {
            val body = response.body()
            Logger3.channel.setTag("card_register").log(body.toString())
            body?.let { cardDataMapper.toCard(it) }
                    ?: throw Throwable("card is null")
        } else {
            throw Throwable(ErrorParser2.parseErrorMessage(response))
        }
    }

    override suspend fun unblockCard(card: String): Boolean {
        val jsonObject = JsonObject()
        jsonObject.addProperty("card",card)
        val response = api.unblockCard(
                jsonObject
        )
        return if(response.isSuccessful) true
        else throw Throwable(ErrorParser2.parseErrorMessage(response))
    }

    override suspend fun blockCard(card: String): Boolean {
        val jsonObject = JsonObject()
        jsonObject.addProperty("card",card)
        val response = api.blockCard(
                jsonObject
        )
        return if(response.isSuccessful) true
        else throw Throwable(ErrorParser2.parseErrorMessage(response))
    }

    override suspend fun setMainCard(card: String): Boolean {
        val jsonObject = JsonObject().apply {
            addProperty("card",card)
        }
        val response = api.setMainCard(
                jsonObject
        )
        return if(response.isSuccessful) true
        else throw Throwable(ErrorParser2.parseErrorMessage(response))
    }

    override suspend fun getCardList(): List<Card> {
        val response = api.getCardList()
        // A null body on success is treated as an empty list. Unlike most methods here, failure
        // throws without consulting ErrorParser2.
        return if(response.isSuccessful){
            (response.body() ?: emptyList()).map { cardDataMapper.toCard(it) }
        } else {
            throw Throwable("")
        }
    }

    override suspend fun getAllFavoriteCards(): List<Card> {
        val response = api.getAllFavoriteCards()
        return if(response.isSuccessful){
            val favoriteCards = response.body() ?: emptyList()
            favoriteCards.map {
                cardDataMapper.toCard(it)
            }
        } else {
            throw Throwable(ErrorParser2.parseErrorMessage(response))
        }
    }



    override suspend fun createVirtualCard(): Boolean {
        val res = api.createVirtualCard()
        return if(res.isSuccessful){
            true
        } else {
            throw Throwable(ErrorParser2.parseErrorMessage(res))
        }
    }

    /**
     * Logs the raw entities from base, then maps each one back to a Card in a fresh ArrayList.
     */
    override fun getLocalCards(): ArrayList<Card> {
        val cards = base.getItems()
        Logger3.channel.setTag("card_repo")
                .log("local cards: $cards")
        return ArrayList(cards.map{ cardEntityMapper.toCard(it) })
    }

    override fun getSelectedCard(): Card? {
        // Returns null when base has no selected entity.
        return base.getSelected()?.let{ cardEntityMapper.toCard(it) }
    }

    override fun setSelectedCard(card: Card) {
        base.setSelected(cardEntityMapper.toEntity(card))
    }

    override fun setToken(token: String) {
        base.setToken(token)
    }

    override fun cacheFavoriteCard(card: Card) {
        recordStore.addItem(
                cardRecordMapper.toRecord(card)
        )
    }

    /**
     * The record to remove is built with the same mapper as in cacheFavoriteCard, so it matches
     * only as far as recordStore's own comparison allows.
     */
    override fun removeFavoriteRecord(card: Card) {
        recordStore.removeItem(
                cardRecordMapper.toRecord(card)
        )
    }

    /**
     * Uses the same clear-then-set order as cacheCards, so favourites are replaced wholesale.
     */
    override fun setFavoriteCards(cards: List<Card>) {
        recordStore.clear()
        recordStore.setItems(ArrayList(cards.map{
            cardRecordMapper.toRecord(it)
        }))
    }

    /**
     * Cards are rebuilt from records by hand rather than through a mapper. For example, cardType 3
     * gives PREFERENTIAL, while 7 or null gives DEFAULT. cardSubtype 2 gives PREFERENTIAL_MOTHER,
     * and any other value gives null. A null balance becomes 0, a null qrAvailable becomes false,
     * and spectators is always null.
     */
    override fun getFavoriteCards(): ArrayList<Card> {
        return ArrayList(recordStore.getItems().map{
            Card(
                balance = it.balance ?: 0,
                id = it.id,
                number = it.number,
                name = it.name,
                cardType = when(it.cardType){
                    1 -> PassengerType.DEFAULT
                    2 -> PassengerType.CHILD
                    3 -> PassengerType.PREFERENTIAL
                    4 -> PassengerType.VIRTUAL
                    else -> PassengerType.DEFAULT
                },
                cardSubType = when( it.cardSubtype){
                    1 -> PreferentialType.PREFERENTIAL_DISABLED
                    2 -> PreferentialType.PREFERENTIAL_MOTHER
                    else -> null
                },
                status = it.status?.let{ CardStatus.valueOf(it) },
                planType = it.planType?.let { LimitType.valueOf(it) },
                main = it.main,
                ridesLeft = it.ridesLeft, spectators = null,
                unlimitedPlanInfo = it.unlimitedPlanInfo,
                createdAt =  it.createdAt,
                updatedAt = it.updatedAt,
                isQrAvailable = it.qrAvailable ?: false
            )
        })
    }

    /**
     * Returns whatever recordStore reports for the key.
     */
    override fun removeFavoriteByKey(key: String): Boolean {
        return recordStore.removeByKey(key)
    }
}

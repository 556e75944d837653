/*
 * Declares third-party card operations: the card calls are all suspending remote calls, and a
 * plain getter and setter pair reads and writes one flag.
 */
package unnamed

/**
 * Third-party (child) cards, their spectators and the bound-accounts description flag.
 */
interface CardRepository {
    suspend fun sendDataCard(cardNumber: String): Activation
    suspend fun renameThirdPartyCard(id: Int, name: String): String
    suspend fun getThirdPartyCardList(page: Int, limit: Int): List<ThirdPartyCard>
    suspend fun getThirdPartyCard(id: Int): ThirdPartyCard
    suspend fun deleteThirdPartyCard(id: Int): Boolean
    suspend fun unChangeAccountNotification(id: Int, isChecked: Boolean): Boolean
    suspend fun removeSpectator(id: Int): Boolean
    /**
     * Does not suspend, unlike the card calls, so it needs no coroutine.
     */
    fun getBindAccountsDescriptionVisibility(): Boolean
    fun setBindAccountsDescriptionVisibility(visibility: Boolean)
}

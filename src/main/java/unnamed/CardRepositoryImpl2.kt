/*
 * Implements the card repository over the network api and a preferences store. Each suspend call
 * sends one request, with any body built as a one-property JsonObject. A non-success response
 * throws a plain Throwable carrying the parsed error message, so callers must catch Throwable;
 * otherwise the body is mapped or a value returned. Two non-suspend methods keep a visibility flag
 * in preferences.
 */
package unnamed

import com.data.network.TallezaApi
import com.google.gson.JsonObject
import javax.inject.Inject

class CardRepositoryImpl2 @Inject constructor(
    private val api: TallezaApi,
    private val preferences: PreferencesStore,
    private val cardMapper: ActivationMapper,
    private val thirdPartyMapper: ThirdPartyCardMapper
) : CardRepository {
    override suspend fun sendDataCard(cardNumber: String): Activation {
        val response = api.addThirdPartyCard(JsonObject().apply {
            addProperty("card", cardNumber)
        })
        if (response.isSuccessful.not()) {
            throw Throwable(response.parseErrorMessage())
        }
        val body = response.body() ?: throw Throwable("body is empty")
        return cardMapper.map(body)
    }

    override suspend fun renameThirdPartyCard(id: Int, name: String): String {
        val response = api.renameThirdPartyCard(id, JsonObject().apply {
            addProperty("name", name)
        })
        if (response.isSuccessful.not()) {
            throw Throwable(response.parseErrorMessage())
        }
        // The reply body is not read; the name that was sent is returned as the new name.
        return name
    }

    override suspend fun getThirdPartyCardList(page: Int, limit: Int): List<ThirdPartyCard> {
        // Page and limit are sent as string values in the query map. A missing body or items list
        // yields an empty list. Failures are logged after setting the third_party_card_repo tag,
        // then thrown.
        val response = api.getThirdPartyCardList(mapOf("page" to "$page", "limit" to "$limit"))
        if (response.isSuccessful.not()) {
            Logger.tag("third_party_card_repo")
            Logger.log("rides list: ${response.parseErrorMessage()}")
            throw Throwable(response.parseErrorMessage())
        }
        return response.body()?.items?.map { thirdPartyMapper.map(it) }.orEmpty()
    }

    override suspend fun getThirdPartyCard(id: Int): ThirdPartyCard {
        val response = api.getThirdPartyCard(id)
        if (response.isSuccessful.not()) {
            throw Throwable(response.parseErrorMessage())
        }
        val body = response.body() ?: throw Throwable("")
        return thirdPartyMapper.map(body)
    }

    override suspend fun deleteThirdPartyCard(id: Int): Boolean {
        val response = api.deleteThirdPartyCard(id)
        if (response.isSuccessful.not()) {
            throw Throwable(response.parseErrorMessage())
        }
        // This is reached only after the success check, so the method returns true or throws. The
        // same holds for the two methods below.
        return response.isSuccessful
    }

    override suspend fun unChangeAccountNotification(id: Int, isChecked: Boolean): Boolean {
        val response = api.sendPushToThirdPartyCard(id, JsonObject().apply {
            addProperty("send_push", isChecked)
        })
        if (response.isSuccessful.not()) {
            throw Throwable(response.parseErrorMessage())
        }
        return response.isSuccessful
    }

    override suspend fun removeSpectator(id: Int): Boolean {
        val response = api.deleteSpectator(id)
        if (response.isSuccessful.not()) {
            throw Throwable(response.parseErrorMessage())
        }
        return response.isSuccessful
    }

    override fun getBindAccountsDescriptionVisibility(): Boolean {
        // Defaults to true, so the description stays visible until the setter below stores false
        // under this key.
        return preferences.prefs.getBoolean("bind_accounts_desc_visibility", true)
    }

    override fun setBindAccountsDescriptionVisibility(visibility: Boolean) {
        preferences.putValue(visibility, "bind_accounts_desc_visibility")
    }
}

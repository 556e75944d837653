/*
 * Implements BalanceRepository over TallezaApi: every method packs its arguments into a Gson
 * JsonObject under snake_case keys, sends it, and throws a Throwable holding parseErrorMessage()
 * for any unsuccessful response. Apart from buyPlanWithTalleza, a successful body is logged under
 * the balance_repo tag before a history id, a url or true is returned. Nothing is stored between
 * calls; confirmTransferBalance sends back, under history, the key whose value transferBalance
 * returns.
 */
package unnamed

import com.data.network.TallezaApi
import com.google.gson.JsonObject
import javax.inject.Inject

class BalanceRepositoryImpl @Inject constructor(val api: TallezaApi) :
    BalanceRepository {
    override suspend fun transferBalance(card: String, cardTo: String, amount: Int): Int {
        val body = JsonObject().apply {
            addProperty("card", card)
            addProperty("card_to", cardTo)
            addProperty("amount", amount)
        }
        val response = api.transferBalance(body)
        if (!response.isSuccessful) throw Throwable(response.parseErrorMessage())
        val logger = Logger.logChannel
        logger.setTag("balance_repo")
        logger.log(response.body()?.toString())
        // A null body or a missing history key ends in a Throwable with no parsed error text,
        // unlike an unsuccessful response.
        return response.body()?.getAsJsonPrimitive("history")?.asInt
            ?: throw Throwable("")
    }


    override suspend fun getBalancePayUrl(balance: Int, card: String): String {
        val body = JsonObject().apply {
            addProperty("card", card)
            addProperty("balance", balance)
        }
        val response = api.balancePay(body)
        if (!response.isSuccessful) throw Throwable(response.parseErrorMessage())
        val json = response.body()
        val logger = Logger.logChannel
        logger.setTag("balance_repo")
        logger.log(response.body()?.toString())
        // A null body or an absent url returns an empty string instead of throwing.
        return json?.get("url")?.asString ?: ""
    }

    override suspend fun confirmTransferBalance(history: Int): Boolean {
        val body = JsonObject().apply {
            addProperty("history", history)
        }
        val response = api.transferBalanceConfirm(body)
        if (!response.isSuccessful) throw Throwable(response.parseErrorMessage())
        val logger = Logger.logChannel
        logger.setTag("balance_repo")
        logger.log(response.body()?.toString())
        // Success is judged by the response status alone; the body is logged but never read, so
        // false is never returned.
        return true
    }

    override suspend fun buyPlanWithTalleza(
        card: String,
        cardForPay: String,
        periodType: String
    ): Boolean {
        val body = JsonObject().apply {
            addProperty("card", card)
            addProperty("card_for_pay", cardForPay)
            addProperty("period_type", periodType)
        }
        val response = api.buyPlanWithTalleza(body)
        if (!response.isSuccessful) throw Throwable(response.parseErrorMessage())
        // Like confirmTransferBalance, but the body is not logged.
        return true
    }

    override suspend fun buyPlanWithPaybox(card: String, periodType: String): String {
        val body = JsonObject().apply {
            addProperty("card", card)
            addProperty("period_type", periodType)
        }
        val response = api.buyPlanWithPaybox(body)
        if (!response.isSuccessful) throw Throwable(response.parseErrorMessage())
        val json = response.body()
        val logger = Logger.logChannel
        logger.setTag("balance_repo")
        logger.log(response.body()?.toString())
        // Same empty-string fallback as getBalancePayUrl.
        return json?.get("url")?.asString ?: ""
    }
}

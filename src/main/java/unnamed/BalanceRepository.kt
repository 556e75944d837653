/*
 * Suspending operations that the four balance use cases reach through their injected repository;
 * each must be called from a coroutine or another suspend function.
 */
package unnamed

/**
 * Balance top-ups, transfers between cards and travel-plan purchases.
 */
interface BalanceRepository {
    suspend fun transferBalance(card: String, cardTo: String, amount: Int): Int
    suspend fun getBalancePayUrl(balance: Int, card: String): String
    suspend fun confirmTransferBalance(history: Int): Boolean
    suspend fun buyPlanWithTalleza(card: String, cardForPay: String, periodType: String): Boolean
    suspend fun buyPlanWithPaybox(card: String, periodType: String): String
}

/*
 * A payment choice: either a bank-card payment carrying a URL, or an empty option with no data.
 */
package unnamed

sealed class PaymentMethod {
    data class PaymentByBankCard(val url: String) : PaymentMethod()

    object PaymentEmptyOption : PaymentMethod()
}

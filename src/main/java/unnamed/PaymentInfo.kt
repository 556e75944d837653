/*
 * Payment details as display strings, plus a route category with numeric code 1 to 3.
 */
package unnamed

data class PaymentInfo(
    val routeNumber: String,
    val transportNumber: String,
    val price: String,
    val routeCategory: RouteCategory
) {
    enum class RouteCategory(val value: Int) {
        City(1),
        Suburb(2),
        District(3);

        companion object
    }
}

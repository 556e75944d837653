/*
 * Client account record. sendPush is the only property that can change after construction.
 */
package unnamed

data class Client(
    val id: Int,
    val phone: String,
    val firstName: String?,
    val lastName: String?,
    val hasCards: Boolean,
    var sendPush: Boolean
)

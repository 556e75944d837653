/*
 * Pairs a spectator id and creation-time string with an optional client.
 */
package unnamed

data class Spectator(
    val id: Int,
    val createdAt: String,
    val client: Client?
)

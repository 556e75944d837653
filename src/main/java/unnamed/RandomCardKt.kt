/*
 * Builds a placeholder RouteCard from this card's type and subtype, with a random numeric uid and
 * an empty number.
 */
package unnamed

import kotlin.math.abs
import kotlin.random.Random

fun Card.createRandomCard(): RouteCard {
    return RouteCard(
        uid = abs(Random.nextInt()).toString(),
        number = "",
        reverse = false,
        type = cardType,
        subType = cardSubType,
        main = false,
        isBlocked = false
    )
}

/*
 * Holds an injected CardRepository2 so other injected classes can reach it.
 */
package unnamed

import javax.inject.Inject

class CardRepositoryHolder4 @Inject constructor(
    val cardRepository: CardRepository2
)

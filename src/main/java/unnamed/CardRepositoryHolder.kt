/*
 * Injectable wrapper that exposes a single CardRepository2 to its users.
 */
package unnamed

import javax.inject.Inject

class CardRepositoryHolder @Inject constructor(
    val cardRepository: CardRepository2
)

/*
 * Keeps a CardRepository2 from injection and declares no members of its own.
 */
package unnamed

import javax.inject.Inject

class CardRepositoryWrapper @Inject constructor(private val cardRepository: CardRepository2)

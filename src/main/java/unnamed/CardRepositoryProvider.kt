/*
 * Holds a CardRepository supplied through the injectable constructor.
 */
package unnamed

import javax.inject.Inject

class CardRepositoryProvider @Inject constructor(val cardRepository: CardRepository)

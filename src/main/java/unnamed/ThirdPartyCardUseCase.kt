/*
 * Receives a CardRepository through constructor injection and holds it privately, declaring no
 * operations.
 */
package unnamed

import javax.inject.Inject

class ThirdPartyCardUseCase @Inject constructor(
    private val thirdPartyCardRepository: CardRepository
)

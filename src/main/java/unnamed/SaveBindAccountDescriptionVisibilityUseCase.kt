/*
 * Holds the injected CardRepository. ActionViewModel's init calls
 * setBindAccountsDescriptionVisibility(true) through it.
 */
package unnamed

import javax.inject.Inject

class SaveBindAccountDescriptionVisibilityUseCase @Inject constructor(
    val thirdPartyCardRepository: CardRepository
)

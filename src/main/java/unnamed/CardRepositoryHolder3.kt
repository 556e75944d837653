/*
 * Holds an injected CardRepository2, exposed as the public cardRepository property.
 */
package unnamed

import javax.inject.Inject

class CardRepositoryHolder3 @Inject constructor(val cardRepository: CardRepository2)

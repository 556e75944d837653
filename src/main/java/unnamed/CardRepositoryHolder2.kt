/*
 * Holds an injected CardRepository2 so it can be injected as one object.
 */
package unnamed

import javax.inject.Inject

class CardRepositoryHolder2 @Inject constructor(
    val cardRepository: CardRepository2,
)

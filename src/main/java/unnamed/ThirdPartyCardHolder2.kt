/*
 * Holds an injected CardRepository that other classes receive through this holder.
 */
package unnamed

import javax.inject.Inject

class ThirdPartyCardHolder2 @Inject constructor(
    val getThirdPartyCardRepository: CardRepository
)

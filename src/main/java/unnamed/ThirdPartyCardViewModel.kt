/*
 * Declares an injectable class that holds the third-party card preference store.
 */
package unnamed

import javax.inject.Inject

class ThirdPartyCardViewModel @Inject
constructor(
    val thirdPartyCardRepository: PreferenceStore
           )

/*
 * Injectable holder whose only job is to expose a CardRepository2 supplied by constructor
 * injection.
 */
package unnamed

import javax.inject.Inject

class CardRepositoryHolder5 @Inject constructor(val cardRepository: CardRepository2) {

}

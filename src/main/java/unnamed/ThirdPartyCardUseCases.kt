package unnamed

import javax.inject.Inject

/** Adds a third-party card through [thirdPartyCardRepository]. */
class AddThirdPartyCardUseCase @Inject constructor(val thirdPartyCardRepository: CardRepository)

/** Deletes a third-party card through [cardRepository]. */
class DeleteThirdPartyCardUseCase @Inject constructor(val cardRepository: CardRepository)

/** Renames a third-party card through [repository]. */
class RenameCardThirdPartyCardUseCase @Inject constructor(val repository: CardRepository)

/** Turns a third-party card's pushes on or off through [repository]. */
class SendPushToThirdPartyCardUseCase @Inject constructor(val repository: CardRepository)

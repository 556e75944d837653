package unnamed

import javax.inject.Inject

/**
 * Injected beside [CardDataMapper], which maps plan info itself.
 */
class UnlimitedPlanInfoDataMapper @Inject constructor()

/**
 * Injected beside [CardDataMapper], which maps spectators itself.
 */
class SpectatorDataMapper @Inject constructor()

/*
 * Injection holder exposing a single RideRepository to whoever receives it.
 */
package unnamed

import javax.inject.Inject

class RideRepositoryHolder @Inject constructor(
		val rideRepository: RideRepository
)

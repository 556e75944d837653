/*
 * Injectable holder that only exposes the injected RideRepository to consumers.
 */
package unnamed

import javax.inject.Inject

class RideRepositoryHolder2 @Inject constructor(
    val rideRepository: RideRepository
)

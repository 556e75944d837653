/*
 * Injectable holder that keeps a ResultChannel privately and exposes no members.
 */
package unnamed

import javax.inject.Inject

class RouteHolder @Inject constructor(
    private val routeRepository: ResultChannel
)

package unnamed

import javax.inject.Inject

/**
 * Builds the ride shown on screen: the payment time and date are cut from the timestamp.
 */
class RideModelMapper @Inject constructor() {
    fun map(ride: Ride, isFirst: Boolean = false) = RideModel(
        id = ride.id,
        timestamp = ride.timestamp,
        price = ride.price,
        transport = ride.transport,
        route = ride.route,
        time = DateUtils.formatTimestamp(ride.timestamp, null, "HH:mm"),
        date = DateUtils.formatTimestamp(ride.timestamp, null, "dd.MM.yyyy"),
        paymentType = ride.paymentType,
        uuid = ride.uuid,
        transporter = ride.transporter,
        isActive = ride.isActive,
        cardType = ride.cardType,
        transportCode = ride.transportCode,
        expiresAt = ride.expiresAt,
        isFirst = isFirst
    )
}

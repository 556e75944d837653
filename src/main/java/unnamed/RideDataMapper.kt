/*
 * Converts a RideData into a Ride; a null isActive becomes false and a null cardType becomes
 * PassengerType.DEFAULT.
 */
package unnamed

import com.data.model.RideData

object RideDataMapper {

    fun map(model: RideData) = Ride(
        id = model.id,
        timestamp = model.timestamp,
        price = model.price,
        transport = model.transport,
        route = model.route,
        paymentType = model.paymentType?.let { PaymentType.valueOf(it) },
        uuid = model.uuid,
        transporter = model.transporter,
        isActive = model.isActive ?: false,
        cardType = model.cardType?.let { cardTypeCode ->
            PassengerType.values().first { it.value == cardTypeCode.toInt() }
        } ?: PassengerType.DEFAULT,
        transportCode = model.transportCode,
        expiresAt = model.expiresAt,
    )
}

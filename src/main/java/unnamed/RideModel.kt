/*
 * Carries one ride record between Android components as a Parcelable and reports how long remains
 * until it expires. writeToParcel and RideModelCreator.createFromParcel must handle the fields in
 * the same order, with an int flag before the optional payment type, so any field change has to be
 * made in both. equals, hashCode and toString cover every constructor field, including the mutable
 * isFirst, so changing isFirst changes the hash.
 */
package unnamed

import android.os.Parcel
import android.os.Parcelable
import org.joda.time.DateTime

class RideModel(
    val id: Int,
    val timestamp: String,
    val price: String,
    val transport: String,
    val route: String,
    val time: String,
    val date: String,
    val paymentType: PaymentType?,
    val uuid: String?,
    val transporter: String?,
    val isActive: Boolean,
    val cardType: PassengerType,
    val transportCode: String?,
    val expiresAt: String?,
    var isFirst: Boolean
) : Parcelable {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(id)
        dest.writeString(timestamp)
        dest.writeString(price)
        dest.writeString(transport)
        dest.writeString(route)
        dest.writeString(time)
        dest.writeString(date)
        // Writes 1 and then the enum name when a payment type exists, and otherwise only 0; the
        // creator reads this flag to decide whether a name follows.
        paymentType?.let {
            dest.writeInt(1)
            dest.writeString(it.name)
        } ?: dest.writeInt(0)
        // Nullable strings go straight through, because Parcel writeString accepts null and
        // readString returns it.
        dest.writeString(uuid)
        dest.writeString(transporter)
        dest.writeInt(if (isActive) 1 else 0)
        // Enums are stored by name, so the reader's valueOf throws if a written name no longer
        // exists among the constants.
        dest.writeString(cardType.name)
        dest.writeString(transportCode)
        dest.writeString(expiresAt)
        dest.writeInt(if (isFirst) 1 else 0)
    }

    override fun describeContents(): Int = 0

    /**
     * Returns the time remaining until expiration in milliseconds.
     * Returns -1 if there is no expiry date or it has already passed.
     */
    fun getTimeUntilExpiry(): Long {
        // A null or blank expiresAt gives -1. Otherwise Joda DateTime parses the string as an ISO
        // date-time and throws on text it cannot parse. Example: an expiry 5000 ms after now
        // returns 5000, one 1 ms ago returns -1, and one exactly at now returns 0.
        return expiresAt?.takeIf { it.isNotBlank() }?.let {
            println("Time_utils: timestamp data $it")
            val expiredDate =DateTime(it)
            println("Time_utils: timestamp data $${expiredDate.millis}")
            val now = System.currentTimeMillis()
            val remaining = expiredDate.millis - now
            if (remaining < 0) -1L else {
                logValue(remaining.toString(), "ride_model")
                remaining
            }
        } ?: -1L
    }

    /**
     * Checks every field in turn and returns at the first difference; because isFirst is mutable,
     * equality can change while the object is held as a set entry or map key.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is RideModel) return false
        if (id != other.id) return false
        if (timestamp != other.timestamp) return false
        if (price != other.price) return false
        if (transport != other.transport) return false
        if (route != other.route) return false
        if (time != other.time) return false
        if (date != other.date) return false
        if (paymentType != other.paymentType) return false
        if (uuid != other.uuid) return false
        if (transporter != other.transporter) return false
        if (isActive != other.isActive) return false
        if (cardType != other.cardType) return false
        if (transportCode != other.transportCode) return false
        if (expiresAt != other.expiresAt) return false
        if (isFirst != other.isFirst) return false
        return true
    }

    override fun hashCode(): Int {
        var result = id
        result = 31 * result + timestamp.hashCode()
        result = 31 * result + price.hashCode()
        result = 31 * result + transport.hashCode()
        result = 31 * result + route.hashCode()
        result = 31 * result + time.hashCode()
        result = 31 * result + date.hashCode()
        result = 31 * result + (paymentType?.hashCode() ?: 0)
        result = 31 * result + (uuid?.hashCode() ?: 0)
        result = 31 * result + (transporter?.hashCode() ?: 0)
        result = 31 * result + isActive.hashCode()
        result = 31 * result + cardType.hashCode()
        result = 31 * result + (transportCode?.hashCode() ?: 0)
        result = 31 * result + (expiresAt?.hashCode() ?: 0)
        result = 31 * result + isFirst.hashCode()
        return result
    }

    override fun toString(): String {
        return "RideModel(id=$id, timestamp=$timestamp, price=$price, transport=$transport, route=$route, time=$time, date=$date, paymentType=$paymentType, uuid=$uuid, transporter=$transporter, isActive=$isActive, cardType=$cardType, transportCode=$transportCode, expiresAt=$expiresAt, isFirst=$isFirst)"
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<RideModel> = RideModelCreator()
    }
}

class RideModelCreator : Parcelable.Creator<RideModel> {
    /**
     * Reads fields in exactly writeToParcel's order; the !! on required strings throws if a null
     * was written there.
     */
    override fun createFromParcel(parcel: Parcel): RideModel = RideModel(
        id = parcel.readInt(),
        timestamp = parcel.readString()!!,
        price = parcel.readString()!!,
        transport = parcel.readString()!!,
        route = parcel.readString()!!,
        time = parcel.readString()!!,
        date = parcel.readString()!!,
        paymentType = if (parcel.readInt() == 0) null else PaymentType.valueOf(parcel.readString()!!),
        uuid = parcel.readString(),
        transporter = parcel.readString(),
        isActive = parcel.readInt() != 0,
        cardType = PassengerType.valueOf(parcel.readString()!!),
        transportCode = parcel.readString(),
        expiresAt = parcel.readString(),
        isFirst = parcel.readInt() != 0
    )

    /**
     * Supplies arrays of nulls for Parcelable array unmarshalling.
     */
    override fun newArray(size: Int): Array<RideModel?> = arrayOfNulls(size)
}

/*
 * Holds one bus position snapshot (id, name, coordinates, speed, course, timestamp, route and
 * entrance ids, direction and active flags, an index) and passes it between Android components
 * through a Parcel. Equality and hashing cover every field. writeToParcel and createFromParcel
 * must keep the same field order, because Parcel values are read back by position.
 */
package unnamed

import android.os.Parcel
import android.os.Parcelable
import java.util.Date

data class BusModel(val id: Long, val name: String, val latitude: Double,
                    val longitude: Double, val speed: Double, val course: Double,
                    val date: Date, val routeId: Long, val entranceId: Long,
                    val direction: Boolean, val isActive: Boolean, val index: Int): Parcelable {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is BusModel) return false

        if (id != other.id) return false
        if (name != other.name) return false
        // compareTo is used instead of == so that NaN equals NaN and 0.0 differs from -0.0,
        // matching the bit-based Double hashCode below so equal objects always hash equally.
        if (latitude.compareTo(other.latitude) != 0) return false
        if (longitude.compareTo(other.longitude) != 0) return false
        if (speed.compareTo(other.speed) != 0) return false
        if (course.compareTo(other.course) != 0) return false
        if (date != other.date) return false
        if (routeId != other.routeId) return false
        if (entranceId != other.entranceId) return false
        if (direction != other.direction) return false
        if (isActive != other.isActive) return false
        if (index != other.index) return false

        return true
    }

    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + name.hashCode()
        // Double.hashCode works on the value's bits, which agrees with the compareTo equality in
        // equals.
        val latitudeHashCode = java.lang.Double.valueOf(latitude).hashCode()
        val longitudeHashCode = java.lang.Double.valueOf(longitude).hashCode()
        val speedHashCode = java.lang.Double.valueOf(speed).hashCode()
        val courseHashCode = java.lang.Double.valueOf(course).hashCode()
        result = 31 * result + latitudeHashCode
        result = 31 * result + longitudeHashCode
        result = 31 * result + speedHashCode
        result = 31 * result + courseHashCode
        result = 31 * result + date.hashCode()
        result = 31 * result + routeId.hashCode()
        result = 31 * result + entranceId.hashCode()
        result = 31 * result + direction.hashCode()
        result = 31 * result + isActive.hashCode()
        result = 31 * result + index.hashCode()
        return result
    }

    override fun describeContents(): Int {
        // Returning 0 means the parcel holds no file descriptors.
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(id)
        dest.writeString(name)
        dest.writeDouble(latitude)
        dest.writeDouble(longitude)
        dest.writeDouble(speed)
        dest.writeDouble(course)
        // Date travels as a Serializable, so the reader must cast readSerializable back to Date.
        dest.writeSerializable(date)
        dest.writeLong(routeId)
        dest.writeLong(entranceId)
        // Booleans are written as ints 1 or 0, and reading treats any nonzero value as true.
        dest.writeInt(if (direction) 1 else 0)
        dest.writeInt(if (isActive) 1 else 0)
        dest.writeInt(index)
    }

    /**
     * Android looks up a static field named CREATOR, and naming the companion CREATOR provides it.
     */
    companion object CREATOR : Parcelable.Creator<BusModel> {
        override fun createFromParcel(parcel: Parcel): BusModel {
            // Kotlin evaluates arguments left to right, so each read takes the next value in write
            // order. Swapping any two reads would shift every later field. The !! asserts that
            // name, which is written non-null, comes back non-null.
            return BusModel(parcel.readLong(), parcel.readString()!!, parcel.readDouble(), parcel.readDouble(),
                    parcel.readDouble(), parcel.readDouble(), parcel.readSerializable() as Date,
                    parcel.readLong(), parcel.readLong(), parcel.readInt() != 0,
                    parcel.readInt() != 0, parcel.readInt())
        }

        override fun newArray(size: Int): Array<BusModel?> {
            return arrayOfNulls(size)
        }
    }
}

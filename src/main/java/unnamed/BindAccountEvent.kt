/*
 * Carries a bound account through a Parcel: writeToParcel and CREATOR.createFromParcel must handle
 * the same fields in the same order, which is id, createdAt, a presence flag, then the client's
 * own fields.
 */
package unnamed

import android.os.Parcel
import android.os.Parcelable

/**
 * An account bound to (watching) a card: the spectator's id, the binding date and its client.
 */
data class BindAccountEvent(
    val id: Int,
    val createdAt: String,
    val client: ClientModel?
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(id)
        dest.writeString(createdAt)
        // Flag 0 stands for a null client, so reading skips ClientModel; 1 means the client's
        // fields follow.
        dest.writeInt(if (client == null) 0 else 1)
        client?.writeToParcel(dest, flags)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<BindAccountEvent> = object : Parcelable.Creator<BindAccountEvent> {
            override fun createFromParcel(source: Parcel): BindAccountEvent = BindAccountEvent(
                source.readInt(),
                source.readString()!!,
                if (source.readInt() == 0) null else ClientModel.CREATOR.createFromParcel(source)
            )

            override fun newArray(size: Int): Array<BindAccountEvent?> = arrayOfNulls(size)
        }
    }
}

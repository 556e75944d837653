/*
 * Holds one card history entry and carries it between Android components as a Parcelable. Entries
 * sort by createdAt, which is parsed as a Joda DateTime. equals, hashCode and toString are written
 * by hand and cover all fourteen constructor fields. The display helpers mask or group the card
 * numbers. ParcelCreator must read fields in exactly the order writeToParcel writes them, so any
 * field added to one must be added to the other at the same position.
 */
package unnamed

import android.os.Parcel
import android.os.Parcelable
import com.redmadrobot.inputmask.helper.Mask
import org.joda.time.DateTime

class HistoryModel(
    val id: Int,
    val card: String,
    val cardTo: String?,
    val route: String?,
    val amount: Int,
    val historyType: HistoryType,
    val status: HistoryStatus,
    val createdAt: String,
    val replenishmentType: ReplenishmentType?,
    val paymentType: PaymentType?,
    val schoolInfoModel: SchoolInfoModel?,
    val uuid: String?,
    val transport: String?,
    val transporter: String?
) : Parcelable, Comparable<HistoryModel> {
    /**
     * Keeps only the last two characters behind "** ", so "1234567890" gives "** 90". A card
     * shorter than two characters makes substring throw.
     */
    fun maskedCardTail(): String {
        val card = card
        return "** " + card.substring(card.length - 2, card.length)
    }

    /**
     * Both timestamps are parsed on every comparison, so sorting puts the oldest entry first. A
     * createdAt that DateTime cannot parse throws here.
     */
    override fun compareTo(other: HistoryModel): Int {
        return compareValues(
            DateTime(this.createdAt).toDate(),
            DateTime(other.createdAt).toDate()
        )
    }

    /**
     * Zero means the parcel carries no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Every field is compared, and schoolInfoModel falls back on its own equals; hashCode must use
     * the same fields.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is HistoryModel) return false

        if (id != other.id) return false
        if (card != other.card) return false
        if (cardTo != other.cardTo) return false
        if (route != other.route) return false
        if (amount != other.amount) return false
        if (historyType != other.historyType) return false
        if (status != other.status) return false
        if (createdAt != other.createdAt) return false
        if (replenishmentType != other.replenishmentType) return false
        if (paymentType != other.paymentType) return false
        if (schoolInfoModel != other.schoolInfoModel) return false
        if (uuid != other.uuid) return false
        if (transport != other.transport) return false
        if (transporter != other.transporter) return false

        return true
    }

    /**
     * A null cardTo yields an empty string rather than a mask; otherwise the result matches
     * maskedCardTail.
     */
    fun maskedCardToTail(): String {
        val cardTo = cardTo ?: return ""
        return "** " + cardTo.substring(cardTo.length - 2, cardTo.length)
    }

    /**
     * Uses the usual multiply-by-31 chain over the same fields as equals; a null field adds 0, so
     * equal entries always hash equally.
     */
    override fun hashCode(): Int {
        var result = id
        result = 31 * result + card.hashCode()
        result = 31 * result + (cardTo?.hashCode() ?: 0)
        result = 31 * result + (route?.hashCode() ?: 0)
        result = 31 * result + amount
        result = 31 * result + historyType.hashCode()
        result = 31 * result + status.hashCode()
        result = 31 * result + createdAt.hashCode()
        result = 31 * result + (replenishmentType?.hashCode() ?: 0)
        result = 31 * result + (paymentType?.hashCode() ?: 0)
        result = 31 * result + (schoolInfoModel?.hashCode() ?: 0)
        result = 31 * result + (uuid?.hashCode() ?: 0)
        result = 31 * result + (transport?.hashCode() ?: 0)
        result = 31 * result + (transporter?.hashCode() ?: 0)
        return result
    }

    /**
     * The output pattern is a two-digit day, two-digit month and four-digit year separated by
     * dots.
     */
    fun formatCreatedAt() = DateUtils.formatTimestamp(createdAt, null, "dd.MM.yyyy")

    /**
     * A new Mask is built on each call and groups digits as 4-4-4-2 with the caret at the end, so
     * "12345678901234" becomes "1234 5678 9012 34".
     */
    fun formattedCard(): String {
        val mask = Mask("[0000] [0000] [0000] [00]", listOf())
        return mask.apply(CaretString(card, card.length, CaretString.CaretGravity.FORWARD(false))).formattedText.string
    }

    /**
     * A null cardTo is formatted as an empty string with the caret at 0.
     */
    fun formattedCardTo(): String {
        val mask = Mask("[0000] [0000] [0000] [00]", listOf())
        return mask.apply(
            CaretString(
                cardTo.orEmpty(),
                cardTo?.length ?: 0,
                CaretString.CaretGravity.FORWARD(false)
            )
        ).formattedText.string
    }

    override fun toString(): String {
        val sb = StringBuilder()
        sb.append("HistoryModel(")
        sb.append("id=").append(id)
        sb.append(", card=").append(card)
        sb.append(", cardTo=").append(cardTo)
        sb.append(", route=").append(route)
        sb.append(", amount=").append(amount)
        sb.append(", historyType=").append(historyType)
        sb.append(", status=").append(status)
        sb.append(", createdAt=").append(createdAt)
        sb.append(", replenishmentType=").append(replenishmentType)
        sb.append(", paymentType=").append(paymentType)
        sb.append(", schoolInfoModel=").append(schoolInfoModel)
        sb.append(", uuid=").append(uuid)
        sb.append(", transport=").append(transport)
        sb.append(", transporter=").append(transporter)
        sb.append(")")
        return sb.toString()
    }

    /**
     * Enums are written by name. Each nullable enum and schoolInfoModel is preceded by a 0/1
     * presence flag, while nullable strings are written directly.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(id)
        dest.writeString(card)
        dest.writeString(cardTo)
        dest.writeString(route)
        dest.writeInt(amount)
        dest.writeString(historyType.name)
        dest.writeString(status.name)
        dest.writeString(createdAt)
        if (replenishmentType == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeString(replenishmentType.name)
        }
        if (paymentType == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeString(paymentType.name)
        }
        if (schoolInfoModel == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            // The nested model writes its fields inline, and SchoolInfoModel.CREATOR reads them
            // back from the same parcel.
            schoolInfoModel.writeToParcel(dest, flags)
        }
        dest.writeString(uuid)
        dest.writeString(transport)
        dest.writeString(transporter)
    }

    /**
     * The !! reads match the non-null fields, and valueOf throws if a written enum name no longer
     * exists.
     */
    class ParcelCreator : Parcelable.Creator<HistoryModel> {
        override fun createFromParcel(parcel: Parcel) =
            HistoryModel(
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readString(),
                parcel.readString(),
                parcel.readInt(),
                HistoryType.valueOf(parcel.readString()!!),
                HistoryStatus.valueOf(parcel.readString()!!),
                parcel.readString()!!,
                if (parcel.readInt() == 0) null else ReplenishmentType.valueOf(
                    parcel.readString()!!
                ),
                if (parcel.readInt() == 0) null else PaymentType.valueOf(parcel.readString()!!),
                if (parcel.readInt() == 0) null else SchoolInfoModel.CREATOR.createFromParcel(
                    parcel
                ),
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )

        override fun newArray(size: Int): Array<HistoryModel?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<HistoryModel> = ParcelCreator()
    }
}

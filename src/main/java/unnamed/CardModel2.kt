/*
 * Holds one card's data, a few display helpers for its number, and Parcelable support.
 * writeToParcel and CardModelCreator.createFromParcel form a pair: the reader consumes values in
 * exactly the order the writer emits them. An int flag of 0 or 1 precedes each nullable field that
 * is not a plain string. Any field added, removed or reordered must therefore change both methods
 * together.
 */
package unnamed

import android.os.Parcel
import android.os.Parcelable

data class CardModel2(
        val balance: Int,
        val id: Int?,
        val cardType: PassengerType,
        val cardSubType: PreferentialType?,
        val number: String,
        val name: String?,
        val status: CardStatus?,
        val createdAt: String?,
        val updatedAt: String?,
        val planType: LimitType?,
        val unlimitedPlanInfo: UnlimitedPlanInfoModel?,
        val main: Boolean?,
        val ridesLeft: Int?,
        val spectators: List<BindAccountEvent>?,
        val isQrAvailable: Boolean
) :
        Parcelable {

    /**
     * Runs the whole number through the input-mask Mask with the caret at its end and forward
     * gravity, and returns only the formatted text.
     */
    fun maskNumber(mask: String): String =
        com.redmadrobot.inputmask.helper.Mask(mask, emptyList())
            .apply(CaretString(number, number.length, CaretString.CaretGravity.FORWARD(false)))
            .formattedText.string

    /**
     * Keeps the last two characters of number, so "1234" yields "(** 34)"; number needs at least
     * two characters or substring throws.
     */
    fun getMaskedSuffixWithParens(): String = "(** " + number
        .substring(number.length - 2, number.length) + ")"

    /**
     * Same suffix without parentheses: "1234" gives "** 34".
     */
    fun getMaskedSuffix(): String = "** " + number
        .substring(number.length - 2, number.length)

    /**
     * BLOCKED and SBLOCKED both count as blocked; a null status counts as not blocked.
     */
    fun isBlocked(): Boolean = status == CardStatus.BLOCKED || status == CardStatus.SBLOCKED

    fun isVirtual(): Boolean = cardType == PassengerType.VIRTUAL

    override fun toString(): String =
        "CardModel(balance=$balance, id=$id, cardType=$cardType, cardSubType=$cardSubType, number=$number" +
            ", name=$name, status=$status, createdAt=$createdAt, updatedAt=$updatedAt, planType=$planType" +
            ", unlimitedPlanInfo=$unlimitedPlanInfo, main=$main, ridesLeft=$ridesLeft, spectators=$spectators" +
            ", isQrAvailable=$isQrAvailable)"

    /**
     * Zero means the parcel carries no file descriptors.
     */
    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(balance)
        // A nullable int is written as a presence flag, then the value only when present, so null
        // takes one int and 5 takes two.
        if (id == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(id)
        }
        // Enums travel by name, and the reader's valueOf throws for a name it does not know.
        dest.writeString(cardType.name)
        if (cardSubType == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeString(cardSubType.name)
        }
        dest.writeString(number)
        // Plain nullable strings need no flag because writeString and readString carry null
        // themselves.
        dest.writeString(name)
        if (status == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeString(status.name)
        }
        dest.writeString(createdAt)
        dest.writeString(updatedAt)
        if (planType == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeString(planType.name)
        }
        if (unlimitedPlanInfo == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            // The nested model writes itself inline; the reader hands the same parcel to its
            // CREATOR at this exact point.
            unlimitedPlanInfo.writeToParcel(dest, flags)
        }
        if (main == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(if (main) 1 else 0)
        }

        if (ridesLeft == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(ridesLeft)
        }

        if (spectators == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            // The count goes before the elements so the reader knows how many to read; an empty
            // list is written as flag 1, then size 0.
            dest.writeInt(spectators.size)
            spectators.forEach { spectator ->
                spectator.writeToParcel(dest, flags)
            }
        }

        // This last field is not nullable, so it has no presence flag.
        dest.writeInt(if (isQrAvailable) 1 else 0)
    }

    /**
     * Reads fields in the same order writeToParcel wrote them; one mismatch shifts every later
     * read.
     */
    class CardModelCreator : Parcelable.Creator<CardModel2> {
        override fun createFromParcel(`in`: Parcel): CardModel2 {
            val balance = `in`.readInt()
            val id =
                if (`in`.readInt() == 0) {
                    null
                } else {
                    `in`.readInt()
                }
            // cardType is not nullable, so !! asserts that the writer put a non-null name here.
            val cardType = PassengerType.valueOf(`in`.readString()!!)
            val cardSubType =
                if (`in`.readInt() == 0) {
                    null
                } else {
                    PreferentialType.valueOf(`in`.readString()!!)
                }
            val number = `in`.readString()!!
            val name = `in`.readString()
            val status =
                if (`in`.readInt() == 0) {
                    null
                } else {
                    CardStatus.valueOf(`in`.readString()!!)
                }
            val createdAt = `in`.readString()
            val updatedAt = `in`.readString()
            val planType =
                if (`in`.readInt() == 0) {
                    null
                } else {
                    LimitType.valueOf(`in`.readString()!!)
                }
            val unlimitedPlanInfo =
                if (`in`.readInt() == 0) {
                    null
                } else {
                    UnlimitedPlanInfoModel.CREATOR.createFromParcel(`in`)
                }
            val main =
                if (`in`.readInt() == 0) {
                    null
                } else {
                    `in`.readInt() != 0
                }
            val ridesLeft =
                if (`in`.readInt() == 0) {
                    null
                } else {
                    `in`.readInt()
                }
            val listOfSpectators: ArrayList<BindAccountEvent>? =
                if (`in`.readInt() == 0) {
                    null
                } else {
                    val size = `in`.readInt()
                    ArrayList<BindAccountEvent>(size)
                        .apply {
                            // For size 0 the range 0..-1 is empty and no element is read.
                            for (i in 0..size - 1) {
                                add(
                                    BindAccountEvent.CREATOR.createFromParcel(
                                        `in`
                                    )
                                )
                            }
                        }
                }
            val qrAvailable = `in`.readInt() != 0

            return CardModel2(
                balance,
                id,
                cardType,
                cardSubType,
                number,
                name,
                status,
                createdAt,
                updatedAt,
                planType,
                unlimitedPlanInfo,
                main,
                ridesLeft,
                listOfSpectators,
                qrAvailable
            )
        }

        override fun newArray(size: Int): Array<CardModel2?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CardModel2> = CardModelCreator()
    }


}

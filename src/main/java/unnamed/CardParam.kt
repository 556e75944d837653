/*
 * Parcelable argument for a card screen: either a possibly null card with the total card count, or
 * a third-party card for parent control. Each subclass writes its fields in a fixed order, and its
 * CREATOR must read them back in exactly that order.
 */
package unnamed

import android.os.Parcel
import android.os.Parcelable

/**
 * Sealed, so a `when` over it is exhaustive; Parcelable lets it travel in a Bundle.
 */
sealed class CardParam : Parcelable {
    override fun describeContents(): Int = 0

    data class Info(
        val cardModel: CardModel2?,
        val cardsCount: Int
    ) : CardParam() {
        override fun writeToParcel(dest: Parcel, flags: Int) {
            // A null cardModel is written as a null marker, so readParcelable in CREATOR returns
            // null for it.
            dest.writeParcelable(cardModel, flags)
            dest.writeInt(cardsCount)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<Info> = object : Parcelable.Creator<Info> {
                override fun createFromParcel(source: Parcel): Info =
                    Info(source.readParcelable(CardModel2::class.java.classLoader), source.readInt())

                override fun newArray(size: Int): Array<Info?> = arrayOfNulls(size)
            }
        }
    }

    data class ParentControl(
        val thirdPartyCardModel: ThirdPartyCardModel
    ) : CardParam() {
        override fun writeToParcel(dest: Parcel, flags: Int) {
            // Only the card's fields are written, with no class marker, so createFromParcel reads
            // them back through ThirdPartyCardModel.createFromParcel directly.
            thirdPartyCardModel.writeToParcel(dest, flags)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<ParentControl> = object : Parcelable.Creator<ParentControl> {
                override fun createFromParcel(source: Parcel): ParentControl =
                    ParentControl(ThirdPartyCardModel.createFromParcel(source))

                override fun newArray(size: Int): Array<ParentControl?> = arrayOfNulls(size)
            }
        }
    }
}

package unnamed

import android.os.Parcel
import android.os.Parcelable

/**
 * What the transfer screens are opened with: the card to transfer from and how many cards the
 * user has (with more than one, a "mine" tab lets the user pick the other card).
 */
sealed class TransferArgs : Parcelable {
    data class TransferArgsWithCards(
        val card: CardModel2,
        val cardCount: Int
    ) : TransferArgs() {
        override fun describeContents(): Int = 0

        override fun writeToParcel(dest: Parcel, flags: Int) {
            card.writeToParcel(dest, flags)
            dest.writeInt(cardCount)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<TransferArgsWithCards> = object : Parcelable.Creator<TransferArgsWithCards> {
                override fun createFromParcel(parcel: Parcel) =
                    TransferArgsWithCards(CardModel2.CREATOR.createFromParcel(parcel), parcel.readInt())

                override fun newArray(size: Int): Array<TransferArgsWithCards?> = arrayOfNulls(size)
            }
        }
    }
}

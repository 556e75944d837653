package unnamed

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Sealed, so a `when` over it is exhaustive; Parcelize lets it travel in a Bundle.
 */
sealed class CardParam : Parcelable {
    @Parcelize
    data class Info(
        val cardModel: CardModel?,
        val cardsCount: Int
    ) : CardParam()

    @Parcelize
    data class ParentControl(
        val thirdPartyCardModel: ThirdPartyCardModel
    ) : CardParam()
}

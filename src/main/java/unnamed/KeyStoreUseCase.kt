package unnamed

import javax.inject.Inject

/**
 * Reads and clears the stored PIN key through [storage].
 */
class KeyStoreUseCase @Inject constructor(val storage: SessionStore) {
    /** Reads card numbers out of scanned card codes. */
    val keyStore get() = ScannedCardCode
}

/**
 * A scanned card code. The format of the codes printed on the cards is not in the app, so the
 * scanned text is taken as the card number, and the server checks it.
 */
object ScannedCardCode {
    fun decode(text: String): String = text
}

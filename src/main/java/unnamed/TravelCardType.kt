package unnamed

import java.util.Locale

/** Which monthly plan is bought: this month's or next month's; type is the name the server takes. */
enum class TravelCardType {
    CURRENT,
    NEXT;

    val type: String get() = name.lowercase(Locale.ROOT)
}

package unnamed

/**
 * Server codes of card types and subtypes, as read by [CardDataMapper].
 */
internal fun passengerTypeOf(code: Int?): PassengerType = when (code) {
    2 -> PassengerType.CHILD
    3 -> PassengerType.PREFERENTIAL
    4 -> PassengerType.VIRTUAL
    else -> PassengerType.DEFAULT
}

internal fun preferentialTypeOf(code: Int?): PreferentialType? = when (code) {
    1 -> PreferentialType.PREFERENTIAL_DISABLED
    2 -> PreferentialType.PREFERENTIAL_MOTHER
    else -> null
}

internal fun preferentialCodeOf(type: PreferentialType?): Int? = when (type) {
    PreferentialType.PREFERENTIAL_DISABLED -> 1
    PreferentialType.PREFERENTIAL_MOTHER -> 2
    null -> null
}

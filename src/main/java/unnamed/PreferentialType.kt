package unnamed

/**
 * Subtype of a preferential card: server subtype 1 is DISABLED, 2 is MOTHER.
 */
enum class PreferentialType {
    PREFERENTIAL_DISABLED,
    PREFERENTIAL_MOTHER
}

package unnamed

/**
 * A card's active plan type; CardData maps the upper-cased server value by name.
 */
enum class LimitType {
    DEFAULT,
    UNLIMITED
}

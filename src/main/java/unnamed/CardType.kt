package unnamed

/** The kind of card the user chooses to add on the add-card page. */
enum class CardType {
    DIGITAL,
    DEFAULT
}

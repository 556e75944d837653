package unnamed

/**
 * The card a screen is opened for, as the navigator passes it on: the card model itself.
 */
typealias CardDetail = CardModel2

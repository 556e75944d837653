package unnamed

/** One entry of a card's history: History under the name the mappers and cards use. */
typealias CardHistory = History

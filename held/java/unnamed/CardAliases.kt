package unnamed

/** The card screen's view model goes by these names too. */
typealias CardViewModel = CardManagementViewModel
typealias CardDetailViewModel = CardManagementViewModel

/** The card model as the scanner and the card dialog name it. */
typealias CardDetail = CardModel2

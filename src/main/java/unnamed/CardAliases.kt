package unnamed

/** The card screen's view model goes by these names too. */
typealias CardViewModel = CardManagementViewModel
typealias CardDetailViewModel = CardManagementViewModel

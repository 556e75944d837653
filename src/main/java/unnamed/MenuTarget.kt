package unnamed

/**
 * The screens the app navigates to. MainActivity.Param stores one by name, and ScreenNavigator
 * routes each to a fragment or to a new MainActivity.
 */
enum class MenuTarget {
    LOGIN,
    REGISTRATION,
    FORGOT_PASSWORD,
    CREATE_PASSWORD,
    PIN_CODE,
    AUTHORIZATION,
    MENU,
    MAIN_PAGE,
    TICKETS,
    TICKET_LIST,
    ONLINE_PAYMENTS,
    QR_SCANNER,
    QR_PAYMENT_STATUS,
    TRANSFER_DONE,
    TRANSFER_ERROR,
    TRANSFER_BLOCKED_CARD,
    VIRTUAL_CARD_EXPIRED_DONE,
    CHANGE_PHONE,
    CHANGE_PASSWORD,
    REMOVE_ACCOUNT,
    ABOUT,
    CONTACT,
    SUPPORT
}

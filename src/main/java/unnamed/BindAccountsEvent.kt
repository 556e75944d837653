package unnamed

/**
 * Changes of the bound-accounts screen: an account removed, or the description shown or hidden.
 */
sealed class BindAccountsEvent {
    class Remove(@JvmField val item: BindAccountEvent) : BindAccountsEvent()
    class AccountInfo(@JvmField val visible: Boolean) : BindAccountsEvent()
}

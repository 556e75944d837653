/*
 * Wraps a ServiceHost: the host's base goes to the superclass, and three accessors each read one
 * host field, pass it to ServiceHost.checkInitialized and return it unchanged.
 */
package unnamed;

public class HostedDelegate extends WrappedTarget {

    public final ServiceHost host;

    public HostedDelegate(ServiceHost host) {
        super(host.base);
        this.host = host;
    }

    /**
     * Reads the field from the host on every call rather than caching it, so a later reassignment
     * on the host is seen by the next call.
     */
    public final WalletRecord requireWalletRecord() {
        WalletRecord walletRecord = this.host.walletRecord;
        ServiceHost.checkInitialized(walletRecord);
        return walletRecord;
    }

    public final TransitAccount requireTransitAccount() {
        TransitAccount transitAccount = this.host.transitAccount;
        ServiceHost.checkInitialized(transitAccount);
        return transitAccount;
    }

    public final Ledger requireLedger() {
        Ledger ledger = this.host.ledger;
        ServiceHost.checkInitialized(ledger);
        return ledger;
    }
}

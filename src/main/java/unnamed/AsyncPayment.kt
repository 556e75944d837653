/*
 * Value type for a polling interval and an enabled flag; equality, hash and text are built from
 * both fields.
 */
package unnamed

/** The asynchronous payment's polling interval settings. */
class AsyncPayment(val pollingInterval: Long, val isEnabled: Boolean) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AsyncPayment) return false
        if (isEnabled != other.isEnabled) return false
        return pollingInterval == other.pollingInterval
    }

    /**
     * The flag's hash times 31 plus the interval's hash, so equal objects hash equally.
     */
    override fun hashCode(): Int = isEnabled.hashCode() * 31 + pollingInterval.hashCode()

    override fun toString(): String = "AsyncPayment(isEnabled=$isEnabled, pollingInterval=$pollingInterval)"
}

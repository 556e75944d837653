/*
 * Exposes a nullable link to a calling frame, so frames form a chain.
 */
package unnamed

open interface CallerFrame {
    public open val callerFrame: CallerFrame?
}

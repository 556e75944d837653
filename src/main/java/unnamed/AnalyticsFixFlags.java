/*
 * Exposes one boolean flag through isEnabled and holds no state of its own.
 */
package unnamed;

public interface AnalyticsFixFlags {
    boolean isEnabled();
}

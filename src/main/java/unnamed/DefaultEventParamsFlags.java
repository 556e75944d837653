/*
 * Exposes two states, ready and finished, as plain boolean queries.
 */
package unnamed;

public interface DefaultEventParamsFlags {
    boolean isReady();

    boolean isFinished();
}

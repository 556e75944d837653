/*
 * Interface reporting two separate flags: whether something is ready, and whether it has finished.
 */
package unnamed;

public interface ReadinessState {
    boolean isReady();

    boolean isFinished();
}

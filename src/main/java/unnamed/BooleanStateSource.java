package unnamed;

/**
 * Declares two separate active-state queries, a primary and a secondary one.
 */
public interface BooleanStateSource {
    boolean isPrimaryActive();

    boolean isSecondaryActive();
}

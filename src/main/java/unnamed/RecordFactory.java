/*
 * Holds two independent public booleans, which the two BooleanStateSource getters return exactly
 * as set.
 */
package unnamed;

/**
 * Two flags read separately.
 */
public final class RecordFactory implements BooleanStateSource {
    public boolean primaryActive;
    public boolean secondaryActive;

    @Override
    public boolean isPrimaryActive() {
        return primaryActive;
    }

    @Override
    public boolean isSecondaryActive() {
        return secondaryActive;
    }
}

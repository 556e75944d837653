package unnamed;

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

public final class FieldUpdaters {
    private FieldUpdaters() {
    }

    /**
     * An updater for the volatile field {@code fieldName} of {@code type} holding a value of the
     * same type, or null when the field cannot be reached.
     */
    public static <T> AtomicReferenceFieldUpdater<T, T> tryCreate(Class<T> type, String fieldName) {
        try {
            return AtomicReferenceFieldUpdater.newUpdater(type, type, fieldName);
        } catch (RuntimeException e) {
            return null;
        }
    }
}

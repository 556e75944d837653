package unnamed;

import java.io.Serializable;

/**
 * Encodes completion, {@code null} values and errors as objects that can be passed around
 * like regular values and later dispatched to an observer.
 */
public final class Notification2<T> {

    public static final class ErrorNotification implements Serializable {
        public final Throwable error;

        public ErrorNotification(Throwable error) {
            this.error = error;
        }
    }

    static final class CompletedSentinel implements Serializable {
    }

    static final class NullSentinel implements Serializable {
    }

    /**
     * The sentinel object representing completion.
     */
    public static final Object COMPLETED = new CompletedSentinel();

    /**
     * The sentinel object representing a {@code null} value.
     */
    public static final Object NULL_VALUE = new NullSentinel();

    public static final Notification2 INSTANCE = new Notification2();

    /**
     * Dispatches the event or terminal state represented by the object to the observer.
     */
    public static void dispatch(ai2 observer, Object o) {
        if (o == COMPLETED) {
            observer.j();
        } else if (o == NULL_VALUE) {
            observer.l(null);
        } else if (o == null) {
            throw new IllegalArgumentException("The lite notification can not be null");
        } else if (o.getClass() == ErrorNotification.class) {
            observer.onError(((ErrorNotification) o).error);
        } else {
            observer.l(o);
        }
    }
}

package unnamed;

public final class ni1 {

    /**
     * Wraps a downstream observer: a() takes it and returns the observer to subscribe upstream.
     */
    public interface d {
        Object a(Object observer);
    }
}

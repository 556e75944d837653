package unnamed;

public final class ExceptionFuture<V> extends s1<V> {

    @Override
    public final boolean J(Throwable t) {
        // J never returns normally, because throw null raises a NullPointerException.
        throw null;
    }
}

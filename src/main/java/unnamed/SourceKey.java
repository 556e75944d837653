package unnamed;

/**
 * A cache key made from one source object.
 */
public final class SourceKey {
    public final Object source;

    public SourceKey(Object source) {
        this.source = source;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof SourceKey && source.equals(((SourceKey) other).source);
    }

    @Override
    public int hashCode() {
        return source.hashCode();
    }
}

package unnamed;

/**
 * A reference-counted object that can be released.
 */
public interface BufferRef {
    /** Drops one reference; returns true when none remain and the object was freed. */
    boolean release();
}

/*
 * Holds one component source, set once in a final field.
 */
package unnamed;

/**
 * Wraps a component source.
 */
public final class WrappedComponent {
    public final ComponentSource source;

    public WrappedComponent(ComponentSource source) {
        this.source = source;
    }
}

package unnamed;

/**
 * Subscribes upstream for a MappingFunction and hands mapped values to the downstream observer.
 */
public final class MappingSubscriber implements ai2 {
    public final MappingFunction<?> function;
    public final ai2 downstream;
    public final ai2 actual;

    public MappingSubscriber(MappingFunction<?> function, ai2 downstream, ai2 actual) {
        this.function = function;
        this.downstream = downstream;
        this.actual = actual;
    }
}

/*
 * Adapts an EventDispatcher2 to a Predicate by invoking it and unboxing the result as a Boolean.
 * The and, negate and or methods are simply the interface defaults.
 */
package unnamed;


import java.util.function.Predicate;

public final class PredicateWrapper implements Predicate {
    public final EventDispatcher2 invoker;

    public PredicateWrapper(EventDispatcher2 invoker) {
        this.invoker = invoker;
    }

    public final Predicate and(Predicate predicate) {
        return Predicate.super.and(predicate);
    }

    public final Predicate negate() {
        return Predicate.super.negate();
    }

    public final Predicate or(Predicate predicate) {
        return Predicate.super.or(predicate);
    }

    @Override
    public final boolean test(Object value) {
        // A null result throws NullPointerException on unboxing, and a non-Boolean result throws
        // ClassCastException.
        return (Boolean) this.invoker.invoke(value);
    }
}

package unnamed

/** A function taking two arguments. */
public interface SuspendFunction2<P1, P2, R> : Function<R> {
    /**
     * invoke is an ordinary, non-suspending call on two arguments.
     */
    fun invoke(p0: P1, p1: P2): R
}

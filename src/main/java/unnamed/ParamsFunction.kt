/*
 * Marker for four-argument functions returning R; it declares no members itself.
 */
package unnamed

public interface ParamsFunction<in P1, in P2, in P3, in P4, out R> :
    Function<R> {
}

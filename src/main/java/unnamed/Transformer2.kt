/*
 * A single-method function interface that maps one value to a result, so lambdas fit it.
 */
package unnamed

fun interface Transformer2<P1, R> : Function<R> {
    fun invoke(value: P1): R
}

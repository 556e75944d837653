/*
 * A function type with eight parameter types and result R. It declares no invoke of its own.
 */
package unnamed

interface EightArgFunction<P1, P2, P3, P4, P5, P6, P7, P8, R> : Function<R>

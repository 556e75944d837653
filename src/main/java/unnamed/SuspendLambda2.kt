/*
 * Base continuation for suspend lambdas that take two parameters: it reports arity 2 and renders
 * itself as a lambda while it has no completion.
 */
package unnamed

import kotlin.coroutines.Continuation
import kotlin.jvm.internal.Reflection

internal abstract class SuspendLambda2(
    completion: Continuation<Any?>?
) : ContinuationImpl(completion),
    kotlin.jvm.internal.FunctionBase<Any?> {

    override val arity: Int = 2

    override fun toString(): String =
        if (completion == null)
            Reflection.renderLambdaToString(this) // this is lambda
        else
            super.toString() // this is continuation
}

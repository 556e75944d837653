package unnamed

import kotlin.coroutines.Continuation
import kotlin.jvm.internal.Reflection

abstract class SuspendLambda2(
    completion: Continuation<Any?>?
) : SuspendLambdaBase(completion),
    kotlin.jvm.internal.FunctionBase<Any?> {

    /**
     * Reports two parameters, as seen by function-type checks and by lambda rendering.
     */
    override val arity: Int = 2

    override fun toString(): String =
        if (completion == null)
            Reflection.renderLambdaToString(this) // this is lambda
        else
            super.toString() // this is continuation
}

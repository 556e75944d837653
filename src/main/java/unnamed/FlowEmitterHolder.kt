package unnamed

import kotlin.coroutines.Continuation as c30
import kotlin.jvm.internal.FunctionReferenceImpl as pq0
import kotlinx.coroutines.flow.FlowCollector as rm0

object FlowEmitterHolder {

    @JvmField
    val EMITTER: EmitFunctionReference = EmitFunctionReference.INSTANCE

    /** Function reference that calls emit on the collector with the value and the continuation. */
    class EmitFunctionReference(arity: Int, owner: Class<*>, name: String, signature: String, flags: Int) : pq0(arity, owner, name, signature, flags), Function3<Any?, Any?, Any?, Any?> {

        /**
         * Casts the collector to rm0 and the continuation to c30. A wrong argument type throws
         * ClassCastException.
         */
        override fun invoke(collector: Any?, value: Any?, continuation: Any?): Any? {
            return ((collector as rm0<Any?>)::emit as (Any?, c30<Any?>) -> Any?)(value, continuation as c30<Any?>)
        }

        companion object {
            @JvmField
            val INSTANCE = EmitFunctionReference(3, rm0::class.java, "emit", "emit(Ljava/lang/Object;Lkotlin/coroutines/Continuation;)Ljava/lang/Object;", 0)
        }
    }
}

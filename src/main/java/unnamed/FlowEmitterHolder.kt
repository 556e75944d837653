package unnamed

import kotlin.coroutines.Continuation
import kotlin.jvm.internal.FunctionReferenceImpl
import kotlinx.coroutines.flow.FlowCollector

object FlowEmitterHolder {

    @JvmField
    val EMITTER: EmitFunctionReference = EmitFunctionReference.INSTANCE

    /** Function reference that calls emit on the collector with the value and the continuation. */
    class EmitFunctionReference(arity: Int, owner: Class<*>, name: String, signature: String, flags: Int) : FunctionReferenceImpl(arity, owner, name, signature, flags), Function3<Any?, Any?, Any?, Any?> {

        /**
         * Casts the collector to FlowCollector and the continuation to Continuation. A wrong
         * argument type throws ClassCastException.
         */
        override fun invoke(collector: Any?, value: Any?, continuation: Any?): Any? {
            return ((collector as FlowCollector<Any?>)::emit as (Any?, Continuation<Any?>) -> Any?)(value, continuation as Continuation<Any?>)
        }

        companion object {
            @JvmField
            val INSTANCE = EmitFunctionReference(3, FlowCollector::class.java, "emit", "emit(Ljava/lang/Object;Lkotlin/coroutines/Continuation;)Ljava/lang/Object;", 0)
        }
    }
}

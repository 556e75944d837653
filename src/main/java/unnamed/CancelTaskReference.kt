/*
 * Function reference whose invoke cancels its bound receiver; the cast throws unless the receiver
 * is a CancellableTask.
 */
package unnamed

import kotlin.jvm.internal.FunctionReference

private class CancelTaskReference(arity: Int, receiver: Any?, owner: Class<*>, name: String, signature: String, flags: Int) : FunctionReference(arity, receiver, owner, name, signature, flags), Function0<Any?> {
    override fun invoke() {
        (this.receiver as CancellableTask).cancel()
    }
}

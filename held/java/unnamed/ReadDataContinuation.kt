/*
 * Holds the suspended state of SingleProcessDataStore.readData: the store it runs on, a saved
 * store, the open FileInputStream, the last result and the state label. When resumed, it passes
 * itself back into readData.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import androidx.datastore.core.SingleProcessDataStore
import java.io.FileInputStream
import java.util.LinkedHashSet
import kotlin.coroutines.jvm.internal.ContinuationImpl
import kotlin.coroutines.jvm.internal.DebugMetadata

@DebugMetadata(c = "androidx.datastore.core.SingleProcessDataStore", f = "SingleProcessDataStore.kt", l = [381], m = "readData")
class ReadDataContinuation(
    @JvmField val store: SingleProcessDataStore<Any?>,
    completion: ContinuationImpl,
) : ContinuationImpl(completion) {
    @JvmField
    var savedStore: SingleProcessDataStore<*>? = null

    @JvmField
    var input: FileInputStream? = null

    @JvmField
    var result: Any? = null

    @JvmField
    var label: Int = 0

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        // The sign bit marks this continuation as resumed, so readData carries on from label
        // instead of starting a new call.
        this.label = this.label or Int.MIN_VALUE
        @Suppress("UNUSED_VARIABLE")
        val files: LinkedHashSet<*> = SingleProcessDataStore.z
        return store.readData(this)
    }
}

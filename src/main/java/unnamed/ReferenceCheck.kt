/*
 * A single function class whose variant picks the behaviour. Variant 0 reports whether a
 * WeakReference's referent has been cleared, and any other variant casts the input to String and
 * returns it.
 */
package unnamed

import java.lang.ref.WeakReference
import kotlin.jvm.internal.Lambda

class ReferenceCheck(
    arity: Int,
    @JvmField
    val variant: Int
) : Lambda<Any?>(arity), (Any?) -> Any? {

    override fun invoke(p1: Any?): Any? = when (variant) {
        // True once the referent has been collected
        0 -> (p1 as WeakReference<*>).get() == null
        else -> p1 as String
    }

    companion object {
        @JvmField
        val WEAK_REF_CHECK = ReferenceCheck(1, 0)
        @JvmField
        val LINE_IDENTITY = ReferenceCheck(1, 1)
    }
}

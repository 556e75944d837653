/*
 * Weak-reference predicate: true when the referent is cleared or is exactly target; a null
 * reference throws.
 */
package unnamed

import java.lang.ref.WeakReference
import kotlin.jvm.internal.Lambda

class ReferenceFilter(val target: x9) : Lambda<Boolean>(1), Function1<WeakReference<ObjectFunctions2<Any>>?, Boolean> {
    override fun invoke(reference: WeakReference<ObjectFunctions2<Any>>?): Boolean {
        return reference!!.get() == null || reference.get() === this.target
    }
}

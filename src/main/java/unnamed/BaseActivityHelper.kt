/*
 * A base for helpers bound to one FragmentActivity. It holds that activity as both host and
 * hostActivity, along with a Handler and a CallbackRegistry.
 */
package unnamed

import android.os.Handler
import androidx.fragment.app.FragmentActivity as LifecycleOwnerScope

abstract class BaseActivityHelper<H>(activity: LifecycleOwnerScope) : BaseContainer(0) {
    @JvmField
    val host: LifecycleOwnerScope = activity

    @JvmField
    val hostActivity: LifecycleOwnerScope = activity

    /**
     * The no-argument Handler binds to the constructing thread's Looper, so construct this on a
     * thread that has one.
     */
    @JvmField
    val handler = Handler()

    @JvmField
    val callbacks: CallbackRegistry = CallbackRegistry()
}

/*
 * Relays fragment lifecycle events, one method per event. Each method first passes its arguments
 * to the matching method reached through fragmentManager.y.q().o when y is non-null, always with
 * recursive set to true, and then iterates its own callbacks. The flag is read only in that
 * iteration, and no method writes any state.
 */
package unnamed

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.g
import java.util.concurrent.CopyOnWriteArrayList

class FragmentLifecycleDispatcher(
    private val fragmentManager: g
) {
    // Holds no listener, so a non-recursive dispatch to an entry fails
    class FragmentCallback

    /**
     * Copy-on-write list: each for loop iterates a snapshot, so concurrent changes never throw
     * ConcurrentModificationException.
     */
    private val callbacks = CopyOnWriteArrayList<FragmentCallback>()

    /**
     * Pre-attach: the call through y runs before the local walk, so that receiver hears of the
     * fragment first.
     */
    fun dispatchOnFragmentPreAttached(
        fragment: Fragment,
        recursive: Boolean
    ) {
        val parent = fragmentManager.y
        if (parent != null) {
            parent.q().o.dispatchOnFragmentPreAttached(fragment, true)
        }
        for (entry in callbacks) {
            if (!recursive) {
                throw NullPointerException()
            }
        }
    }

    /**
     * Pre-create: same order; the fragment is passed on unchanged with recursive forced to true.
     */
    fun dispatchOnFragmentPreCreated(fragment: Fragment, recursive: Boolean) {
        fragmentManager.w.u
        val parent = fragmentManager.y
        if (parent != null) {
            parent.q().o.dispatchOnFragmentPreCreated(fragment, true)
        }
        for (entry in callbacks) {
            if (!recursive) {
                throw NullPointerException()
            }
        }
    }

    /**
     * Create: a null y skips forwarding entirely, leaving only the local walk.
     */
    fun dispatchOnFragmentCreated(fragment: Fragment, recursive: Boolean) {
        val parent = fragmentManager.y
        if (parent != null) {
            parent.q().o.dispatchOnFragmentCreated(fragment, true)
        }
        for (entry in callbacks) {
            if (!recursive) {
                throw NullPointerException()
            }
        }
    }

    /**
     * Activity-created: with recursive true, or no entries, this level does nothing after
     * forwarding.
     */
    fun dispatchOnFragmentActivityCreated(fragment: Fragment, recursive: Boolean) {
        val parent = fragmentManager.y
        if (parent != null) {
            parent.q().o.dispatchOnFragmentActivityCreated(fragment, true)
        }
        for (entry in callbacks) {
            if (!recursive) {
                throw NullPointerException()
            }
        }
    }

    /**
     * Start: a non-recursive call throws NullPointerException at the first entry, after forwarding
     * has already run.
     */
    fun dispatchOnFragmentStarted(fragment: Fragment, recursive: Boolean) {
        val parent = fragmentManager.y
        if (parent != null) {
            parent.q().o.dispatchOnFragmentStarted(fragment, true)
        }
        for (entry in callbacks) {
            if (!recursive) {
                throw NullPointerException()
            }
        }
    }

    /**
     * Resume: the forwarded call always uses true, whatever the caller passed here.
     */
    fun dispatchOnFragmentResumed(fragment: Fragment, recursive: Boolean) {
        val parent = fragmentManager.y
        if (parent != null) {
            parent.q().o.dispatchOnFragmentResumed(fragment, true)
        }
        for (entry in callbacks) {
            if (!recursive) {
                throw NullPointerException()
            }
        }
    }

    /**
     * Pause: the same forward-then-walk order as every other event.
     */
    fun dispatchOnFragmentPaused(fragment: Fragment, recursive: Boolean) {
        fragmentManager.w.u
        val parent = fragmentManager.y
        if (parent != null) {
            parent.q().o.dispatchOnFragmentPaused(fragment, true)
        }
        for (entry in callbacks) {
            if (!recursive) {
                throw NullPointerException()
            }
        }
    }

    /**
     * Stop: the fragment reaches the receiver through y before any local entry is visited.
     */
    fun dispatchOnFragmentStopped(fragment: Fragment, recursive: Boolean) {
        val parent = fragmentManager.y
        if (parent != null) {
            parent.q().o.dispatchOnFragmentStopped(fragment, true)
        }
        for (entry in callbacks) {
            if (!recursive) {
                throw NullPointerException()
            }
        }
    }

    /**
     * Destroy: the fragment reference is forwarded as is and never altered here.
     */
    fun dispatchOnFragmentDestroyed(fragment: Fragment, recursive: Boolean) {
        val parent = fragmentManager.y
        if (parent != null) {
            parent.q().o.dispatchOnFragmentDestroyed(fragment, true)
        }
        for (entry in callbacks) {
            if (!recursive) {
                throw NullPointerException()
            }
        }
    }

    /**
     * outState may be null and is forwarded unchanged; nothing here writes to it.
     */
    fun dispatchOnFragmentSaveInstanceState(
        fragment: Fragment,
        outState: Bundle?, recursive: Boolean
    ) {
        val parent = fragmentManager.y
        if (parent != null) {
            parent.q().o.dispatchOnFragmentSaveInstanceState(fragment, outState, true)
        }
        for (entry in callbacks) {
            if (!recursive) {
                throw NullPointerException()
            }
        }
    }

    /**
     * View-created without a view: only the fragment and the flag are forwarded.
     */
    fun dispatchOnFragmentViewCreated(
        fragment: Fragment,
        recursive: Boolean
    ) {
        val parent = fragmentManager.y
        if (parent != null) {
            parent.q().o.dispatchOnFragmentViewCreated(fragment, true)
        }
        for (entry in callbacks) {
            if (!recursive) {
                throw NullPointerException()
            }
        }
    }


    /**
     * View-destroyed: forwarding first, then the walk, as in the other events.
     */
    fun dispatchOnFragmentViewDestroyed(fragment: Fragment, recursive: Boolean) {
        val parent = fragmentManager.y
        if (parent != null) {
            parent.q().o.dispatchOnFragmentViewDestroyed(fragment, true)
        }
        for (entry in callbacks) {
            if (!recursive) {
                throw NullPointerException()
            }
        }
    }

    /**
     * The view v travels with the fragment to the receiver through y, unchanged.
     */
    fun dispatchOnFragmentViewCreatedWithView(
        fragment: Fragment,
        v: View,
        recursive: Boolean
    ) {
        val parent = fragmentManager.y
        if (parent != null) {
            parent.q().o.dispatchOnFragmentViewCreatedWithView(fragment, v, true)
        }
        for (entry in callbacks) {
            if (!recursive) {
                throw NullPointerException()
            }
        }
    }



    /**
     * Detach: forwarding is complete before a non-recursive call can throw here.
     */
    fun dispatchOnFragmentDetached(fragment: Fragment, recursive: Boolean) {
        val parent = fragmentManager.y
        if (parent != null) {
            parent.q().o.dispatchOnFragmentDetached(fragment, true)
        }
        for (entry in callbacks) {
            if (!recursive) {
                throw NullPointerException()
            }
        }
    }

}

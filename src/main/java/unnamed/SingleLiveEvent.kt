package unnamed

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import java.util.concurrent.atomic.AtomicBoolean

/**
 * An event holder: each value set is delivered once, to the first observer that sees it, so an
 * event is not replayed when a screen is recreated. LiveEvent and EventLiveData are the same
 * thing under other names.
 */
open class SingleLiveEvent<T> : MutableLiveData<T>() {
    private val pending = AtomicBoolean(false)

    override fun observe(owner: LifecycleOwner, observer: Observer<in T>) {
        super.observe(owner) { value ->
            if (pending.compareAndSet(true, false)) observer.onChanged(value)
        }
    }

    override fun setValue(value: T?) {
        pending.set(true)
        super.setValue(value)
    }

    fun post(value: T) = postValue(value)

    /** Delivers the event with no value. */
    fun triggerEvent() = setValue(null)
}

typealias LiveEvent<T> = SingleLiveEvent<T>
typealias EventLiveData<T> = SingleLiveEvent<T>

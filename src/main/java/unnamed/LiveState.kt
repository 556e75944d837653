package unnamed

import androidx.lifecycle.MutableLiveData

/**
 * A state holder: observers see the latest value. `post` sets it from any thread.
 * dd2 is the same thing under a second name.
 */
open class LiveState<T> : MutableLiveData<T>() {
    fun post(value: T) = postValue(value)

    /** Sets the value now; update and l are the same under other names. */
    fun update(value: T) {
        setValue(value)
    }

    fun l(value: T) = update(value)

    /** Posts the value from any thread (i is post under another name). */
    fun i(value: T) = postValue(value)
}

typealias dd2<T> = LiveState<T>

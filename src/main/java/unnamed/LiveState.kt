package unnamed

import androidx.lifecycle.MutableLiveData

/**
 * A state holder: observers see the latest value. `post` sets it from any thread.
 * dd2 is the same thing under a second name.
 */
open class LiveState<T> : MutableLiveData<T>() {
    fun post(value: T) = postValue(value)
}

typealias dd2<T> = LiveState<T>

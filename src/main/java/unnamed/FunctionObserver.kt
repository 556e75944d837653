package unnamed

import androidx.lifecycle.Observer

/**
 * Observes a LiveData by handing each value to a function, such as one case of a switch-style
 * listener (EventDispatcher2, ClickRouter, UiStateHandler ...). LiveDataObserver and
 * ObserverAdapter are the same thing under other names.
 */
class FunctionObserver(private val kind: Int, private val function: (Any?) -> Any?) : Observer<Any?> {

    constructor(kind: Int, function: Transformer2<Any?, Any?>) : this(kind, { value: Any? -> function.invoke(value) })

    override fun onChanged(value: Any?) {
        function(value)
    }
}

typealias LiveDataObserver = FunctionObserver
typealias ObserverAdapter = FunctionObserver

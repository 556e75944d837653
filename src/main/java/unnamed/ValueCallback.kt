/*
 * Callback that a lambda can implement, receiving a possibly null result of type T.
 */
package unnamed

fun interface ValueCallback<T> {

    fun onResult(value: T?)
}

package unnamed

/**
 * Receives a result of type R.
 */
interface ResultCallback<R> {
    fun onResult(result: R)
}

/*
 * Calls load with the initial-page params and returns the result when it is a Success.
 */
package unnamed

suspend fun CacheBuilder<Any, Any>.resolveInitialPage(
    params: CacheBuilder.Params.Initial<Any>,
): CacheBuilder.Result.Success<Any, Any> {
    val result = load(params)
    return when (result) {
        is CacheBuilder.Result.Success -> result
        is CacheBuilder.Result.Failure -> throw NullPointerException()
    }
}

package unnamed

import retrofit2.Response

/**
 * Reads the server's error message of a failed response through [parseErrorMessage].
 */
object ErrorParser2 {
    fun <T> parseErrorMessage(response: Response<T>): String = unnamed.parseErrorMessage(response)
}

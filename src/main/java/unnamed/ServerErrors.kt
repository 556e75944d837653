package unnamed

import com.domain.exceptions.ServerException

/** Whether the server itself failed (5xx on every host), as opposed to the request or the connection. */
fun Throwable?.isServerError(): Boolean = this is ServerException

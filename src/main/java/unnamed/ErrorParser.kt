/*
 * Turns a failed Retrofit response's error body into a display message, trying a Gson-parsed
 * ErrorResponse first and otherwise falling back to the raw body text with brackets and quotes
 * removed.
 */
package unnamed

import com.data.model.response.ErrorResponse
import com.google.gson.Gson
import retrofit2.Response

fun <T> parseErrorMessage(response: Response<T>): String {
    val jsonString = response.errorBody()?.string()
    AppLogger.tag("error_ext")
    AppLogger.log(jsonString.toString())

    val result: AuthResult<ErrorResponse?, String?> = try {
        AuthResult(Gson().fromJson(jsonString, ErrorResponse::class.java), null)
    } catch (e: Throwable) {
        AuthResult(null, jsonString?.replace("[", "")?.replace("]", "")?.replace("\"", ""))
    }
    AppLogger.tag("error_ext")
    AppLogger.log(result.toString())

    // The raw fallback wins when parsing threw, then message, then joined errors, else an empty
    // string; a body of ["Bad"] cannot parse as an object and yields Bad.
    return result.run {
        when {
            first == null -> second ?: ""
            !first!!.message.isNullOrEmpty() -> first!!.message ?: ""
            !first!!.errors.isNullOrEmpty() -> first!!.errors?.let { errors -> joinMessages(errors) } ?: ""
            else -> ""
        }
    }
}

package unnamed

/**
 * A number read by the scanner for a screen that asked for one, or why none was read.
 */
sealed class ScanResult {
    class Success(val text: String) : ScanResult()
    class Failure(val error: Throwable) : ScanResult()

    fun handledBy(fail: (Throwable) -> kotlin.Unit, success: (String) -> kotlin.Unit) = when (this) {
        is Success -> success(text)
        is Failure -> fail(error)
    }
}

package unnamed

/** The stored PIN read back: Success carries it. */
sealed class Result4 {
    class Success(val data: String?) : Result4()
    class Failure(val error: Throwable) : Result4()
}

package unnamed

/** A result that is either not known yet (Undefined) or a value (Right). */
sealed class Either<out R> {
    object Undefined : Either<Nothing>()
    data class Right<out R>(val value: R) : Either<R>()
}

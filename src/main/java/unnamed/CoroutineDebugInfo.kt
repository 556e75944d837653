package unnamed

object CoroutineDebugInfo {

    @JvmField
    val DEFAULT_VALUE: Int = 0

    init {
        // Resolves the class names used for recovered coroutine stack traces; the results are not kept.
        val exception: Throwable = Exception()
        val simpleName = CoroutineBoundary::class.java.simpleName
        // Frame 0 of a fresh exception is this initializer, so the element takes this file's name
        // and line.
        val lastEntry = exception.stackTrace[0]
        StackTraceElement("_COROUTINE.$simpleName", "_", lastEntry.fileName, lastEntry.lineNumber)
        // Falls back to the fixed library class name if the class lookup throws.
        val baseContinuationName = runCatching { BaseContinuationImpl::class.java.canonicalName }
            .getOrElse { "kotlin.coroutines.jvm.internal.BaseContinuationImpl" }
        val recoveryName = runCatching { CoroutineDebugInfo::class.java.canonicalName }
            .getOrElse { "kotlinx.coroutines.internal.StackTraceRecoveryKt" }
    }
}

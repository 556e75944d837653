package unnamed

/**
 * Заглушка помощника базы данных: создание экземпляра и почти все операции
 * завершаются исключением.
 */
class ThrowingDatabaseHelper : vi2, sa0 {

    init {
        // Construction always throws, so no instance ever exists and the members below are never
        // reached.
        throw NullPointerException()
    }

    override fun P(): ui2 {
        throw NullPointerException()
    }

    override fun c(): vi2? {
        return null
    }

    @Synchronized
    override fun close() {
        throw NullPointerException()
    }

    override fun setWriteAheadLoggingEnabled(enabled: Boolean) {
        throw NullPointerException()
    }
}

/*
 * Borrows a statement with acquire, lets the subclass bind each value, calls getDelayMillis, and
 * returns the statement through release in finally, even when binding throws.
 */
package unnamed

import unnamed.SharedSqlStatement as SharedStatement

abstract class EventBatchWriter(callback: DatabaseCallback) : SharedStatement(callback) {

    abstract fun bindValues(statement: ScheduledRequest, value: Any?)

    open fun insert(value: Any?) {
        val statement = acquire()
        try {
            bindValues(statement, value)
            statement.getDelayMillis()
        } finally {
            release(statement)
        }
    }

    open fun insertAll(items: List<Any?>) {
        val statement = acquire()
        try {
            // Every item reuses the one acquired statement; an empty list just acquires and
            // releases it.
            for (item in items) {
                bindValues(statement, item)
                statement.getDelayMillis()
            }
        } finally {
            release(statement)
        }
    }
}

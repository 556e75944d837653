/*
 * Declares a closeable SQLite database handle with statement compilation, transactions using
 * begin, setTransactionSuccessful and end calls, cursor queries with optional cancellation, and
 * raw SQL execution.
 */
package unnamed

import android.database.Cursor
import android.database.SQLException
import android.os.CancellationSignal

import java.io.Closeable

interface SupportSqliteDb : Closeable {

    fun compileStatement(sql: String): ScheduledRequest
    fun beginTransaction()
    fun beginTransactionNonExclusive()
    fun endTransaction()
    fun setTransactionSuccessful()
    
    fun query(query: TitledCallback): Cursor
    fun queryWithSignal(query: TitledCallback, cancellationSignal: CancellationSignal?): Cursor
    
    @Throws(SQLException::class)
    fun execSQL(sql: String)
    fun rawQuery(query: String): Cursor
    
    val isOpen: Boolean
    fun inTransaction(): Boolean
}

/*
 * Record exposing attempt count and delay, with index-based null, string and blob binding.
 */
package unnamed

interface ScheduledRequest : BaseRecord {

    fun getAttemptCount(): Int

    fun getDelayMillis(): Long

    fun bindNull(index: Int)

    fun bindString(index: Int, value: String)

    fun bindBlob(index: Int, value: ByteArray)

}

package unnamed

interface ScheduledRequest : BaseRecord {

    fun getAttemptCount(): Int

    fun getDelayMillis(): Long

    fun bindNull(index: Int)

    fun bindBlob(index: Int, value: ByteArray)

}

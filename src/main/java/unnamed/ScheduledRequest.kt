package unnamed

interface ScheduledRequest : BaseRecord {

    fun getAttemptCount(): Int

    fun getDelayMillis(): Long

}

/*
 * Protobuf enum of log environments; getNumber returns each constant's fixed numeric value, from 0
 * to 3.
 */
package unnamed

enum class LogEnvironment
private constructor(private val number: Int) : com.google.protobuf.Internal.EnumLite {
    LOG_ENVIRONMENT_UNKNOWN(0),
    LOG_ENVIRONMENT_AUTOPUSH(1),
    LOG_ENVIRONMENT_STAGING(2),
    LOG_ENVIRONMENT_PROD(3);

    override fun getNumber(): Int {
        return number
    }
}

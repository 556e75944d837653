/*
 * Protobuf EnumLite whose getNumber returns each constant's declared number, 0 or 1.
 */
package unnamed

enum class EventType(private val number: Int) : com.google.protobuf.Internal.EnumLite {
    EVENT_TYPE_UNKNOWN(0),
    SESSION_START(1);

    override fun getNumber(): Int = number
}

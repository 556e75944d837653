/*
 * Passenger categories, each carrying an Int value from 1 to 4.
 */
package unnamed

enum class PassengerType(
    val value: Int
) {
    DEFAULT(1),
    CHILD(2),
    PREFERENTIAL(3),
    VIRTUAL(4);
    
    companion object
}

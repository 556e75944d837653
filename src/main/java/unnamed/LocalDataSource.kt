/*
 * Declares local storage operations for tickets, rides, cards, notifications, payments and
 * transactions. They save, list, filter, update, delete and count records, and can also schedule
 * named work with a Data payload.
 */
package unnamed

import android.annotation.SuppressLint

/**
 * Silences the lint check that flags parameters and return types without nullness annotations.
 */
@SuppressLint("UnknownNullness")
interface LocalDataSource {
    fun saveTicket(ticket: TicketModel, cardNumber: String): Int
    fun getAllTickets(): ArrayList<TicketModel>
    fun getTicketsByCard(cardNumber: String): ArrayList<TicketModel>
    fun updateTicket(ticketId: Long, status: String)
    fun deleteRide(ticketId: String)
    fun deleteCard(cardNumber: String)
    /**
     * Returns null when no ticket matches, so callers must handle that case.
     */
    fun findTicket(cardNumber: String): TicketModel?
    fun saveRide(profile: Ride)
    fun getAllRides(): ArrayList<Ride>
    fun getRidesByUser(userNumber: Long): ArrayList<Ride>
    fun getRidesByStatus(status: Int): ArrayList<Ride>
    fun updateRideStatus(rideId: Long, state: String): Int
    fun findRide(rideNumber: String): Ride?
    fun getAllCards(): ArrayList<Ride>
    fun updateCardName(cardId: Int, name: String)
    /**
     * The element type is left open, so callers must cast the items.
     */
    fun getAllNotifications(): ArrayList<*>
    fun countRides(rideNumber: String): Int
    fun countAll(): Int
    fun countPending(): Int
    /**
     * Takes a work name and a Data payload, not a full work request.
     */
    fun scheduleWork(workName: String, workRequest: androidx.work.Data)
    fun countByCard(cardNumber: String): Int
    fun countByPhone(phoneNumber: String): Int
    fun hasPendingSync(): Boolean
    fun getAllPayments(): ArrayList<*>
    fun updatePaymentStatus(paymentId: Int, paymentStatus: String)
    fun getAllTransactions(): ArrayList<*>
}
